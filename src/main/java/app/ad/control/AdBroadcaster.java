/*
 * Turns ad callbacks into broadcasts for a game package. Each notification builds two actions from
 * the package name and sends the same event code to both, the callback action first, through
 * sendAdEvent. That method puts the code under "callback_event" and any non-empty text under
 * "callback_extra". The interstitial sender uses the ".mpg.interstitial.callback" action; the game
 * sender uses ".mpg.cm.callback" and never attaches text. Send failures are logged and swallowed,
 * so callers never see them.
 */
package app.ad.control;

import android.content.Intent;

import core.client.MActivityManager;

public final class AdBroadcaster {

    public static final AdBroadcaster INSTANCE = new AdBroadcaster();

    /**
     * 发送插屏广告回调广播
     */
    public static final class InterstitialCallbackSender {

        public static final InterstitialCallbackSender INSTANCE = new InterstitialCallbackSender();

        /**
         * Each event goes to two actions built from the package. For "com.x" these are
         * "com.x.mpg.interstitial.callback" and then "com.x.ads.EVLAREX_BACK", in that order.
         */
        public final void sendCallback(String gamePkg, int event, String msg) {
            timber.log.Timber.d("gamePkg: " + gamePkg + ", event: " + event);
            String evlarexBackAction = gamePkg + ".ads.EVLAREX_BACK";
            String callBackAction = gamePkg + ".mpg.interstitial.callback";

            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, callBackAction, event, msg);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, evlarexBackAction, event, msg);
        }

        /**
         * The incoming message is replaced: when bit 2 of i is set it becomes an empty string,
         * otherwise null. In both cases sendAdEvent adds no extra, so only event 3 reaches the
         * game.
         */
        public static void showError(InterstitialCallbackSender sender, final String gamePkg, String msg,
                                     int i) {
            if ((i & 2) != 0) {
                msg = "";
            } else {
                msg = null;
            }
            timber.log.Timber.d("onShowError: " + gamePkg + " " + msg);
            sender.sendCallback(gamePkg, 3, msg);
        }

    }

    /**
     * 发送广告回调广播
     */
    public static final class GameCallbackSender {

        public static final GameCallbackSender INSTANCE = new GameCallbackSender();

        /**
         * Sends on the ".mpg.cm.callback" action first, then on the evlarex back action, both
         * with no extra.
         */
        public static void dispatchGameEvent(GameCallbackSender sender, String gamePkg,
                                             int event, String extra, int i) {
            timber.log.Timber.d("gamePkg: " + gamePkg + ", event: " + event);
            String SUFFIX_EVLAREX_BACK = ".ads.EVLAREX_BACK";
            String SUFFIX_AD_CALLBACK = ".mpg.cm.callback";
            String evlarexBackAction = gamePkg + SUFFIX_EVLAREX_BACK;
            String callBackAction = gamePkg + SUFFIX_AD_CALLBACK;

            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, callBackAction, event, null);
            AdBroadcaster.sendAdEvent(AdBroadcaster.INSTANCE, evlarexBackAction, event, null);
        }

        /**
         * Event codes sent to the game: show 1, skip 2, error 3, reward 4, close 5. The error code
         * matches the one the interstitial sender uses.
         */
        public final void notifyShow(String gamePkg) {
            timber.log.Timber.d("onShow: " + gamePkg);
            dispatchGameEvent(this, gamePkg, 1, null, 4);
        }

        public final void notifyShowClose(String gamePkg) {
            timber.log.Timber.d("onShowClose: " + gamePkg);
            dispatchGameEvent(this, gamePkg, 5, null, 4);
        }

        public final void notifyShowError(String gamePkg) {
            timber.log.Timber.d("onShowError: " + gamePkg);
            dispatchGameEvent(this, gamePkg, 3, null, 4);
        }

        public final void notifyShowReward(String gamePkg) {
            timber.log.Timber.d("onShowReward: " + gamePkg);
            dispatchGameEvent(this, gamePkg, 4, null, 4);
        }

        public final void notifyShowSkip(String gamePkg) {
            timber.log.Timber.d("onShowSkip: " + gamePkg);
            dispatchGameEvent(this, gamePkg, 2, null, 4);
        }
    }

    public static final void sendAdEvent(final AdBroadcaster adBroadcaster,
                                          final String action, final int event, final String extra) {
        timber.log.Timber.d("action: " + action);
        Intent intent = new Intent(action);
        intent.putExtra("callback_event", event);
        // A null or empty extra leaves the key out of the intent entirely instead of storing an
        // empty value.
        if (extra != null && extra.length() > 0) {
            intent.putExtra("callback_extra", extra);
        }

        // Any throwable from the broadcast is only logged, so a failed send never propagates to
        // the ad callback that triggered it.
        try {
            MActivityManager.get().sendBroadcast(intent);
        } catch (Throwable th) {
            timber.log.Timber.e(th);
        }
    }
}
