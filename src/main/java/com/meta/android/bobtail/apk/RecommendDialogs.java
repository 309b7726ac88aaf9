/*
 * Shows the SDK's ad dialogs through static helpers. The reason and dislike views are added
 * straight to the activity's window manager as centered overlays and are removed only by the
 * matching dismiss method. The app-detail, download and text dialogs are dialog objects that are
 * given a listener and shown. showInstallDialog asks ApkManager for a cached APK to suggest and
 * offers to install it; on cancel it may open the reason overlay in the install-cancel funnel and
 * report the chosen reason against a cached reward ad for the same package.
 */
package com.meta.android.bobtail.apk;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.meta.android.bobtail.R;
import com.meta.android.solvario.cache.AdCacheBean;
import com.meta.android.solvario.cache.AdDatabase;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.feedback.FeedbackLimiter;
import com.meta.android.bobtail.feedback.FeedbackReason;
import com.meta.android.solvario.manager.bean.RecommendApkBean;
import com.meta.android.solvario.manager.bean.base.AdAppInfoBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.ui.view.AppDetailDialog;
import com.meta.android.bobtail.ui.view.DislikeView;
import com.meta.android.bobtail.ui.view.DownloadDialog;
import com.meta.android.bobtail.ui.view.PrivacyDialog;
import com.meta.android.bobtail.ui.view.ReasonView;
import com.meta.android.bobtail.util.Logger2;

import java.util.List;

/**
 * 对话框[意见反馈、安装提示、不感兴趣理由]
 */
public final class RecommendDialogs {
    private static final String TAG = "c";

    public static String getTag() {
        return TAG;
    }

