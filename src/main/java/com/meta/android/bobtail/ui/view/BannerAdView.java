/*
 * Renders a banner ad with an icon, title, rating and description, and reports its display,
 * exposure, clicks and close to listeners and the event dispatcher. initView inflates the layout
 * and wires clickable views from a click-view config. Rendering happens in initActionController,
 * which needs both the BannerBean and the request parameters from setBannerData.
 * setInteractionListener runs it at once when the action controller is ready, so setBannerData
 * should come first. Touch coordinates and times are collected into the shared interaction info,
 * which the click and show reports then send.
 */
package com.meta.android.bobtail.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ad.render.RandomParams;
import com.meta.android.bobtail.rewardvideo.BaseSplashAdView;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.config.ad.AdConfigManager;
import com.meta.android.bobtail.event.monitor.AdEventDispatcher;
import com.meta.android.bobtail.core.image.AdImageLoader;
import com.meta.android.bobtail.manager.bean.ad.BannerBean;
import com.meta.android.solvario.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.util.DisplayUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerAdView extends BaseSplashAdView implements View.OnClickListener {

    private ConstraintLayout parentLayout;
    private ConstraintLayout bgLayout;
    private ImageView iconIv;
    private TextView titleTv;
    private RatingBar ratingBar;
    private TextView descTv;
    private FrameLayout closeLayout;
    private AdRequestParam requestParam;
    private IAdInteractionListener.IBannerAdInteractionListener interactionListener;
    private ApkDownloadListener downloadListener;
    /**
     * Supplies the value shown in the rating bar.
     */
    private RandomParams ratingInfo;


    /**
     * Views that count as ad clicks, filled by registerClickViews from the click-view config.
     */
    private List<View> clickViews;

    public BannerAdView(@NonNull Context context, @NonNull BaseAdBean adBean) {
        super(context, adBean);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initView() {
        // Inflating with this view as root attaches the layout and returns this view itself.
        FrameLayout view = (FrameLayout) FrameLayout.inflate(getContext(), R.layout.solvario_banner_view, this);
        parentLayout = view.findViewById(R.id.solvario_banner_parent);
        bgLayout = view.findViewById(R.id.solvarioBannerBg);
        iconIv = view.findViewById(R.id.solvarioBannerIcon);
        titleTv = view.findViewById(R.id.solvarioBannerTitle);
        ratingBar = view.findViewById(R.id.solvarioBannerRatingBar);
        descTv = view.findViewById(R.id.solvarioBannerDesc);
        closeLayout = view.findViewById(R.id.solvario_banner_close);
        // ratingInfo and clickViews must exist before onWebActivityClosed registers click views,
        // since registerClickViews adds to clickViews.
        ratingInfo = new RandomParams();
        clickViews = new ArrayList<>();
        onWebActivityClosed();
    }

    public void setBannerData(BannerBean adBean, AdRequestParam requestParam) {
        this.adBean = adBean;
        this.requestParam = requestParam;
    }

    @Override
    public void onClose() {

    }

    public void initActionController() {
        // requestParam is only set by setBannerData, so calling this before it reports show error
        // 1009 instead of rendering.
        if (adBean == null || requestParam == null) {
            if (interactionListener != null) {
                interactionListener.onAdShowError(1009, "splash ad rendering failed");
            }
        } else {

            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) bgLayout.getLayoutParams();
            // A positive express width from the request wins. Zero or a negative value falls back
            // to 360dp converted to pixels.
            layoutParams.width = requestParam.getExpressWith() > 0 ? requestParam.getExpressWith() : DisplayUtil2.dpToPx(360.0F);
            bgLayout.setLayoutParams(layoutParams);

            if (!TextUtils.isEmpty(adBean.getTitle())) {
                titleTv.setText(adBean.getTitle());
            }
            if (!TextUtils.isEmpty(adBean.getIntro())) {
                descTv.setText(adBean.getIntro());
            }
            if (ratingInfo != null) {
                ratingBar.setRating(ratingInfo.getScale());
            }
            if (!TextUtils.isEmpty(adBean.getMediaUrl())) {
                // The ad counts as shown only once the icon image loads. A failed load is reported
                // as error 1009 to both the listener and the event dispatcher.
                AdImageLoader.load(context, iconIv, adBean.getMediaUrl(), new AdImageLoader.ImageLoadCallback() {
                    @Override
                    public void onShow() {
                        if (listenerOf(BannerAdView.this) != null) {
                            listenerOf(BannerAdView.this).onAdShow();
                        }
                        // new Handler() binds to the calling thread's looper, so the exposure
                        // report runs on that thread one second after the image shows.
                        new Handler().postDelayed(this::reportExposure, 1000);
                    }

                    @Override
                    public void onError() {
                        if (listenerOf(BannerAdView.this) != null) {
                            listenerOf(BannerAdView.this).onAdShowError(1009, "splash ad rendering failed");
                        }
                        AdEventDispatcher.reportVideoPlayError(adBeanOf(BannerAdView.this),
                                getAdInteractionInfo().setShowErrCode(1009)
                                        .setShowErrMsg("splash ad rendering failed"));
                    }

                    // Records whether the exposure counted, plus the banner's visible size and the
                    // screen size, into the shared interaction info before sending the show event.
                    private void reportExposure() {
                        boolean effective = checkViewVisibility();
                        getAdInteractionInfo().setExposureEffective(effective)
                                .setAdViewWidth(adViewWidthOf(BannerAdView.this))
                                .setAdViewHeight(adViewHeightOf(BannerAdView.this))
                                .setScreenWidth(screenWidthOf(BannerAdView.this))
                                .setScreenHeight(screenHeightOf(BannerAdView.this));
                        AdEventDispatcher.reportShow(adBeanForReport(BannerAdView.this),
                                getAdInteractionInfo());
                    }
                });

            }
        }
    }

    @Override
    public IAdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    @Override
    public ApkDownloadListener getApkDownloadListener() {
        return downloadListener;
    }

    @Override
    public void onClick(View v) {
        // Only the close area is handled here. The click-view set gets its own listeners in
        // showAppInfoDialog.
        if (v.getId() == R.id.solvario_banner_close) {
            if (parentLayout != null) {
                AdEventDispatcher.reportClose(adBean, getAdInteractionInfo());
                // Removing the parent layout's children clears the banner content. If parentLayout
                // is null, nothing is reported and the listener is not told.
                parentLayout.removeAllViews();
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("ClickableViewAccessibility")
    private void showAppInfoDialog() {
        // Config key 1 selects the banner's clickable views. With no config, only the background
        // layout is clickable.
        Map<String, Boolean> clickViewConfig = AdConfigManager.getInstance().getClickViewConfig(1);
        if (clickViewConfig == null) {
            clickViewConfig = new ArrayMap<>();
            clickViewConfig.put("solvarioBannerBg", true);
        }
        registerClickViews(clickViewConfig);
        for (View clickView : clickViews) {
            //设置触摸监听，为了获取当前视图的触摸区域
            clickView.setOnTouchListener((v, event) -> recordTouch(v, event));
            clickView.setOnClickListener(v -> reportClick(v));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void registerClickViews(Map<String, Boolean> config) {
        if (config != null) {
            for (Map.Entry<String, Boolean> entry : config.entrySet()) {
                String viewName = entry.getKey();
                boolean clickFlag = entry.getValue();
                if (clickFlag) {
                    try {
                        // view ids are looked up by their R.id field name
                        int viewId = R.id.class.getField(viewName).getInt(null);
                        View clickView = findViewById(viewId);
                        if (clickView != null) {
                            clickViews.add(clickView);
                        }
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * ACTION_DOWN stores screen and view-local coordinates with a timestamp, and ACTION_UP stores
     * the same for release. Returning false leaves the event unconsumed, so the view's click
     * listener still fires.
     */
    private boolean recordTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getAdInteractionInfo().setDownRawX((int) event.getRawX());
                getAdInteractionInfo().setDownRawY((int) event.getRawY());
                getAdInteractionInfo().setDownX((int) event.getX());
                getAdInteractionInfo().setDownY((int) event.getY());
                getAdInteractionInfo().setClickDownTime(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                getAdInteractionInfo().setUpRawX((int) event.getRawX());
                getAdInteractionInfo().setUpRawY((int) event.getRawY());
                getAdInteractionInfo().setUpX((int) event.getX());
                getAdInteractionInfo().setUpY((int) event.getY());
                getAdInteractionInfo().setClickUpTime(System.currentTimeMillis());
                break;
            default:
                break;
        }
        return false;
    }

    private void reportClick(View view) {
        bindInteraction(view, getAdInteractionInfo());
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void onWebActivityClosed() {
        showAppInfoDialog();
        closeLayout.setOnClickListener(this);
    }

    /**
     * These static accessors let the anonymous image-load callback read this banner's fields.
     */
    public static IAdInteractionListener.IBannerAdInteractionListener listenerOf(BannerAdView bannerAdView) {
        return bannerAdView.interactionListener;
    }

    public static BaseAdBean adBeanOf(BannerAdView bannerAdView) {
        return bannerAdView.adBean;
    }

    public static int screenHeightOf(BannerAdView bannerAdView) {
        return bannerAdView.screenHeight;
    }

    public static int screenWidthOf(BannerAdView bannerAdView) {
        return bannerAdView.screenWidth;
    }

    public static int adViewHeightOf(BannerAdView bannerAdView) {
        return bannerAdView.visibleHeight;
    }

    public static int adViewWidthOf(BannerAdView bannerAdView) {
        return bannerAdView.visibleWidth;
    }

    public static BaseAdBean adBeanForReport(BannerAdView bannerAdView) {
        return bannerAdView.adBean;
    }


    public void setActivity(Activity activity) {
        // The activity is held weakly so the banner does not keep it alive. The controller
        // receives whatever getActivity returns.
        activityRef = new WeakReference<>(activity);
        actionController.setActivity(getActivity());
    }

    public void setDownLoadListener(ApkDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        actionController.setDownloadListener(getApkDownloadListener());
    }

    public void setInteractionListener(IAdInteractionListener.IBannerAdInteractionListener listener) {
        interactionListener = listener;
        actionController.setInteractionListener(getAdInteractionListener());
        // If the controller is already ready, the banner renders as soon as the listener arrives,
        // so setBannerData must have been called by then.
        if (actionController.isReady()) {
            initActionController();
        }
    }

    /** Whether the banner is out of sight (hidden, its window hidden, the screen off or scrolled away). */
    public boolean isCovered() {
        return checkViewVisibility();
    }
}
