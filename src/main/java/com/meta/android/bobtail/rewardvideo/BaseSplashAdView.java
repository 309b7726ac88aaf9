/*
 * Base view for splash ads. The constructor runs the subclass's initView, then binds an
 * AdInteractionHandler whose callbacks drive everything else. A click opens SolvarioWebActivity
 * with the ad and the shared interaction info. A download action picks its path by media type:
 * type 1 gets a note dialog or a direct download, and any other type gets a download dialog with
 * detail and privacy sub-dialogs. Each download-or-cancel choice ends in handleDialogResult, which
 * dismisses the dialog, calls the subclass's onClose and reports to the handler, while
 * checkViewVisibility separately decides whether the view counts as hidden.
 */
package com.meta.android.bobtail.rewardvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ad.render.AdInteractionHandler;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.apk.RecommendDialogs;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.bobtail.manager.bean.SplashAdConfigBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.ui.activity.SolvarioWebActivity;
import com.meta.android.bobtail.ui.view.AppDetailDialog;
import com.meta.android.bobtail.ui.view.DownloadDialog;
import com.meta.android.bobtail.util.DisplayUtil2;
import com.meta.android.bobtail.util.StringUtil2;
import com.meta.android.bobtail.util.ToastUtils;

import java.lang.ref.WeakReference;

public abstract class BaseSplashAdView extends FrameLayout {

    /**
     * Filled on each checkViewVisibility call from the local visible rect and the display metrics,
     * before any early return.
     */
    public int visibleWidth;
    public int visibleHeight;
    public int screenWidth;
    public int screenHeight;

    public int lastVisibilityState = -1;
    public Context context;
    public BaseAdBean adBean;
    /**
     * Nothing in this class assigns it. While it is unset or cleared, getActivity returns null,
     * and the dialog paths fall back to a direct download or to the root view's Activity.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Makes the detail dialog's privacy report fire at most once per view instance, while the
     * privacy dialog itself still opens every time.
     */
    private boolean clickReported;
    public boolean hasShownDialog;

    /**
     * Built on the first showConfirmDialog call and reused afterwards, so the texts and view from
     * that first call stay in effect.
     */
    private AlertDialog confirmDialog;

    /**
     * The single instance handed to the handler, returned to getAdInteractionInfo callers and
     * passed to the web activity.
     */
    private final AdInteractionInfo interactionInfo = new AdInteractionInfo();

    public AdInteractionHandler actionController = new AdInteractionHandler();

    public BaseSplashAdView(@NonNull Context context, @NonNull BaseAdBean adBean) {
        super(context);
        this.context = context;
        this.adBean = adBean;
        // initView runs before initActionController. Because it is called from this constructor, a
        // subclass's own field initializers have not yet run when it executes.
        initView();
        initActionController();
    }

    public abstract void initView();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void bindInteraction(View view, AdInteractionInfo interactionInfo) {
        actionController.handleClickWithInfo(view, interactionInfo);
    }

    /**
     * Binds the ad and its callbacks. Progress and cancel callbacks do nothing, view clicks open
     * the confirm dialog with the confirm-dialog config texts, and messages become toasts.
     */
    private void initActionController() {
        actionController.bindAd(adBean, new AdInteractionHandler.AdActionCallback() {
            @Override
            @RequiresApi(Build.VERSION_CODES.KITKAT)
            public void onClickAction() {
                openWebActivity();
            }

            @Override
            public void onDownloadAction() {
                handleMediaAction();
            }

            @Override
            public void onProgressUpdate(int percent) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onViewClick(View v) {
                DownLoadDialogConfigBean downloadConfig = AdConfigManager.getInstance().getConfirmDialogConfig();
                showConfirmDialog(v,
                        downloadConfig.getConfirmText(),
                        downloadConfig.getCancelText(),
                        downloadConfig.getCloseText());
            }

            @Override
            public void onMessage(String message) {
                ToastUtils.showToast(getContext(), message);
            }
        });
        actionController.setInteractionInfo(getAdInteractionInfo());
    }

    private void onDialogCancelClick(AlertDialog dialog, View v) {
        handleDialogResult(dialog, false);
    }

    private void onDialogConfirmClick(AlertDialog dialog, View v) {
        handleDialogResult(dialog, true);
    }

    private void onWebActivityClosed() {
        onClose();
    }

    public abstract void onClose();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void openWebActivity() {
        Intent intent = new Intent(context, SolvarioWebActivity.class);
        // NEW_TASK lets startActivity work when context is not an Activity, since the constructor
        // accepts any Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SolvarioWebActivity.EXTRA_AD_BEAN, adBean);
        intent.putExtra(SolvarioWebActivity.EXTRA_INTERACTION_INFO, getAdInteractionInfo());
        context.startActivity(intent);
        // The download listener and the close hook are handed over after the start call; the close
        // hook routes back to the subclass's onClose.
        SolvarioWebActivity.setApkDownloadListener(getApkDownloadListener());
        SolvarioWebActivity.setOnCloseListener(BaseSplashAdView.this::onWebActivityClosed);
    }

