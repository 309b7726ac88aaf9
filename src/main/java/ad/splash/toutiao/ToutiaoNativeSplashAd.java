/*
 * Turns a loaded native feed ad into a full-screen splash. loadAd records the event listener,
 * builds a SplashController that points back at this object, keeps the context only weakly and
 * hooks RenderListener into the loader before the load starts. showAd stores the host container
 * and the show listener, then asks the native ad to render. On render success, RenderListener
 * fills the controller's views from the inflated layout, starts the countdown, registers the click
 * views and shows either the first image or the ad's own view, then attaches the layout to the
 * container. The on* callbacks pass each show event first to the show listener and then to the
 * event listener, and loadAd has to run before showAd because the renderer and event listener are
 * only set there.
 */
package ad.splash.toutiao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ad.toutiao.nativead.AdCache;
import app.ad.toutiao.nativead.ToutiaoNativeAd;
import app.ad.splash4.CountdownListener;
import app.ad.splash4.SkipClickListener;
import app.ad.splash4.SplashController;
import app.ad.splash4.SplashInteractionListener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiSplashAd;
import com.meta.android.jerry.protocol.ad.multisplash.JerryNativeToSplashAd;
import com.meta.android.jerry.wrapper.toutiao.R;
import com.meta.android.jerry.wrapper.toutiao.view.TTCountdownView;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Serves both as the splash ad handed to callers and as the IMultiSplashAdListener that the
 * controller calls back through, so controller events come back into the on* methods below.
 */
public class ToutiaoNativeSplashAd extends JerryNativeToSplashAd implements IMultiSplashAd.IMultiSplashAdListener {

    public final static String TAG = ToutiaoNativeSplashAd.class.getSimpleName();

    /**
     * Does the actual loading; readiness, the TTNativeAd and the contextExtra sent with every
     * forwarded event are all read from it.
     */
    public final ToutiaoNativeAd adLoader;
    public AdEventListener eventListener;
    /**
     * A WeakReference does not keep the context from being collected; onRenderSuccess treats a
     * cleared reference as a show error rather than building views on a dead context.
     */
    public WeakReference<Context> contextRef;
    /**
     * Null until loadAd runs; RenderListener reads it without a null check, so a render before
     * loadAd cannot succeed.
     */
    public SplashController renderer;
    public IMultiSplashAd.IMultiSplashAdListener adListener;
    /**
     * Set in showAd; a successful render removes its children and adds the splash root view.
     */
    public ViewGroup container;

    public ToutiaoNativeSplashAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        this.adInfo = adInfo;
        adLoader = new ToutiaoNativeAd(adInfo, adNative);
    }

    @Override
    public boolean isAdReady() {
        return adLoader.isAdReady();
    }

    @Override
    public void loadAd(Context activity, LoadCallback adLoadCallback, AdEventListener eventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd");
        // Load start timestamp, kept by the base class for timing measurements.
        loadStartTime = System.currentTimeMillis();
        this.eventListener = eventListener;
        renderer = new SplashController(activity, this);
        contextRef = new WeakReference<Context>(activity);
        // Installed on the loader so that the render() call in showAd reports back to this
        // object's RenderListener.
        adLoader.expressRenderListener = new RenderListener();
        adLoader.loadAd(activity, adLoadCallback, eventListener);
    }

    @Override
    public void onShow(Map<String, String> adInfo) {
        if (adListener != null) {
            adListener.onShow(adInfo);
        }
        if (eventListener != null) {
            eventListener.onShow(this, adLoader.contextExtra);
        }
    }

    @Override
    public void onShowClick() {
        if (adListener != null) {
            adListener.onShowClick();
        }
        if (eventListener != null) {
            eventListener.onShowClick(this, adLoader.contextExtra);
        }
    }

    @Override
    public void onShowClose() {
        if (adListener != null) {
            adListener.onShowClose();
        }
        if (eventListener != null) {
            eventListener.onShowClose(this, adLoader.contextExtra);
        }
    }

    @Override
    public void onShowError(int code, String message) {
        if (adListener != null) {
            adListener.onShowError(code, message);
        }
        if (eventListener != null) {
            eventListener.onShowError(this, code, message, adLoader.contextExtra);
        }
    }

    @Override
    public void onShowSkip() {
        if (adListener != null) {
            adListener.onShowSkip();
        }
        if (eventListener != null) {
            eventListener.onShowSkip(this, adLoader.contextExtra);
        }
    }

    @Override
    public void showAd(ViewGroup container, IMultiSplashAd.IMultiSplashAdListener adListener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        this.adListener = adListener;
        this.container = container;
        // Without a ready native ad, error 10003 goes to the show listener only, and no render is
        // started.
        if (adLoader == null || adLoader.getNativeAd() == null || !adLoader.isAdReady()) {
            if (adListener != null) {
                adListener.onShowError(10003,
                        "ad video error");
            }
        } else {
            // Stored before render because every forwarded event and the render path read
            // adLoader.contextExtra.
            adLoader.contextExtra = contextExtra;
            adLoader.getNativeAd().render();
        }
        // Reported in both branches, even after a show error, and passes the loader rather than
        // this object.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(adLoader, contextExtra);
        }
    }

    public class RenderListener implements TTNativeAd.ExpressRenderListener {
        @Override
        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
            LoggerHelper.getInstance().d(TAG, "onRenderSuccess", view, width, height, isExpress);
            // If the context is gone, error 10006 is sent and no layout is inflated, so the
            // container stays as it was.
            if (contextRef == null || contextRef.get() == null) {
                if (adListener != null) {
                    adListener.onShowError(10006,
                            "ad show timeout");
                }
                return;
            }
            LoggerHelper.getInstance().d(TAG, "renderView");
            // controller.listener is the object passed in loadAd, normally this one, so nativeAd
            // comes from this ad's own loader.
            SplashController controller = renderer;
            ToutiaoNativeSplashAd owner = controller.listener;
            if (owner != null) {
                ToutiaoNativeAd loader = owner.adLoader;
                if (loader != null) {
                    controller.nativeAd = loader.getNativeAd();
                }
            }
            // Modes above 1 are kept and anything else becomes -1; e.g. a mode of 5 stays 5, while
            // a mode of 1 becomes -1, which matches none of the branches below.
            if (controller.nativeAd != null && controller.nativeAd.getImageMode() > 1) {
                controller.imageMode = controller.nativeAd.getImageMode();
            } else {
                controller.imageMode = -1;
            }
            // Inflated without a parent; only the inner container found by id becomes rootView and
            // is later attached to the host.
            View layout = LayoutInflater.from(controller.context).inflate(R.layout.layout_native_tt_splash_ad, null);
            if (layout != null) {
                controller.rootView = (ViewGroup) layout.findViewById(R.id.fl_tt_splash_container);
            }
            controller.bigImageView = (ImageView) controller.rootView.findViewById(R.id.jerry_tt_single_big_image);
            controller.videoContainer = (FrameLayout) controller.rootView.findViewById(R.id.jerry_tt_splash_video_container);
            TTCountdownView countdownView = (TTCountdownView) controller.rootView.findViewById(R.id.jerry_tt_interstitial_close);
            controller.jumpView = (TextView) controller.rootView.findViewById(R.id.jerry_tt_splash_jump);
            ImageView logoView = (ImageView) controller.rootView.findViewById(R.id.jerry_tt_splash_logo);
            // The skip click and the countdown end are both routed to the controller; 5 is handed
            // to the countdown view as its time before it starts.
            countdownView.setOnClickListener(new SkipClickListener(controller));
            countdownView.setCountDownTime(5);
            countdownView.setCountdownListener(new CountdownListener(controller));
            countdownView.start();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Failures while setting the logo or download listener are swallowed, so rendering
            // continues; the download listener is attached only for interaction type 4.
            try {
                if (controller.nativeAd != null) {
                    logoView.setImageBitmap(controller.nativeAd.getAdLogo());
                    if (controller.nativeAd.getInteractionType() == 4) {
                        controller.nativeAd.setDownloadListener(controller.downloadListener);
                    }
                }
                LoggerHelper.getInstance().d(SplashController.logTag, "ttNativeAd", controller.nativeAd);
            } catch (Exception ignored) {
                // rendering goes on without the logo
            } finally {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (controller.nativeAd != null) {
                // Only the jump view is registered as both click and creative view, and the big
                // image and video container are registered as image views, all within rootView.
                ArrayList<View> clickViews = new ArrayList<>();
                clickViews.add(controller.jumpView);
                ArrayList<View> creativeViews = new ArrayList<>();
                creativeViews.add(controller.jumpView);
                ArrayList<View> imageViews = new ArrayList<>();
                imageViews.add(controller.bigImageView);
                imageViews.add(controller.videoContainer);
                controller.nativeAd.registerViewForInteraction(controller.rootView, imageViews, clickViews, creativeViews,
                        null, new SplashInteractionListener(controller));
                LoggerHelper.getInstance().d(SplashController.logTag, "materialType", controller.imageMode);
                int imageMode = controller.imageMode;
                // modes 2 and 3 show the first image, mode 5 the ad's own view
                if (imageMode != 2 && imageMode != 3) {
                    if (imageMode == 5) {
                        // Mode 5 needs both the video container and the ad's view; without either,
                        // onRenderError is called instead.
                        if (controller.nativeAd != null && controller.videoContainer != null
                                && controller.nativeAd.getAdView() != null) {
                            controller.videoContainer.setVisibility(View.VISIBLE);
                            controller.videoContainer.removeAllViews();
                            controller.videoContainer.addView(controller.nativeAd.getAdView());
                        } else {
                            controller.onRenderError();
                        }
                    }
                } else if (controller.nativeAd.getImageList() != null && !controller.nativeAd.getImageList().isEmpty()) {
                    TTImage image = controller.nativeAd.getImageList().get(0);
                    if (image != null && image.isValid() && controller.imageLoader != null) {
                        controller.bigImageView.setVisibility(View.VISIBLE);
                        String imageUrl = image.getImageUrl();
                        controller.imageLoader.load(imageUrl).into(controller.bigImageView);
                    }
                } else {
                    controller.onRenderError();
                }
                // Attaches the splash only when the owner's container is set; the old children are
                // removed first, so repeated renders do not stack views.
                if (controller.listener != null) {
                    ViewGroup hostContainer = controller.listener.container;
                    if (hostContainer != null) {
                        hostContainer.removeAllViews();
                        controller.listener.container.addView(controller.rootView);
                    }
                }
            } else {
                controller.onRenderError();
            }
            // The cache entry is removed by the owner's id after every successful render callback,
            // including ones that ended in onRenderError.
            if (controller.listener != null) {
                AdCache cache = AdCache.InstanceHolder.INSTANCE;
                String id = controller.listener.getId();
                cache.cache.remove(id);
            }
        }
    }

}
