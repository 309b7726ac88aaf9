/*
 * Reports each stage of a splash ad's life to analytics and forwards every callback to an optional
 * AdErrorListener. The constructor stamps both timers, derives a label and adCode from adType, and
 * for some types logs a call event. Each later callback builds a params map holding a "gap" in
 * milliseconds plus the collected extras, then logs it through AdEventSender. onShow resets
 * clickTime and merges the ad's data into extras, so events logged after it carry that data and
 * measure from the show moment.
 */
package ads.manager.listener;

import ads.manager.callback.AdErrorListener;
import ads.manager.report.AdShowEvents;

import com.meta.android.jerry.protocol.ad.IMultiSplashAd;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;
import ext.AdEventSender;

public final class SplashAdTracker implements IMultiSplashAd.IMultiSplashAdListener {

    public final int adType;
    public final String posId;
    public final Function1<Integer, Unit> preloadCallback;
    public final AdErrorListener listener;
    /**
     * Set at construction; the gaps for success and fail events are measured from here.
     */
    public long showTime;
    /**
     * Starts at construction and is reset in onShow, so the click, close and skip gaps count from
     * the show if one happened, otherwise from construction.
     */
    public long clickTime;
    /**
     * Code sent with every event: 1201 for types 5 and 6, otherwise adType itself.
     */
    public int adCode;
    public final String adTypeName;
    /**
     * Limits the click event to the first click; the listener is still told about every click.
     */
    public boolean hasClicked;
    /**
     * Filled from onShow data and merged into each later event after "gap", so a "gap" key in the
     * ad's data overrides the computed one.
     */
    public final HashMap<String, String> extras;

    public SplashAdTracker(
            int adType,
            String posId,
            AdErrorListener listener,
            Function1<? super Integer, Unit> preloadSplash
    ) {
        this.adType = adType;
        this.posId = posId;
        this.listener = listener;
        this.preloadCallback = (Function1<Integer, Unit>) preloadSplash;
        showTime = System.currentTimeMillis();
        clickTime = System.currentTimeMillis();
        // Type 5 gives "cold", type 6 gives "hot", any other type gives an empty label.
        adTypeName = adType == 5 ? "cold" : adType == 6 ? "hot" : "";
        extras = new HashMap<>();
        // cold (5) and hot (6) splash share code 1201; only cold splash reports the call event
        if (adType == 5) {
            adCode = 1201;
            AdEventSender.logEvent(
                    AdShowEvents.call,
                    adCode,
                    posId,
                    null,
                    adTypeName,
                    null, null, null, null,
                    244
            );
        } else if (adType == 6) {
            adCode = 1201;
        } else {
            AdEventSender.logEvent(
                    AdShowEvents.call,
                    adType,
                    posId,
                    null,
                    adTypeName,
                    null, null, null, null,
                    244
            );
            adCode = adType;
        }
    }

    @Override
    public void onShow(Map<String, String> dataMap) {
        Timber.d("onShow");
        if (listener != null) listener.onShow();
        // Reset here so later click, close and skip gaps count from this show.
        clickTime = System.currentTimeMillis();
        // A null data map leaves extras unchanged.
        if (dataMap != null) extras.putAll(dataMap);
        HashMap<String, String> params = new HashMap<>();
        // E.g. constructed at t=1000 ms and shown at t=1500 ms gives gap "500".
        params.put("gap", String.valueOf(System.currentTimeMillis() - showTime));
        params.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.success, adCode, posId, null, adTypeName,
                null, null, null, params, 116);
    }

    @Override
    public void onShowClick() {
        Timber.d("onShowClick");
        if (listener != null) listener.onShowClick();
        if (!hasClicked) {
            hasClicked = true;
            HashMap<String, String> params = new HashMap<>();
            // E.g. shown at t=1500 ms and clicked at t=4000 ms gives gap "2500".
            params.put("gap", String.valueOf(System.currentTimeMillis() - clickTime));
            params.putAll(extras);
            AdEventSender.logEvent(AdShowEvents.click, adCode, posId, null, adTypeName,
                    null, null, null, params, 116);
        }
    }

    @Override
    public void onShowClose() {
        Timber.d("onShowClose");
        if (listener != null) listener.onShowClose();
        HashMap<String, String> params = new HashMap<>();
        // Unlike onShowClick, this logs on every close call, with no once-only flag.
        params.put("gap", String.valueOf(System.currentTimeMillis() - clickTime));
        params.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.close, adCode, posId, null, adTypeName,
                null, null, null, params, 116);
    }

    @Override
    public void onShowError(int code, String msg) {
        Timber.d("onShowError " + code + ", " + msg);
        if (listener != null) listener.onShowError(code, msg);
        HashMap<String, String> params = new HashMap<>();
        // Measured from construction, like the success event; the error code and message go into
        // the event as well as to the listener.
        params.put("gap", String.valueOf(System.currentTimeMillis() - showTime));
        params.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.fail, adCode, posId, null, adTypeName, code,
                msg, null, params, 68);
    }

    @Override
    public void onShowSkip() {
        Timber.d("onShowSkip");
        if (listener != null) listener.onShowSkip();
        HashMap<String, String> params = new HashMap<>();
        // Logged on every skip call; the gap counts from the show, or from construction if onShow
        // never ran.
        params.put("gap", String.valueOf(System.currentTimeMillis() - clickTime));
        params.putAll(extras);
        AdEventSender.logEvent(AdShowEvents.skip, adCode, posId, null, adTypeName,
                null, null, null, params, 116);
    }
}