    public abstract ApkDownloadListener getApkDownloadListener();

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        } else {
            return null;
        }
    }

    /**
     * With no Activity no dialog can be shown, so the download starts at once. Both the download
     * and back choices go through handleDialogResult.
     */
    private void showAppInfoDialog() {
        if (getActivity() == null) {
            actionController.startDownload();
            return;
        }
        RecommendDialogs.showAppInfoDialog(getActivity(), adBean.getAdAppInfoBean(), new AppDetailDialog.AppDetailListener() {
            @Override
            public void onDownloadClick(AlertDialog dialog) {
                handleDialogResult(dialog, true);
            }

            @Override
            public void onBackClick(AlertDialog dialog) {
                handleDialogResult(dialog, false);
            }

            @Override
            public void onPrivacyClick(AlertDialog dialog) {
                showPrivacyDialog();
                if (!clickReported) {
                    clickReported = true;
                    AdEventDispatcher.reportDetailPrivacyClick(adBean);
                }
            }
        });
    }

    private void showPrivacyDialog() {
        if (getActivity() == null) {
            actionController.startDownload();
            return;
        }
        // The text dialog's only callback dismisses it; nothing is reported or downloaded here.
        RecommendDialogs.showTextDialog(getActivity(), adBean.getAdAppInfoBean().getPrivacyAgreement(), dialog -> dismissDialog(dialog));
    }

    private static void dismissDialog(AlertDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Returns null when there is no cached Activity and the root view's first child has no
     * Activity context.
     */
    private Activity getSplashActivity() {
        //优先使用缓存的activity，如果没有，取根布局第一个子View所在的Activity
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        ViewGroup viewGroup = (ViewGroup) getRootView();
        if (viewGroup != null && viewGroup.getChildAt(0) != null && viewGroup.getChildAt(0).getContext() instanceof Activity) {
            return (Activity) viewGroup.getChildAt(0).getContext();
        }
        return null;
    }

    private void showSplashConfirm() {
        SplashAdConfigBean splashConfig = AdConfigManager.getInstance().getSplashAdConfig();
        // Closes and downloads at once, skipping the dialog, when no Activity is found or when a
        // splash config exists that is not standard. A null config counts as standard and shows
        // the note dialog.
        if (getSplashActivity() == null || (splashConfig != null && !splashConfig.isStandard())) {
            onClose();
            actionController.startDownload();
        } else {
            showNoteDialog();
        }
    }

    /**
     * The detail choice dismisses this dialog before opening the app info dialog. The privacy
     * choice keeps it open and reports on every click, unlike the once-only report in
     * showAppInfoDialog.
     */
    private void showDownloadDialog() {
        DownLoadDialogConfigBean downloadConfig = AdConfigManager.getInstance().getDownloadDialogConfig();
        String downloadText = downloadConfig.getConfirmText();
        String cancelText = downloadConfig.getCancelText();
        String closeText = downloadConfig.getCloseText();
        RecommendDialogs.showAdDialog(getActivity(), adBean.getAdAppInfoBean(), adBean.getIcon(), downloadText, cancelText, closeText, new DownloadDialog.DownloadDialogListener() {
            @Override
            public void onDetailClick(Dialog dialog) {
                dialog.dismiss();
                showAppInfoDialog();
                actionController.reportAppDetailClick();

            }

            @Override
            public void onDownloadClick(Dialog dialog) {
                handleDialogResult(dialog, true);
            }

            @Override
            public void onPrivacyClick(Dialog dialog) {
                showPrivacyDialog();
                actionController.reportPrivacyClick();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                handleDialogResult(dialog, false);
            }
        });
    }

    /**
     * The dialog is dismissed and the subclass closed before anything is reported. Only a confirm
     * starts the download, and it does so after the confirm report.
     */
    private void handleDialogResult(Dialog dialog, boolean isDownload) {
        dialog.dismiss();
        onClose();
        if (isDownload) {
            actionController.reportDownloadConfirm();
            actionController.startDownload();
        } else {
            actionController.reportDownloadCancel();
        }
    }

    public abstract IAdInteractionListener getAdInteractionListener();

    public AdInteractionInfo getAdInteractionInfo() {
        return interactionInfo;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing without an ad. Media type 1 takes the splash confirm path, and any other value
     * takes the download dialog.
     */
    private void handleMediaAction() {
        if (adBean == null) {
            return;
        }
        if (adBean.getMediaType() == 1) {
            showSplashConfirm();
        } else {
            showDownloadDialog();
        }
    }

    /**
     * Returns true when the view counts as hidden, so false means it is shown enough. The checks
     * run in order and the first one that hits decides the result.
     */
    public boolean checkViewVisibility() {
        Rect rect = new Rect();
        boolean localVisible = getLocalVisibleRect(rect);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        visibleWidth = rect.width();
        visibleHeight = rect.height();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 当前页面不可见
        if (getVisibility() != View.VISIBLE) {
            return true;
        }
        // 所在窗口不可见
        if (getWindowVisibility() != View.VISIBLE) {
            return true;
        }
        // 屏幕不可见
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            return true;
        }
        // 不在可见区域内
        if (!localVisible) {
            return true;
        }
        // 小于一半不可见
        if ((rect.width() * rect.height() <= getMeasuredWidth() * getMeasuredHeight() / 2)) {
            return true;
        }
        // 被遮挡面积（同层级父容器）大于一半
        long coveredArea = getMeasuredWidth() * getMeasuredHeight() - rect.width() * rect.height();
        View targetView = this;
        ViewGroup parent;
        // Walks up the parent chain, and any invisible ancestor makes the view hidden. At each
        // level only the siblings after the current view are tested.
        while (targetView.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) targetView.getParent();
            if (parent.getVisibility() != VISIBLE) {
                return true;
            }

            for (int i = indexOfChild(targetView, parent) + 1; i < parent.getChildCount(); ++i) {
                View view = parent.getChildAt(i);
                // An invisible sibling is skipped and the scan goes on.
                if (view.getVisibility() != VISIBLE) {
                    continue;
                }
                Rect a = new Rect();
                getGlobalVisibleRect(a);
                Rect b = new Rect();
                view.getGlobalVisibleRect(b);
                if (!b.intersect(a)) {
                    continue;
                }
                // Each sibling is tested on its own against the clipped area, not summed with the
                // others. With a global rect of 15000 (half 7500), an overlap of 50x60 = 3000
                // gives 8000, so the view counts as hidden.
                if (coveredArea + b.width() * b.height() >= a.width() * a.height() / 2) {
                    return true;
                }
            }
            targetView = parent;
        }
        return false;
    }

    /**
     * Returns the child count when v is not found, so the sibling scan, which starts one past it,
     * tests nothing.
     */
    private int indexOfChild(View v, ViewGroup parent) {
        int index = 0;
        for (; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == v) {
                break;
            }
        }
        return index;
    }

    /**
     * Only reached after showSplashConfirm found an Activity. The message takes the app name, or
     * an empty one when the ad has no app info, and both buttons end in handleDialogResult.
     */
    private void showNoteDialog() {
         AlertDialog dialog = new AlertDialog.Builder(getSplashActivity()).create();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.solvario_confirm_dialog_view, null);

        TextView tvMsg = contentView.findViewById(R.id.solvario_txt_view_msg);
        String appName = adBean.getAdAppInfoBean() != null ? adBean.getAdAppInfoBean().getAppName() : "";

        tvMsg.setText(String.format(getResources().getString(R.string.solvario_txt_note_msg), StringUtil2.orEmpty(appName)));

        contentView.findViewById(R.id.solvario_btn_download_cancel).setOnClickListener(v -> onDialogCancelClick(dialog, v));
        contentView.findViewById(R.id.solvario_btn_download_confirm).setOnClickListener(v-> onDialogConfirmClick(dialog, v));

        dialog.setView(contentView);
        dialog.show();
        // Outside touches do not close it, leaving the two buttons to end the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // The window is resized after show() to 270 dp wide, with its height wrapping the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.solvario_splash_note_dialog_bg);
            android.view.WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = DisplayUtil2.dpToPx(270.0F);
            attrs.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(attrs);
            window.setLayout(attrs.width, attrs.height);
        }
    }

    /**
     * Empty confirm or cancel texts fall back to string resources. The neutral button is added
     * only with a non-empty close text, and back presses do not cancel the dialog.
     */
    private void showConfirmDialog(View v, String confirmText, String cancelText, String closeText) {
        if (confirmDialog == null) {
            if (TextUtils.isEmpty(confirmText)) {
                confirmText = getResources().getString(R.string.solvario_confirm_immediately);
            }
            if (TextUtils.isEmpty(cancelText)) {
                cancelText = getResources().getString(R.string.solvario_confirm_later);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getSplashActivity());
            builder.setMessage(getResources().getString(R.string.solvario_reward_confirm_download));
            builder.setCancelable(false);
            builder.setPositiveButton(confirmText, (dialog, which) -> onPositiveClick(v, dialog, which));
            builder.setNegativeButton(cancelText, (dialog, which) -> onNegativeClick(v, dialog, which));
            if (!TextUtils.isEmpty(closeText)) {
                builder.setNeutralButton(closeText, (dialog, which) -> onNeutralClick(v, dialog, which));
            }
            confirmDialog = builder.create();
        }
        confirmDialog.show();
    }

    /**
     * Confirm reports the click and the video play with false; the negative and neutral buttons
     * both report with true.
     */
    private void onPositiveClick(View v, DialogInterface dialog, int which) {
        dialog.dismiss();
        actionController.reportInternalClick(false, v);
        actionController.reportVideoPlayed(false);
    }

    private void onNeutralClick(View v, DialogInterface dialog, int which) {
        dialog.dismiss();
        actionController.reportInternalClick(true, v);
        actionController.reportVideoPlayed(true);
    }

    private void onNegativeClick(View v, DialogInterface dialog, int which) {
        dialog.dismiss();
        actionController.reportInternalClick(true, v);
        actionController.reportVideoPlayed(true);
    }
}
