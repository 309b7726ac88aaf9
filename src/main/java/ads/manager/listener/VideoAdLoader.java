/*
 * Acts as both load listener and show listener for one video ad request. Construction posts an 8 s
 * timeout on the main looper and logs a call event; a load result clears the static isLoading
 * flag, cancels that timeout, and shows the first received ad with this object as its show
 * listener. Show callbacks forward to the AdRewardListener and log analytics events carrying a
 * "gap" in milliseconds plus extras captured at the first show; success, click, close and skip are
 * logged once each. Every onShow and onShowError call invokes the preload callback with pos.
 */
package ads.manager.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.manager.callback.AdRewardListener;
import ads.manager.report.AdShowEvents;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ext.AdEventSender;

/**
 * @Description:    视频广告回调
 */
public final class VideoAdLoader implements
        IMultiVideoAd.IMultiVideoAdLoadListener,
        IMultiVideoAd.IMultiVideoAdListener {

    public final Activity activity;
    public int pos;
    public final String gamePkg;
    public final String gameKey;
    /**
     * The success and fail gaps are measured from here.
     */
    public final long loadStartTime;
    /**
     * Set at construction and on each onShow; the click, close, reward and skip gaps count from
     * it.
     */
    public long lastEventTime;
    public boolean hasShown;
    public boolean hasClosed;
    public boolean hasClicked;
    public boolean hasSkipped;
    /**
     * Same instance is posted in the constructor and removed on a load result, so removeCallbacks
     * matches it.
     */
    public TimeoutTask timeoutTask;
    public int adCode;
    public final HashMap<String, String> extras;

    /**
     * Static, so it is shared by every loader; each assignment here, and the one in TimeoutTask,
     * sets it false.
     */
    public static boolean isLoading;
    /**
     * Static handler on the main looper, so the timeout task runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AdRewardListener listener;
    /**
     * Must be non-null: onShow and onShowError invoke it without a check.
     */
    public final Function1<Integer, Unit> preloadCallback;

    public VideoAdLoader(Activity activity,
                         int pos, // 视频广告位id
                         String gamePkg,
                         String gameKey,
                         AdRewardListener listener,
                         Function1<? super Integer, Unit> preloadPosAd) {
        this.activity = activity;
        this.pos = pos;
        this.gamePkg = gamePkg;
        this.gameKey = gameKey;
        this.listener = listener;
        this.preloadCallback = (Function1<Integer, Unit>) preloadPosAd;
        this.loadStartTime = System.currentTimeMillis();
        this.lastEventTime = System.currentTimeMillis();
        this.timeoutTask = new TimeoutTask(listener);
        this.extras = new HashMap<>();
        // If no load result arrives within 8000 ms, TimeoutTask clears isLoading and sends "ad
        // timeout" to the listener.
        mainHandler.postDelayed(timeoutTask, 8 * 1000);
        // 兼容接入方没有传pos情况
        if (this.pos < 1) this.pos = 1;
        // Positions 1 and 2 share code 2101; e.g. pos 0 is raised to 1 and reports 2101, while pos
        // 5 reports 5.
        adCode = this.pos;
        if (adCode == 1 || adCode == 2) {
            adCode = 2101;
        }
        // The call event is keyed by gamePkg and sent without gameKey.
        AdEventSender.logEvent(AdShowEvents.call, adCode, gamePkg, null, null,
                null, null, null, null, 252);
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        isLoading = false;
        // Cancelling the pending timeout keeps the listener from also getting "ad timeout" after
        // the failure message.
        mainHandler.removeCallbacks(timeoutTask);
        if (isLoading) {
            return;
        }
        if (listener != null) listener.onShowMessage(msg);
    }

    @Override
    public void onAdReceived(List<IMultiVideoAd> list) {
        isLoading = false;
        mainHandler.removeCallbacks(timeoutTask);
        if (list != null && !list.isEmpty()) {
            // Only the first ad is shown; any others in the list are ignored.
            final IMultiVideoAd ad = list.get(0);
            // pos here is already raised to at least 1; passing this object routes the ad's show
            // callbacks back into this loader.
            ad.showAd(activity, this,
                    new ContextExtra.Builder()
                            .setPos(pos)
                            .setGame(gamePkg)
                            .build());
        } else {
            // Covers both a null and an empty list.
            if (listener != null) listener.onShowMessage("no ads");
        }
    }

    @Override
    public void onShow(Map<String, String> dataMap) {
        lastEventTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onShow(dataMap);
        }
        // Success is logged and the data merged only on the first show; the listener still
        // receives every call.
        if (hasShown == false) {
            hasShown = true;
            if (dataMap != null) extras.putAll(dataMap);
            HashMap<String, String> params = new HashMap<>();
            // E.g. created at t=0 and first shown at t=3200 ms gives gap "3200".
            params.put("gap", String.valueOf(System.currentTimeMillis() - loadStartTime));
            params.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.success, adCode, gamePkg, gameKey, null, null,
                                    null, null, params, 120);
        }
        // Runs on every show, not only the first, so pos is preloaded again each time.
        preloadCallback.invoke(pos);
    }

    @Override
    public void onShowClick() {
        if (listener != null) listener.onShowClick();
        if (hasClicked == false) {
            hasClicked = true;
            HashMap<String, String> params = new HashMap<>();
            // Counts from the latest onShow, or from construction if none ran.
            params.put("gap", String.valueOf(System.currentTimeMillis() - lastEventTime));
            params.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.click, adCode, gamePkg, gameKey, null,
                    null, null, null, params, 120);
        }
    }

    @Override
    public void onShowClose() {
        if (listener != null) listener.onShowClose();
        if (hasClosed == false) {
            hasClosed = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("gap", String.valueOf(System.currentTimeMillis() - lastEventTime));
            params.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.close, adCode, gamePkg, gameKey, null,
                    null, null, null, params, 120);
        }
    }

    @Override
    public void onShowError(int code, String msg) {
        // Only the message reaches the listener; the error code is neither forwarded nor logged.
        if (listener != null) listener.onShowMessage(msg);
        HashMap<String, String> params = new HashMap<>();
        // Logged on every error, with no once-only flag, measured from load start.
        params.put("gap", String.valueOf(System.currentTimeMillis() - loadStartTime));
        params.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.fail, adCode, gamePkg, gameKey, null,
                null, msg, null, params, 88);
        preloadCallback.invoke(pos);
    }

    @Override
    public void onShowReward() {
        // Reward has no once-only flag, so each call is forwarded and logged.
        if (listener != null) listener.onShowReward();
        HashMap<String, String> params = new HashMap<>();
        params.put("gap", String.valueOf(System.currentTimeMillis() - lastEventTime));
        params.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.reward, adCode, gamePkg, gameKey, null, null,
                null, null, params, 120);
    }

    @Override
    public void onShowSkip() {
        if (listener != null) listener.onShowSkip();
        // The skip event is logged once; later skips only reach the listener.
        if (hasSkipped == false) {
            hasSkipped = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("gap", String.valueOf(System.currentTimeMillis() - lastEventTime));
            params.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.skip, adCode, gamePkg, gameKey, null,
                    null, null, null, params, 120);
        }
    }
}
