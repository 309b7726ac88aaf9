/*
 * Adapts a feed ad session to the multi-video ad interface, showing it on a separate video page.
 * loadAd builds the renderer once and hands loading to the ToutiaoFeedAd session. showAd stores
 * this object in AdCache under its id and starts TtJerryNativeVideoAdActivity with that id as the
 * "adUniqueId" extra, so the page can look the ad up. The class is also its own show listener:
 * each show callback goes first to the listener given to showAd, then to the session's event
 * listener along with the context extra that showAd saved on the session.
 */
package ad.multivideo.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.ad.toutiao.nativead.AdCache;
import app.ad.toutiao.nativead.ToutiaoFeedAd;
import app.ad.nativevideo.NativeVideoRender;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadCallback;
import com.meta.android.jerry.protocol.ad.AdEventListener;
import com.meta.android.jerry.protocol.ad.AdInfo;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.ad.multivideo.multireward.JerryNativeToVideoAd;
import com.meta.android.jerry.wrapper.toutiao.nativead.native2video.TtJerryNativeVideoAdActivity;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.Map;

public class NativeToVideoAd extends JerryNativeToVideoAd implements IMultiVideoAd.IMultiVideoAdListener {

    public static final String TAG = NativeToVideoAd.class.getSimpleName();

    /**
     * Created in the constructor and never reassigned. It holds the feed ad, the event listener
     * and the context extra that every forwarding callback reads.
     */
    public final ToutiaoFeedAd adSession;

    /**
     * Built on the first loadAd call from this adapter, the context and the session, and reused on
     * later loads.
     */
    public NativeVideoRender loader;

    /**
     * Replaced on every showAd call, even one that fails, so show callbacks before the first
     * showAd reach only the event listener.
     */
    public IMultiVideoAd.IMultiVideoAdListener listener;

    public NativeToVideoAd(AdInfo adInfo, TTAdNative adNative) {
        super(adInfo);
        adSession = new ToutiaoFeedAd(adInfo, adNative);
    }

    public final AdEventListener getEventListener() {
        return adSession != null ? adSession.adEventListener : null;
    }

    /**
     * Uses the same code 10000 as showAd's not-loaded path. It does nothing until showAd has
     * stored a listener.
     */
    public void reportNotLoaded() {
        if (listener != null) {
            listener.onShowError(10000, "ad not load");
        }
    }

    @Override
    public boolean isAdReady() {
        // Readiness depends only on the session holding a feed ad; the renderer is not checked.
        return adSession.feedAd != null;
    }

    @Override
    public void loadAd(Context context, LoadCallback callback, AdEventListener listener) {
        if (loader == null) {
            loader = new NativeVideoRender(this, context, adSession);
        }
        // Loading is delegated on every call, even when the renderer already exists.
        adSession.loadAd(context, callback, listener);
    }

    @Override
    public void showAd(Activity activity, IMultiVideoAd.IMultiVideoAdListener listener, ContextExtra contextExtra) {
        LoggerHelper.getInstance().d(TAG, "showAd", this);
        // Records how long after load the show was requested.
        extraEventInfo.setInvokeShowTime(System.currentTimeMillis() - onAdLoadedTime);
        // Stored before the checks, so later show callbacks reach this listener even when this
        // call reports an error.
        this.listener = listener;
        // Any of these missing gives error 10000. When the listener itself is null, the error goes
        // nowhere.
        if (adSession == null || adSession.getFeedAd() == null || listener == null || activity == null) {
            if (listener != null) {
                listener.onShowError(10000, "ad not load");
            }
        } else {
            if (adSession.feedAd != null) {
                // Saved on the session before the page starts, so the forwarded callbacks carry
                // this call's extra.
                adSession.contextExtra = contextExtra;
                // 缓存广告，供视频页按 adUniqueId 取回
                AdCache.InstanceHolder.INSTANCE.put(getId(), this);
                // The id in the intent must equal the AdCache key above, or the page cannot find
                // this ad.
                String id = getId();
                boolean isStartSuccess;
                // A destroyed activity cannot start the page. That case reports 10001 and leaves
                // the shown flag unset.
                if (activity != null && !activity.isDestroyed()) {
                    Intent intent = new Intent(activity, TtJerryNativeVideoAdActivity.class);
                    intent.putExtra("adUniqueId", id);
                    activity.startActivity(intent);
                    isStartSuccess = true;
                } else {
                    isStartSuccess = false;
                }
                if (isStartSuccess) {
                    setShown(true);
                } else {
                    if (listener != null) {
                        listener.onShowError(10001, "ad not ready");
                    }
                }
                LoggerHelper.getInstance().d(TAG, "showAd", this.toString(), getId(), listener, adInfo.getProvider(), adInfo.getUnitId());
            } else {
                if (listener != null) {
                    listener.onShowError(10001, "ad not ready");
                }
            }
        }
        // Runs on every showAd call, whether it succeeded or reported an error.
        if (adSession != null && adSession.adEventListener != null) {
            adSession.adEventListener.onAppInvokeShow(this, contextExtra);
        }
    }

    /**
     * Each show callback follows the same order: the caller's listener first, then the session's
     * event listener with the stored context extra. A missing listener on either side is skipped.
     */
    @Override
    public void onShow(Map<String, String> map) {
        if (listener != null) {
            listener.onShow(map);
        }
        if (getEventListener() != null) {
            getEventListener().onShow(this, adSession.contextExtra);
        }
    }

    @Override
    public void onShowClick() {
        if (listener != null) {
            listener.onShowClick();
        }
        if (getEventListener() != null) {
            getEventListener().onShowClick(this, adSession.contextExtra);
        }
    }

    @Override
    public void onShowClose() {
        if (listener != null) {
            listener.onShowClose();
        }
        if (getEventListener() != null) {
            getEventListener().onShowClose(this, adSession.contextExtra);
        }
    }

    @Override
    public void onShowError(int errorCode, String message) {
        if (listener != null) {
            listener.onShowError(errorCode, message);
        }
        if (getEventListener() != null) {
            getEventListener().onShowError(this, errorCode, message, adSession.contextExtra);
        }
    }

    @Override
    public void onShowReward() {
        if (listener != null) {
            listener.onShowReward();
        }
        if (getEventListener() != null) {
            getEventListener().onShowReward(this, adSession.contextExtra);
        }
    }

    @Override
    public void onShowSkip() {
        if (listener != null) {
            listener.onShowSkip();
        }
        if (getEventListener() != null) {
            getEventListener().onShowSkip(this, adSession.contextExtra);
        }
    }
}
