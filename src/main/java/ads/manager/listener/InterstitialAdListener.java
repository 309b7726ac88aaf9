/*
 * Tracks one interstitial request. The constructor logs a call event, and onAdReceived shows the
 * first ad with this object as its callback. Each show, click, close or error then forwards to the
 * optional AdInteractionListener and logs a matching event. SDK maps build up in extras and go
 * into every later event with a gap value, taken from createTime for shows and errors and from
 * showTime for clicks and closes.
 */
package ads.manager.listener;

import ads.manager.callback.AdInteractionListener;
import ads.manager.report.AdShowEvents;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;

import ext.AdEventSender;
import helper.EventHelper;
import timber.log.Timber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InterstitialAdListener implements IMultiInterstitialAd.IMultiInterstitialAdLoadListener,
        IMultiInterstitialAd.IMultiInterstitialAdListener {
    public final LoadConfig loadConfig;
    public final String gamePkg;
    public final String gameKey;
    public final AdInteractionListener listener;
    public long createTime; // 广告请求创建时间
    public long showTime; // 广告展示时间
    public final HashMap<String, String> extras;
    public final int pos;

    public InterstitialAdListener(LoadConfig loadConfig, String gamePkg, String gameKey, AdInteractionListener listener) {
        this.loadConfig = loadConfig;
        this.gamePkg = gamePkg;
        this.gameKey = gameKey;
        this.listener = listener;
        createTime = System.currentTimeMillis();
        // showTime starts at creation, so a click or close gap before any onShow counts from the
        // request.
        showTime = System.currentTimeMillis();
        extras = new HashMap<>();
        pos = loadConfig.pos;
        AdEventSender.logEvent(AdShowEvents.call, pos, gamePkg, gameKey, null, null, null, null, null, 248);
    }

    @Override
    public void onAdLoadFailed(int code, String errMsg) {
        Timber.d("onAdLoadFailed " + code + ", " + errMsg);
        // Load failures reuse the show error path and keep the SDK code in the fail event.
        onShowError(code, errMsg);
    }

    @Override
    public void onAdReceived(List<IMultiInterstitialAd> ads) {
        Timber.d("onAdReceived " + ads.size());
        if (!ads.isEmpty()) {
            // Only the first ad is shown; the ContextExtra pos comes from loadConfig, the same
            // value stored in pos.
            ads.get(0).showAd(this, new ContextExtra.Builder()
                    .setPos(loadConfig.pos)
                    .setGame(gamePkg)
                    .build());
        } else {
            // An empty list counts as a failure with code -1 and an empty message.
            onShowError(-1, "");
        }
    }

    @Override
    public void onShow(Map<String, String> map) {
        // There is no once-only guard: each onShow call notifies the listener, resets showTime and
        // logs another success event.
        Timber.d("onShow " + gameKey);
        AdInteractionListener listener = this.listener;
        if (listener != null) {
            listener.onShow();
        }
        showTime = System.currentTimeMillis();
        if (map != null) {
            extras.putAll(map);
        }
        Map<String, String> eventExtras = new HashMap<>();
        // Extras are copied after gap, so an SDK key named "gap" replaces the computed one.
        EventHelper.putElapsedTime(createTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.success, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
    }

    @Override
    public void onShowClick() {
        AdInteractionListener listener = this.listener;
        if (listener != null) {
            listener.onShowClick();
        }
        Map<String, String> eventExtras = new HashMap<>();
        EventHelper.putElapsedTime(showTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.click, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
    }

    @Override
    public void onShowClose() {
        AdInteractionListener listener = this.listener;
        if (listener != null) {
            listener.onShowClose();
        }
        Map<String, String> eventExtras = new HashMap<>();
        EventHelper.putElapsedTime(showTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.close, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
    }

    @Override
    public void onShowError(int errCode, String msg) {
        Timber.d("onShowError " + msg);
        AdInteractionListener listener = this.listener;
        if (listener != null) {
            // Only the message reaches the listener; the fail event keeps both the code and the
            // message.
            listener.onShowMessage(msg);
        }
        Map<String, String> eventExtras = new HashMap<>();
        EventHelper.putElapsedTime(createTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.fail, pos, gamePkg, gameKey, null, errCode, msg, null, eventExtras, 72);
    }
}
