/*
 * Tracks one banner request from load through show, click, close and failure. The constructor logs
 * a call event, and onAdReceived shows the first returned ad in the given ViewGroup with this
 * object as its callback. Each later callback forwards to the optional AdShowListener and logs an
 * event. Extras from the SDK maps build up across callbacks and go into every event with a gap
 * value: load, show, refresh and error events use createTime, while clicks and closes use
 * showTime.
 */
package ads.manager.listener;

import android.view.ViewGroup;

import ads.manager.callback.AdShowListener;
import ads.manager.report.AdShowEvents;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;

import ext.AdEventSender;
import helper.EventHelper;
import timber.log.Timber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BannerAdListener2 implements IMultiBannerAd.IMultiBannerAdLoadListener, IMultiBannerAd.IMultiBannerAdListener {
    /**
     * Makes onShow act only on its first call; later calls do nothing.
     */
    public boolean shown;
    public final ViewGroup viewGroup;
    public final LoadConfig loadConfig;
    public final String gamePkg;
    public final String gameKey;
    public final AdShowListener listener;
    public long createTime; // 广告请求创建时间
    public long showTime; // 广告展示时间
    public final HashMap<String, String> extras;
    public final int pos;

    public BannerAdListener2(ViewGroup viewGroup, LoadConfig loadConfig, String gamePkg, String gameKey, AdShowListener listener) {
        this.viewGroup = viewGroup;
        this.loadConfig = loadConfig;
        this.gamePkg = gamePkg;
        this.gameKey = gameKey;
        this.listener = listener;
        createTime = System.currentTimeMillis();
        // Starts at creation time, so a click or close that comes before onShow measures from the
        // request.
        showTime = System.currentTimeMillis();
        extras = new HashMap<>();
        pos = loadConfig.pos;
        AdEventSender.logEvent(AdShowEvents.call, pos, gamePkg, gameKey, null, null, null, null, null, 248);
    }

    @Override
    public void onAdLoadFailed(int code, String errMsg) {
        Timber.d("onAdLoadFailed  " + errMsg);
        // The SDK code is not passed on: a load failure always logs a fail event with code -1.
        onShowError(-1, errMsg);
    }

    @Override
    public void onAdReceived(List<IMultiBannerAd> ads) {
        Timber.d("onAdReceived " + ads.size());
        if (!ads.isEmpty()) {
            // Only the first ad in the list is shown, and the rest are ignored; the ContextExtra
            // carries pos and the game package.
            ads.get(0).showAd(viewGroup, this, new ContextExtra.Builder()
                    .setPos(pos)
                    .setGame(gamePkg)
                    .build());
        } else {
            // An empty list counts as a show failure with code -1 and an empty message.
            onShowError(-1, "");
        }
    }

    @Override
    public void onRefreshShow(Map<String, String> map) {
        Timber.d("onRefreshShow");
        AdShowListener listener = this.listener;
        if (listener != null) {
            // Each refresh calls onShowFinish and logs bannerShowSuccess; unlike onShow, it has no
            // once-only guard.
            listener.onShowFinish();
        }
        if (map != null) {
            extras.putAll(map);
        }
        Map<String, String> eventExtras = new HashMap<>();
        // gap goes in first and the extras after it, so a "gap" key from an SDK map replaces the
        // computed value.
        EventHelper.putElapsedTime(createTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.bannerShowSuccess, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
    }

    @Override
    public void onShow(Map<String, String> map) {
        if (!shown) {
            shown = true;
            Timber.d("onShow");
            // showTime moves only on the first show, so all later clicks and closes measure from
            // it.
            showTime = System.currentTimeMillis();
            AdShowListener listener = this.listener;
            if (listener != null) {
                listener.onShow();
            }
            if (map != null) {
                extras.putAll(map);
            }
            Map<String, String> eventExtras = new HashMap<>();
            EventHelper.putElapsedTime(createTime, eventExtras, "gap");
            eventExtras.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.success, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
        }
    }

    @Override
    public void onShowClick() {
        AdShowListener listener = this.listener;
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
        AdShowListener listener = this.listener;
        if (listener != null) {
            listener.onShowClose();
        }
        Map<String, String> eventExtras = new HashMap<>();
        EventHelper.putElapsedTime(showTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.close, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
    }

    @Override
    public void onShowError(int errCode, String errMsg) {
        Timber.d("onShowError errCode: " + errCode + ", onShowError " + errMsg);
        AdShowListener listener = this.listener;
        if (listener != null) {
            // The listener gets only the message, while the fail event records both the code and
            // the message.
            listener.onShowMessage(errMsg);
        }
        Map<String, String> eventExtras = new HashMap<>();
        EventHelper.putElapsedTime(createTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.fail, pos, gamePkg, gameKey, null, errCode, errMsg, null, eventExtras, 72);
    }
}
