/*
 * Relays the ad SDK's splash playback events to the show listener stored by showAd
 * (holder.adListener) and to the ad's event listener, recording a time gap on extraEventInfo for
 * each. Click and show use the holder's clicked and shown flags, so repeated SDK events reach the
 * event listener once per load. Every gap except the show gap subtracts onAdShowTime, which
 * onAdShow sets.
 */
package app.ads.video;

import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.sdk.common.log.LoggerHelper;

public class SplashInteractionListener implements IAdInteractionListener.ISplashAdInteractionListener {
    public final SolvarioSplashAd.SplashLoadListener holder;

    public SplashInteractionListener(SolvarioSplashAd.SplashLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onClicked", holder.outerAd.adInfo);
        holder.outerAd.extraEventInfo.setClickTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        if (holder.adListener != null) {
            holder.adListener.onShowClick();
        }
        // The show listener hears every click; only the first reaches the event listener. Example:
        // a click at 4,000 ms after a show at 1,000 ms records a 3,000 ms gap.
        if (!holder.clicked && holder.outerAd.eventListener != null) {
            holder.clicked = true;
            holder.outerAd.eventListener.onShowClick(holder.outerAd,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdClose() {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onAdShowError");
        holder.outerAd.extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        if (holder.adListener != null) {
            holder.adListener.onShowClose();
        }
        if (holder.outerAd.eventListener!=null){
            holder.outerAd.eventListener.onShowClose(holder.outerAd,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdShow() {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onShow", holder.outerAd.adInfo);

        // Show time is updated on every call, even repeated ones, but the listeners below are
        // notified only once.
        holder.outerAd.onAdShowTime = System.currentTimeMillis();
        holder.outerAd.extraEventInfo.setShowTimeGap(holder.outerAd.onAdShowTime - holder.outerAd.onAdLoadedTime);

        if (!holder.shown) {
            holder.shown = true;
            if (holder.adListener != null) {
                holder.adListener.onShow(holder.outerAd.getAdEventInfo());
            }
            if (holder.outerAd.eventListener!=null){
                holder.outerAd.eventListener.onShow(holder.outerAd,holder.outerAd.contextExtra);
            }
        }
    }

    @Override
    public void onAdShowError(int code, String message) {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onAdShowError", code, message);
        // Measured from onAdShowTime, so an error before any show uses whatever onAdShowTime
        // holds.
        holder.outerAd.extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        if (holder.adListener != null) {
            holder.adListener.onShowError(code, message);
        }
        if (holder.outerAd.eventListener!=null){
            holder.outerAd.eventListener.onShowError(holder.outerAd,code,message,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdSkip() {
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onSkip", holder.outerAd.adInfo);
        // A skip records its own gap and sends skip events rather than close events.
        holder.outerAd.extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        if (holder.adListener != null) {
            holder.adListener.onShowSkip();
        }
        if (holder.outerAd.eventListener!=null){
            holder.outerAd.eventListener.onShowSkip(holder.outerAd,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdTimeOver() {
        // The countdown ending is treated as a finish: its gap is recorded as the complete gap,
        // the show listener gets onShowClose, and the event listener gets close and then complete.
        holder.outerAd.extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        LoggerHelper.getInstance().d(SolvarioSplashAd.logTag, "onTimeOver", holder.outerAd.adInfo);
        if (holder.adListener != null) {
            holder.adListener.onShowClose();
        }
        if (holder.outerAd.eventListener!=null){
            holder.outerAd.eventListener.onShowClose(holder.outerAd,holder.outerAd.contextExtra);
            holder.outerAd.eventListener.onShowComplete(holder.outerAd,holder.outerAd.contextExtra);
        }
    }
}
