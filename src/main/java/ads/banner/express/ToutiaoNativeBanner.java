/*
 * Adapts a Toutiao SDK native ad into a self-refreshing multi-banner ad. loadAd prepares the Glide
 * loader, the renderer and the activity reference, then hands the renderer to the wrapped loader
 * and delegates loading to it. showAd stores the container and listener, then renders the loaded
 * ad. ExpressRenderer fills the banner layout and registers its views for interaction. Each
 * onAdShow reports a first show or a refresh, then, while the container is visible, schedules
 * refreshHandler, whose reload through BannerLoadCallback renders again. loadAd must run before
 * showAd, and showAd must run before any render result arrives.
 */
package ads.banner.express;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.toutiao.nativead.ToutiaoNativeAd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;


import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.ad.multibanner.JerryNativeToBannerAd;
import com.meta.android.jerry.wrapper.toutiao.R;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ToutiaoNativeBanner extends JerryNativeToBannerAd {

    public static final String TAG = ToutiaoNativeBanner.class.getSimpleName();

    /**
     * Does the actual SDK loading; it is final and created in the constructor.
     */
    public final ToutiaoNativeAd nativeLoader;
    /**
     * Set by showAd; read by the renderer, the close listener and the visibility check that gates
     * refresh.
     */
    public ViewGroup container;
    /**
     * Set by the renderer and by BannerLoadCallback; destroyed by BannerCloseListener.
     */
    public TTNativeAd nativeAd;
    /**
     * Created lazily on the first loadAd and reused for every later load.
     */
    public ExpressRenderer renderListener;
    /**
     * Set only when loadAd gets a non-null context; refresh loads pass null, so the earlier
     * instance stays.
     */
    public RequestManager imageLoader;

    public AdEventListener adEventListener;
    public IMultiBannerAd.IMultiBannerAdListener adListener;
    /**
     * Weak so the banner does not keep the activity alive; only the first Activity context is
     * kept.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Separates the first onShow report from later onRefreshShow reports.
     */
    public boolean hasShown = false;

    public ToutiaoNativeBanner(AdInfo adInfo, TTAdNative ttAdNative) {
        super(adInfo);
        nativeLoader = new ToutiaoNativeAd(adInfo, ttAdNative);
    }

    @Override
    public boolean isAdReady() {
        return nativeLoader.isAdReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener eventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd");
        // Inherited timestamp marking when this load began.
        loadStartTime = System.currentTimeMillis();

        this.adEventListener = eventListener;
        if (nativeLoader != null && adInfo != null) {
            if (context != null) {
                imageLoader = Glide.with(context);
            }
            if (renderListener == null) {
                renderListener = new ExpressRenderer();
            }
            if (activityRef == null && context instanceof Activity) {
                activityRef = new WeakReference<>((Activity) context);
            }
            // Attached before loading so that render results from this load reach the renderer.
            nativeLoader.expressRenderListener = renderListener;
            nativeLoader.loadAd(context, loadCallback, eventListener);
        } else {
            // loadCallback must be non-null here, because it is the only failure report.
            loadCallback.onLoadFail("param is null");
        }
    }

    @Override
    public void showAd(
            ViewGroup viewGroup,
            IMultiBannerAd.IMultiBannerAdListener multiAdListener,
            ContextExtra contextExtra
    ) {
        LoggerHelper.getInstance().d(TAG, "showAd", adInfo, viewGroup);
        // Stored before rendering because the renderer and the interaction listener read both
        // fields.
        adListener = multiAdListener;
        container = viewGroup;
        // All three checks must pass; otherwise the listener gets error 10003 and nothing is
        // rendered.
        if (nativeLoader != null && nativeLoader.getNativeAd() != null && nativeLoader.isAdReady()) {
            nativeLoader.contextExtra = contextExtra;
            nativeLoader.getNativeAd().render();
        } else {
            if (adListener != null) {
                adListener.onShowError(10003, "ad video error");
            }
        }

        // Recorded even when the show failed: if the ad loaded at 1000 ms and showAd runs at 4000
        // ms, the value is 3000.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        if (adEventListener != null) {
            adEventListener.onAppInvokeShow(nativeLoader, contextExtra);
        }
    }

    /**
     * Receives render results and builds the visible banner from the layout.
     */
    public class ExpressRenderer implements TTNativeAd.ExpressRenderListener {

        @Override
        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
            LoggerHelper.getInstance().d(TAG, "onRenderSuccess", view, width, height, isExpress);
            TTNativeAd nativeAd;
            // Inflation uses the container's context before the null check below, so showAd must
            // have set the container first.
            View adView = LayoutInflater.from(container.getContext()).inflate(
                    R.layout.layout_native_toutiao_banner, container, false
            );
            // Any missing piece is reported as error 10006, and nothing is shown.
            if (nativeLoader == null || nativeLoader.getNativeAd() == null || adView == null || container == null) {
                if (adListener != null) {
                    adListener.onShowError(10006, "ad show timeout");
                }
                return;
            }
            LoggerHelper.getInstance().d(TAG, "showBannerAd", adView);
            nativeAd = nativeLoader.getNativeAd();
            // Also stored on the outer banner so the close listener destroys the ad now on screen.
            ToutiaoNativeBanner.this.nativeAd = nativeAd;

            // Clearing first makes a refresh replace the previous banner rather than stack a
            // second one.
            container.removeAllViews();
            container.addView(adView);


            ImageView singleBigImage = adView.findViewById(R.id.jerry_tt_single_big_image);
            ImageView appIcon = adView.findViewById(R.id.jerry_tt_app_icon);
            ImageView adLogo = adView.findViewById(R.id.jerry_tt_native_logo);
            ImageView closeButton = adView.findViewById(R.id.jerry_tt_native_banner_close);
            TextView title = adView.findViewById(R.id.jerry_tt_app_title);
            TextView adDesc = adView.findViewById(R.id.jerry_tt_ad_desc);
            closeButton.setOnClickListener(new BannerCloseListener(ToutiaoNativeBanner.this));

            adLogo.setImageBitmap(nativeAd.getAdLogo());
            title.setText(nativeAd.getTitle());
            adDesc.setText(nativeAd.getDescription());

            ArrayList<View> clickViews = new ArrayList<>();
            ArrayList<View> creativeViews = new ArrayList<>();
            ArrayList<View> ctaViews = new ArrayList<>();

            //icon
            TTImage icon = nativeAd.getIcon();
            // The icon is loaded and made clickable only when it has a URL, and imageLoader must
            // already exist from loadAd.
            if (appIcon != null && icon != null && !TextUtils.isEmpty(icon.getImageUrl())) {
                imageLoader.load(icon.getImageUrl()).into(appIcon);
                clickViews.add(appIcon);
            }

            // Download-type ads get the activity, when it is still alive, plus the download
            // listener.
            if (nativeAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                if (activityRef != null && activityRef.get() != null) {
                    nativeAd.setActivityForDownloadApp(activityRef.get());
                }
                nativeAd.setDownloadListener(downloadListener);
            }
            // The whole banner view counts as both the creative area and the call-to-action area.
            creativeViews.add(adView);
            ctaViews.add(adView);
            nativeAd.registerViewForInteraction(
                    (ViewGroup) adView, clickViews, ctaViews, creativeViews, closeButton, interactionListener
            );
        }
    }

    /**
     * Runs on the main thread, and every message triggers a reload; it passes no context, so
     * loadAd's setup is not repeated.
     */
    public Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LoggerHelper.getInstance().d(TAG, "reloadAd", adInfo, nativeAd);
            if (nativeLoader != null) {
                nativeLoader.loadAd(null, new BannerLoadCallback(ToutiaoNativeBanner.this), adEventListener);
            }

        }
    };

    public TTNativeAd.AdInteractionListener interactionListener = new TTNativeAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            LoggerHelper.getInstance().d(TAG, "onAdClicked", ad);
        }

        // Only creative clicks are forwarded to the banner listener; plain clicks are only logged.
        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            if (ad != null) {
                LoggerHelper.getInstance().d(TAG, "onAdCreativeClick", ad);
                if (adListener != null) {
                    adListener.onShowClick();
                }
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            LoggerHelper.getInstance().d(TAG, "onAdShow", ad);
            // The first show after construction reports onShow, and every later one reports
            // onRefreshShow.
            if (!hasShown) {
                hasShown = true;
                if (adListener != null) {
                    adListener.onShow(getAdEventInfo());
                }
            } else {
                if (adListener != null) {
                    adListener.onRefreshShow(getAdEventInfo());
                }
            }

            // The interval is in seconds, with 60 as the default: a refresh interval of 30 becomes
            // a delay of 30000 ms.
            long interval = 60;
            if (adInfo != null) {
                interval = (long) adInfo.getRefreshInterval();
            }

            if (container != null) {
                // A hidden container schedules nothing, so the refresh chain stops until another
                // show event.
                if (container.getVisibility() == View.VISIBLE) {
                    refreshHandler.sendEmptyMessageDelayed(0, interval * 1000);
                }
            }
        }
    };

    /**
     * Used only for download-type ads; each callback only logs.
     */
    public final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            LoggerHelper.getInstance().d(TAG, "onIdle");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(TAG, "onDownloadActive");
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(TAG, "onDownloadPaused");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(TAG, "onDownloadFailed");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LoggerHelper.getInstance().d(TAG, "onDownloadFinished");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LoggerHelper.getInstance().d(TAG, "onInstalled", fileName, appName);
        }
    };
}
