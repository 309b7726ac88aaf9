/*
 * Binds a native feed ad into a full-screen video-style ad page and runs its countdown.
 * onRenderSuccess fills the title, description, logo, icon, button and image or video view from
 * nativeAd, and registers the click and creative views with a NativeVideoInteractionListener. It
 * keeps the countdown at 30 seconds for video type 1 and lowers it to 5 for other types. Each
 * updateCountDown call schedules the next one a second later on the main-thread handler until the
 * count reaches zero, which makes the countdown clickable and reports a reward. The close listener
 * reports a skip or a close depending on the remaining count, and a missing ad reports not-loaded
 * and finishes the host.
 */
package app.ad.nativevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.EventHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.wrapper.toutiao.R;
import com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2video.TtJerryNativeVideoAdActivity;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.ArrayList;

import ad.multivideo.impl.NativeToVideoAd;
import app.ad.toutiao.nativead.ToutiaoFeedAd;

public class NativeVideoRender
        implements TTNativeAd.ExpressRenderListener {
    public final Context context;
    public final ToutiaoFeedAd adModel;
    public View renderView;
    /**
     * Doubles as the event listener returned by getListener; when it is null, getListener returns
     * null and the listener callbacks here are skipped.
     */
    public NativeToVideoAd videoAd;
    /**
     * Bound to the main looper, so each countdown step and its view updates run on the UI thread;
     * any message, whatever its what value, triggers one step.
     */
    public final Handler countDownHandler;
    public TTNativeAd nativeAd;
    /**
     * Seconds left before closing stops counting as a skip. It starts at 30, is lowered to 5 in
     * onRenderSuccess for video types other than 1, and drops by one on each updateCountDown call.
     */
    public int countDown;
    public CloseableLayout closeableLayout;
    public ViewGroup videoContainer;
    /**
     * Copy of the feed ad's image mode for the values 2 to 5, otherwise -1; it stays 0 if there
     * was no feed ad at render time. Mode 5 switches the media area to the ad's video view.
     */
    public int imageMode;
    public ImageView iconView;
    public ImageView imageView;
    public ImageView logoView;
    public TextView titleView;
    public TextView descView;
    public TextView actionButton;
    /**
     * When non-null, it must be a TtJerryNativeVideoAdActivity, because finishing casts it to that
     * class.
     */
    public RenderHost host;
    public final CloseableLayout.OnCloseListener closeListener = new CloseableLayout.OnCloseListener() {
        // Closing before the countdown ends is a skip; either way the host page is finished.
        @Override
        public void onClose() {
            if (getListener() != null) {
                // The count reaches 0 only after updateCountDown has already reported the reward,
                // so a close at that point is a normal close.
                if (countDown > 0) {
                    getListener().onShowSkip();
                } else {
                    getListener().onShowClose();
                }
            }
            if (host != null) {
                ((TtJerryNativeVideoAdActivity) host).finish();
            }
        }
    };
    /**
     * Turns download states into the action button's label, and each callback does nothing while
     * the button is not yet bound.
     */
    public TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        @SuppressLint({"SetTextI18n"})
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (NativeVideoRender.this.actionButton != null) {
                // The guard avoids dividing by zero when the total size is unknown. Otherwise the
                // label gets an integer percentage in long arithmetic with the fraction dropped,
                // e.g. 1023 of 2048 bytes gives 102300 / 2048 = 49.
                if (totalBytes <= 0L) {
                    NativeVideoRender.this.actionButton.setText("下载中 ");
                } else {
                    NativeVideoRender.this.actionButton.setText(EventHelper.builderOf("下载中 ").append(currBytes * 100L / totalBytes).toString());
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (NativeVideoRender.this.actionButton != null) {
                NativeVideoRender.this.actionButton.setText("重新下载");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (NativeVideoRender.this.actionButton != null) {
                NativeVideoRender.this.actionButton.setText("点击安装");
            }
        }

        @Override
        @SuppressLint({"SetTextI18n"})
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (NativeVideoRender.this.actionButton != null) {
                // Same percentage rule as the active state, with the paused prefix.
                if (totalBytes <= 0L) {
                    NativeVideoRender.this.actionButton.setText("下载暂停");
                } else {
                    NativeVideoRender.this.actionButton.setText(EventHelper.builderOf("下载暂停").append(currBytes * 100L / totalBytes).toString());
                }
            }
        }

        @Override
        public void onIdle() {
            if (NativeVideoRender.this.actionButton != null) {
                NativeVideoRender.this.actionButton.setText("开始下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (NativeVideoRender.this.actionButton != null) {
                NativeVideoRender.this.actionButton.setText("点击打开");
            }
        }
    };
    public RequestManager requestManager;

    public NativeVideoRender(NativeToVideoAd nativeToVideoAd, Context context, ToutiaoFeedAd feedAd) {
        this.countDown = 30;
        this.countDownHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                NativeVideoRender.this.updateCountDown();
            }
        };
        this.context = context;
        this.adModel = feedAd;
        this.videoAd = nativeToVideoAd;
        // Glide request manager tied to the context, used for the icon and image loads.
        this.requestManager = Glide.with(context);
    }

    /**
     * Returns the video ad itself as the listener, or null when no video ad is set.
     */
    public final IMultiVideoAd.IMultiVideoAdListener getListener() {
        IMultiVideoAd.IMultiVideoAdListener listener = null;
        if (this.videoAd != null) {
            listener = this.videoAd;
        }
        return listener;
    }

    // Shows the remaining seconds and ticks once a second until the count reaches zero.
    public final void updateCountDown() {
        // Without a video ad or its info, the step does nothing and schedules nothing, which stops
        // the countdown.
        if ((this.videoAd != null) && (this.videoAd.getAdInfo() != null)) {
            AdInfo adInfo = this.videoAd.getAdInfo();
            // Type 1 uses the can-skip seconds format and other types use the plain seconds
            // format; both show the current count.
            if (adInfo.getVideoType() == 1) {
                this.closeableLayout.setCountDownText(String.format(this.context.getString(R.string.jerry_tt_ad_second_can_skip), new Object[]{Integer.valueOf(this.countDown)}));
            } else {
                this.closeableLayout.setCountDownText(String.format(this.context.getString(R.string.jerry_tt_ad_second), new Object[]{Integer.valueOf(this.countDown)}));
            }
            // The count is shown before it is decremented. Starting from 5, the calls show 5, 4,
            // 3, 2 and 1, and the fifth call replaces the 1 at once with the final text, about
            // four seconds after the first call.
            this.countDown -= 1;
            LoggerHelper.getInstance().d("TtJerryNativeToVideoAdRender", "updateCountDown", Integer.valueOf(this.countDown));
            if (this.countDown <= 0) {
                if (adInfo.getVideoType() == 1) {
                    this.closeableLayout.setCountDownText(this.context.getResources().getString(R.string.jerry_tt_can_skip_tx));
                } else {
                    this.closeableLayout.setCountDownText(this.context.getResources().getString(R.string.jerry_tt_skip_tx));
                }
                // Only now does the countdown text accept clicks. The reward report comes here,
                // and no further step is scheduled from this branch.
                this.closeableLayout.setCountDownClickable(true);
                if (getListener() != null) {
                    getListener().onShowReward();
                }
            } else {
                // Schedules the next step one second later through the main-thread handler.
                this.countDownHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        LoggerHelper.getInstance().d("TtJerryNativeToVideoAdRender", "onRenderSuccess", this.nativeAd);
        // Maps the feed ad's image mode, turning unknown modes into -1; with no feed ad, the field
        // keeps its previous value.
        if (this.adModel.getFeedAd() != null) {
            switch (this.adModel.getFeedAd().getImageMode()) {
                case 2:
                    this.imageMode = 2;
                    break;
                case 3:
                    this.imageMode = 3;
                    break;
                case 4:
                    this.imageMode = 4;
                    break;
                case 5:
                    this.imageMode = 5;
                    break;
                default:
                    this.imageMode = -1;
            }
        }
        LoggerHelper.getInstance().d("TtJerryNativeToVideoAdRender", "bindCommonData", this.nativeAd);
        // Without a bound native ad nothing can be shown, so the load failure is reported and the
        // page closes.
        if (this.nativeAd == null) {
            if (this.videoAd != null) {
                this.videoAd.reportNotLoaded();
            }
            if (this.host != null) {
                ((TtJerryNativeVideoAdActivity) this.host).finish();
            }
        } else {
            // Stores this renderer's download listener on the feed ad model.
            this.adModel.downloadListener = this.downloadListener;
            this.descView.setText(this.nativeAd.getDescription());
            this.titleView.setText(this.nativeAd.getTitle());
            // The countdown is cut to 5 only when the video type is known and is not 1; a missing
            // video ad or ad info leaves it at 30.
            if ((this.videoAd != null) && (this.videoAd.getAdInfo() != null) && (this.videoAd.getAdInfo().getVideoType() != 1)) {
                this.countDown = 5;
            }
            // The custom close listener takes over from the close button, which is hidden, while
            // the countdown text is shown in its place.
            if (this.closeableLayout != null) {
                this.closeableLayout.setOnCloseListener(this.closeListener);
                this.closeableLayout.setCloseBtnVisible(false);
                this.closeableLayout.setCloseTextVisible(true);
            }
            this.logoView.setImageBitmap(this.nativeAd.getAdLogo());
            String buttonText = this.nativeAd.getButtonText();
            // Interaction type 4 shows the app icon, hiding it when its URL is empty, and puts a
            // fixed download label in place of the ad's button text.
            if (this.nativeAd.getInteractionType() == 4) {
                if (TextUtils.isEmpty(this.nativeAd.getIcon().getImageUrl())) {
                    this.iconView.setVisibility(View.GONE);
                } else if (this.requestManager != null) {
                    this.iconView.setVisibility(View.VISIBLE);
                    this.requestManager.load(this.nativeAd.getIcon().getImageUrl()).into(this.iconView);
                }
                this.titleView.setText(this.nativeAd.getTitle());
                this.descView.setText(this.nativeAd.getDescription());
                buttonText = "立即下载";
            }
            // An empty label from the ad falls back to a fixed details label.
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = "查看详情";
            }
            this.actionButton.setText(buttonText);
            // Taps on any of these views count as ad clicks. Only the action button is registered
            // as a creative view, and the interaction listener reports clicks on that view.
            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(this.titleView);
            clickViews.add(this.actionButton);
            clickViews.add(this.iconView);
            clickViews.add(this.descView);
            clickViews.add(this.imageView);
            clickViews.add(this.videoContainer);
            ArrayList<View> creativeViews = new ArrayList<>();
            creativeViews.add(this.actionButton);
            this.nativeAd.registerViewForInteraction(this.closeableLayout, clickViews, creativeViews, new NativeVideoInteractionListener(this));
            LoggerHelper.getInstance().d("TtJerryNativeToVideoAdRender", "renderAdView", Integer.valueOf(this.imageMode));
            // When the ad has images, the first one is shown in imageView if it is valid and a
            // loader exists, and the video container is then hidden.
            if ((this.nativeAd.getImageList() != null) && (!this.nativeAd.getImageList().isEmpty())) {
                TTImage image = (TTImage) this.adModel.getFeedAd().getImageList().get(0);
                if ((image != null) && (image.isValid()) && (this.requestManager != null)) {
                    this.imageView.setVisibility(View.VISIBLE);
                    this.videoContainer.setVisibility(View.GONE);
                    this.requestManager.load(image.getImageUrl()).into(this.imageView);
                }
            }
            // Image mode 5 shows the ad's own video view in place of the image.
            if (this.imageMode == 5) {
                // This runs after the image step, so in mode 5 the video view replaces any image
                // just shown. The view argument is overwritten here and is not used elsewhere
                // in the method.
                view = this.nativeAd.getAdView();
                // In mode 5, a missing video view or container is treated like a missing ad:
                // not-loaded is reported and the page finishes.
                if ((view != null) && (this.videoContainer != null)) {
                    LoggerHelper.getInstance().d("TtJerryNativeToVideoAdRender", "renderAdView videoView", view, this.nativeAd.getImageList());
                    this.videoContainer.setVisibility(View.VISIBLE);
                    this.imageView.setVisibility(View.GONE);
                    // Clearing the container first keeps a single ad view in it if rendering runs
                    // again.
                    this.videoContainer.removeAllViews();
                    this.videoContainer.addView(view);
                } else {
                    if (this.videoAd != null) {
                        this.videoAd.reportNotLoaded();
                    }
                    if (this.host != null) {
                        ((TtJerryNativeVideoAdActivity) this.host).finish();
                    }
                }
            }
        }
    }

    /**
     * Marker type for the page hosting the renderer; the code here only casts it to
     * TtJerryNativeVideoAdActivity in order to finish it.
     */
    public static abstract interface RenderHost {
    }
}
