/*
 * Presents a Toutiao native ad as an interstitial by delegating loading to a ToutiaoNativeAd
 * helper and showing the rendered result in a dedicated activity. loadAd records the event
 * listener and a weak context, installs RenderListener on the helper, then starts the load. showAd
 * records the show listener and checks readiness. When the ad is ready, it stores the context
 * extra, registers this object in AdCache under getId(), and calls render. A successful render
 * launches TtNativeToInterstitialAdActivity with that id as the adUniqueId extra. loadAd must run
 * before showAd, because without the stored context a successful render is reported as show
 * timeout 10006. The show callbacks pass each event to both listeners.
 */
package toutiao.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ad.toutiao.nativead.AdCache;
import app.ad.toutiao.nativead.ToutiaoNativeAd;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.ad.multiinterstitial.JerryNativeToInterstitialAd;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2interstitial.TtNativeToInterstitialAdActivity;
import com.meta.android.sdk.common.log.LoggerHelper;

import ads.manager.listener.InterstitialAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class NativeToInterstitialAd extends JerryNativeToInterstitialAd implements IMultiInterstitialAd.IMultiInterstitialAdListener {
    public static final String TAG = NativeToInterstitialAd.class.getSimpleName();

    public final ToutiaoNativeAd adHelper;
    public IMultiInterstitialAd.IMultiInterstitialAdListener showListener;
    public AdEventListener eventListener;
    public WeakReference<Context> contextRef;

    public NativeToInterstitialAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        this.adInfo = adInfo;
        adHelper = new ToutiaoNativeAd(adInfo, adNative);
    }

    @Override
    public boolean isAdReady() {
        return adHelper.isAdReady();
    }

    @Override
    public void loadAd(Context context, LoadCallback loadCallback, AdEventListener adEventListener) {
        LoggerHelper.getInstance().d(TAG, "loadAd");
        loadStartTime = System.currentTimeMillis();
        eventListener = adEventListener;
        // Held weakly so this ad does not keep the context alive. If the context has been
        // collected by render time, no activity is launched and the show listener gets error
        // 10006.
        contextRef = new WeakReference<>(context);
        // This listener is what turns a successful render into the activity launch.
        adHelper.expressRenderListener = new RenderListener();
        adHelper.loadAd(context, loadCallback, adEventListener);
    }

    /**
     * Each show event goes first to the listener from showAd, then to the event listener from
     * loadAd, together with the context extra that showAd stored on the helper.
     */
    @Override
    public void onShow(Map<String, String> adEventInfo) {
        if (showListener != null) {
            showListener.onShow(adEventInfo);
        }
        if (eventListener != null) {
            eventListener.onShow(this, adHelper.contextExtra);
        }
    }

    @Override
    public void onShowClick() {
        if (showListener != null) {
            showListener.onShowClick();
        }
        if (eventListener != null) {
            eventListener.onShowClick(this, adHelper.contextExtra);
        }
    }

    @Override
    public void onShowClose() {
        if (showListener != null) {
            showListener.onShowClose();
        }
        if (eventListener != null) {
            eventListener.onShowClose(this, adHelper.contextExtra);
        }
    }

    @Override
    public void onShowError(int code, String error) {
        if (showListener != null) {
            showListener.onShowError(code, error);
        }
        if (eventListener != null) {
            eventListener.onShowError(this, code, error, adHelper.contextExtra);
        }
    }

    @Override
    public void showAd(IMultiInterstitialAd.IMultiInterstitialAdListener listener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        showListener = listener;
        // showListener is assigned before this check, so later callbacks reach it even after a
        // failed show. On failure the listener must be an InterstitialAdListener, otherwise the
        // cast throws ClassCastException.
        if (adHelper == null || adHelper.getNativeAd() == null || ! adHelper.isAdReady()) {
            ((InterstitialAdListener) listener).onShowError(10003, "ad video error");
        } else {
            adHelper.contextExtra = contextExtra;
            // The key is the same getId() value that RenderListener puts in the adUniqueId extra
            // of the launch intent.
            AdCache.InstanceHolder.INSTANCE.put(getId(), this);
            adHelper.getNativeAd().render();
        }
        // Reported whether or not the show could start.
        if (eventListener != null) {
            eventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    /**
     * Receives the result of render() from showAd and launches the activity that displays the ad.
     */
    public class RenderListener implements TTNativeAd.ExpressRenderListener {
        @Override
        public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
            LoggerHelper.getInstance().d(TAG, "onRenderSuccess", view, width, height, isExpress);

            // Stays false when no context is available, which triggers the timeout error below.
            boolean launchIntent = false;
            if (contextRef != null && contextRef.get() != null) {
                Context context = contextRef.get();
                String id = getId();
                if (context != null) {
                    Intent intent = new Intent(context, TtNativeToInterstitialAdActivity.class);
                    intent.putExtra("adUniqueId", id);
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (! (context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    launchIntent = true;
                }
            }

            // This failure goes only to the show listener; the event listener is not told.
            if (! launchIntent) {
                if (showListener != null) {
                    showListener.onShowError(10006, "ad show timeout");
                }
            }
        }
    }
}
