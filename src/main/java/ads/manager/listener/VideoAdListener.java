/*
 * Tracks one game video show started by AdManager.showGameVideoAd. The constructor clamps the
 * position, maps it for the SDK and logs a call event, and each SDK callback then forwards to the
 * optional AdRewardListener before logging. Flags limit the success, click, close and skip events
 * to one each, while the listener still hears every call. A close or an error runs
 * preloadEvlarexAd with the game package, so that package's ads start preparing again.
 */
package ads.manager.listener;

import ads.manager.callback.AdRewardListener;
import ads.manager.report.AdShowEvents;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

import ext.AdEventSender;
import helper.EventHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoAdListener implements IMultiVideoAd.IMultiVideoAdListener {
    /**
     * shown, clicked, closed and skipped each guard one event type; reward events have no such
     * flag.
     */
    public boolean shown;
    public boolean closed;
    public boolean clicked;
    public boolean skipped;
    public int requestedPos;
    public final String gamePkg;
    public final String gameKey;
    public final AdRewardListener listener;
    /**
     * Called with gamePkg after every close and every error; AdManager supplies a reference to
     * preloadGameVideoAd.
     */
    public final Function1<String, Unit> preloadEvlarexAd;
    public final long createTime; // 广告请求创建时间
    public long showTime; // 广告展示时间
    public final HashMap<String, String> extras;
    public int pos;
    public final int transferredPos;

    public VideoAdListener(int requestedPos, String gamePkg, String gameKey, AdRewardListener listener,
            Function1<? super String, Unit> preloadEvlarexAd) {
        this.requestedPos = requestedPos;
        this.gamePkg = gamePkg;
        this.gameKey = gameKey;
        this.listener = listener;
        // Unchecked cast that narrows the wildcard type; invoke only ever receives gamePkg here.
        this.preloadEvlarexAd = (Function1<String, Unit>) preloadEvlarexAd;
        createTime = System.currentTimeMillis();
        showTime = System.currentTimeMillis();
        extras = new HashMap<>();
        int clampedPos = this.requestedPos;
        // Positions below 1 become 1, so 0 and -5 both map to 1.
        if (clampedPos < 1) {
            clampedPos = 1;
        }
        this.requestedPos = clampedPos;
        // After clamping, pos always equals requestedPos; a requested 0 ends up as 1 here too.
        pos = clampedPos < 1 ? 1001 : clampedPos;
        // Computed from the clamped value; AdManager passes this to showVideoAd, while the events
        // still use pos.
        transferredPos = JerryApi.get().transferInterModelPos(this.requestedPos);
        AdEventSender.logEvent(AdShowEvents.call, pos, gamePkg, gameKey, null, null, null, null, null, 248);
    }

    @Override
    public void onShow(Map<String, String> map) {
        // Refreshed on every onShow, repeats included, so click, close, reward and skip gaps
        // measure from the latest show.
        showTime = System.currentTimeMillis();
        AdRewardListener listener = this.listener;
        if (listener != null) {
            // The listener receives the raw map, even when it is null.
            listener.onShow(map);
        }
        if (!shown) {
            shown = true;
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
        AdRewardListener listener = this.listener;
        if (listener != null) {
            listener.onShowClick();
        }
        if (!clicked) {
            clicked = true;
            Map<String, String> eventExtras = new HashMap<>();
            EventHelper.putElapsedTime(showTime, eventExtras, "gap");
            eventExtras.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.click, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
        }
    }

    @Override
    public void onShowClose() {
        AdRewardListener listener = this.listener;
        if (listener != null) {
            listener.onShowClose();
        }
        if (!closed) {
            closed = true;
            Map<String, String> eventExtras = new HashMap<>();
            EventHelper.putElapsedTime(showTime, eventExtras, "gap");
            eventExtras.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.close, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
        }
        // Runs outside the closed guard, so every close call triggers another preload.
        preloadEvlarexAd.invoke(gamePkg);
    }

    @Override
    public void onShowError(int errCode, String errMsg) {
        AdRewardListener listener = this.listener;
        if (listener != null) {
            listener.onShowMessage(errMsg);
        }
        Map<String, String> eventExtras = new HashMap<>();
        EventHelper.putElapsedTime(createTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        // The event records only the message; the error code slot stays null.
        AdEventSender.logEvent(AdShowEvents.fail, pos, gamePkg, gameKey, null, null, errMsg, null, eventExtras, 88);
        // A failed show also triggers the preload for the game package.
        preloadEvlarexAd.invoke(gamePkg);
    }

    @Override
    public void onShowReward() {
        AdRewardListener listener = this.listener;
        if (listener != null) {
            listener.onShowReward();
        }
        Map<String, String> eventExtras = new HashMap<>();
        // Every reward call logs an event, since rewards have no once-only flag.
        EventHelper.putElapsedTime(showTime, eventExtras, "gap");
        eventExtras.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.reward, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
    }

    @Override
    public void onShowSkip() {
        AdRewardListener listener = this.listener;
        if (listener != null) {
            listener.onShowSkip();
        }
        if (!skipped) {
            skipped = true;
            Map<String, String> eventExtras = new HashMap<>();
            EventHelper.putElapsedTime(showTime, eventExtras, "gap");
            eventExtras.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.skip, pos, gamePkg, gameKey, null, null, null, null, eventExtras, 120);
        }
    }
}