    /**
     * Wraps the caller's listener so that dismissing also removes the overlay. Submitting only
     * forwards the choice, so the overlay stays attached until onDismiss fires. The view is shown
     * and attached before its reason list is filled.
     */
    public static void showUninterestedDialog(final int funnelType, final Activity activity, final DialogClickListener uninterestedDialogListener) {
        Logger2.getInstance().debug(TAG, "showUninterestedReasonDialog", funnelType);
        final ReasonView reasonView = new ReasonView(activity);
        reasonView.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onDismiss() {
                dismissUninterestedDialog(activity, reasonView);
                uninterestedDialogListener.onDismiss();
            }

            @Override
            public void onSubmit(int reasonCode, String reason) {
                uninterestedDialogListener.onSubmit(reasonCode, reason);
            }
        });
        reasonView.show();
        try {
            // Any failure to attach is printed and swallowed, so the caller is not told that the
            // overlay never appeared.
            activity.getWindowManager().addView(reasonView, createLayoutParams());
        } catch (Throwable error) {
            error.printStackTrace();
        }

        // Funnel 1 lists the uninterested reasons and funnel 2 the install-cancel reasons; any
        // other value leaves the attached view with no reasons set.
        switch (funnelType) {
            case 1:
                reasonView.setReasons(1, FeedbackReason.uninterestedReasons);
                break;
            case 2:
                reasonView.setReasons(2, FeedbackReason.installCancelReasons);
                break;
        }
    }

    /**
     * Nothing is shown when no APK qualifies. Calling getRecommendApk already counts as a
     * recommendation, even if the dialog later fails to show.
     */
    public static void showInstallDialog(final Activity activity) {
        final RecommendApkBean recommendApkBean = ApkManager.getInstance().getRecommendApk();
        Logger2.getInstance().debug(TAG, "showInstallDialog");
        if (recommendApkBean != null) {
            final AdCacheBean rewardAdCacheBean;
            // Takes the first cached reward ad for the package, if there is one, so that feedback
            // can be reported against it; without one, feedback is only logged.
            List<AdCacheBean> rewardAdCacheList = AdDatabase.getInstance().getRewardDao().queryByPackage(recommendApkBean.getApkPackage());
            if (rewardAdCacheList == null || rewardAdCacheList.isEmpty()) {
                rewardAdCacheBean = null;
            } else {
                rewardAdCacheBean = rewardAdCacheList.get(0);
            }
            BaseAdBean rewardVideoBean;
            if (rewardAdCacheBean != null) {
                rewardVideoBean = new BaseAdBean().unboxing(rewardAdCacheBean);
            } else {
                rewardVideoBean = null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The message resource is a format string filled with the APK name.
            builder.setTitle(recommendApkBean.getApkName())
                    .setMessage(String.format(activity.getResources().getString(R.string.solvario_download_success_whether_install),
                            recommendApkBean.getApkName()))
                    .setPositiveButton(activity.getResources().getString(R.string.solvario_install_button),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    activity.startActivity(recommendApkBean.getInstallIntent());
                                }
                            }
                    )
                    .setNegativeButton(activity.getResources().getString(R.string.solvario_cancel_button),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Feedback opens only when the per-package limiter allows it
                                    // and feedback for funnel 2 is enabled in the config;
                                    // otherwise the cancel button just closes the alert.
                                    if (!FeedbackLimiter.canShowApkFeedback(activity, recommendApkBean.getApkPackage()) || !AdConfigManager.getInstance().isFeedbackEnabled(2)) {
                                        return;
                                    }
                                    showUninterestedDialog(2, activity, new DialogClickListener() {
                                        @Override
                                        public void onDismiss() {
                                        }

                                        @Override
                                        public void onSubmit(int reportType, String reportContent) {
                                            Logger2.getInstance().debug(getTag(), "onItemClick", reportType, reportContent);
                                            // The feedback event is sent only when the reward ad's
                                            // download package matches the suggested APK, but the
                                            // package is marked in the limiter in either case.
                                            if (rewardVideoBean == null || !rewardVideoBean.getDownloadPkg().equals(recommendApkBean.getApkPackage())) {
                                                Logger2.getInstance().debug(getTag(), "rewardVideoBean == null", reportType, reportContent);
                                            } else {
                                                AdEventDispatcher.reportFeedback(rewardVideoBean, reportType, reportContent, 2);
                                            }
                                            FeedbackLimiter.markApkFeedbackClicked(activity, recommendApkBean.getApkPackage());
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                    );
            // Skipped when no icon could be loaded from the APK.
            if (recommendApkBean.getIconDrawable() != null) {
                builder.setIcon(recommendApkBean.getIconDrawable());
            }
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Unlike the reason overlay, both dismiss and submit remove the view before forwarding to the
     * caller.
     */
    public static void showFeedbackDialog(final Activity activity, final DialogClickListener feedbackDialogListener) {
        Logger2.getInstance().debug(TAG, "showFeedbackDialog");
        final DislikeView dislikeView = new DislikeView(activity);
        dislikeView.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onDismiss() {
                dismissFeedbackDialog(activity, dislikeView);
                feedbackDialogListener.onDismiss();
            }

            @Override
            public void onSubmit(int reportType, String reportData) {
                dismissFeedbackDialog(activity, dislikeView);
                feedbackDialogListener.onSubmit(reportType, reportData);
            }
        });
        dislikeView.show();
        try {
            activity.getWindowManager().addView(dislikeView, createLayoutParams());
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    /**
     * These dialog types show and manage their own windows; the helper only wires the listener,
     * and the same holds for showAdDialog and showTextDialog.
     */
    public static void showAppInfoDialog(final Activity activity, AdAppInfoBean appInfoBean, AppDetailDialog.AppDetailListener appDetailDialogListener) {
        AppDetailDialog appDetailDialog = new AppDetailDialog(activity, appInfoBean);
        appDetailDialog.setListener(appDetailDialogListener);
        appDetailDialog.show();
    }

    public static void showAdDialog(final Activity activity, AdAppInfoBean appInfoBean, String adLogo, String adTitle, String adBannerIcon, String versionName, DownloadDialog.DownloadDialogListener downloadDialogListener) {
        DownloadDialog downloadDialog = new DownloadDialog(activity, appInfoBean, adLogo, adTitle, adBannerIcon, versionName);
        downloadDialog.setListener(downloadDialogListener);
        downloadDialog.show();
    }

    /**
     * A null view is ignored. Removal errors, such as removing a view that never attached because
     * addView failed, are printed and swallowed.
     */
    public static void dismissUninterestedDialog(final Activity activity, ReasonView reasonView) {
        if (reasonView != null) {
            Logger2.getInstance().debug(TAG, "dismissUninterestedReasonDialog");
            try {
                activity.getWindowManager().removeViewImmediate(reasonView);
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }

    public static void dismissFeedbackDialog(final Activity activity, DislikeView dislikeView) {
        if (dislikeView != null) {
            Logger2.getInstance().debug(TAG, "dismissFeedbackDialog");
            try {
                activity.getWindowManager().removeViewImmediate(dislikeView);
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Only gravity and pixel format are set; size, window type and flags keep the
     * WindowManager.LayoutParams defaults, and RGBA_8888 gives the overlay an alpha channel.
     */
    private static WindowManager.LayoutParams createLayoutParams() {
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.RGBA_8888;
        return layoutParams;
    }

    /**
     * Shared by both overlays: onDismiss reports that the view is closing, and onSubmit passes the
     * chosen reason's code and text.
     */
    public interface DialogClickListener {
        void onDismiss();

        void onSubmit(final int reportType, final String reportData);
    }

    public static void showTextDialog(final Activity activity, String message, PrivacyDialog.PrivacyDialogListener popDialogListener) {
        PrivacyDialog popDialog = new PrivacyDialog(activity, message);
        popDialog.setListener(popDialogListener);
        popDialog.show();
    }
}
