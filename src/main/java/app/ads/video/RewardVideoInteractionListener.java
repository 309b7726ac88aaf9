/*
 * Relays the ad SDK's reward video playback events to two listeners reached through the shared
 * RewardLoadListener: the per-show listener (showListener) and the ad's event listener. Each event
 * first records a time gap on the ad's extraEventInfo, then goes to each of those listeners that
 * is non-null. onAdShow or onAdShowError sets onAdShowTime, which the click, close, complete and
 * reward gaps later subtract, so those gaps are only meaningful after a show event.
 */
package app.ads.video;

import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.sdk.common.log.LoggerHelper;

public class RewardVideoInteractionListener implements IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener {
    /**
     * Shared with the load listener; every callback reads the ad through holder.outerAd, so holder
     * must be non-null.
     */
    public final RewardVideoAd.RewardLoadListener holder;

    public RewardVideoInteractionListener(RewardVideoAd.RewardLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onVideoClick");
        // Example: an ad shown at 10,000 ms and clicked at 13,500 ms gets a click gap of 3,500 ms.
        holder.outerAd.extraEventInfo.setClickTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        if (holder.showListener != null) {
            holder.showListener.onShowClick();
        }

        // clickReported is kept on the ad, so the event listener hears at most one click per ad,
        // while showListener above hears every click.
        if (holder.outerAd.eventListener != null && !holder.outerAd.clickReported) {
            holder.outerAd.clickReported = true;
            holder.outerAd.eventListener.onShowClick(holder.outerAd,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdClose() {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onVideoClose");
        holder.outerAd.extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        if (holder.showListener != null) {
            holder.showListener.onShowClose();
        }
        if (holder.outerAd.eventListener != null) {
            holder.outerAd.eventListener.onShowClose(holder.outerAd,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdComplete() {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onAdComplete");
        holder.outerAd.extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        // Completion goes only to the event listener; showListener gets no completion call here.
        if (holder.outerAd.eventListener != null) {
            holder.outerAd.eventListener.onShowComplete(holder.outerAd,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdShow() {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onVideoShow", holder.outerAd.adInfo.getProvider(), holder.outerAd.adInfo.getUnitId());
        holder.outerAd.onAdShowTime = System.currentTimeMillis();
        // Measured from the load time rather than from a previous show, so it covers the wait
        // between the ad loading and being displayed.
        holder.outerAd.extraEventInfo.setShowTimeGap(System.currentTimeMillis() - holder.outerAd.onAdLoadedTime);
        if (holder.showListener != null) {
            holder.showListener.onShow(holder.outerAd.getAdEventInfo());
        }
        if (holder.outerAd.eventListener != null) {
            holder.outerAd.eventListener.onShow(holder.outerAd,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onAdShowError(int code, String message) {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onVideoError", code, message);
        // A failed show still sets onAdShowTime, so any later gap is measured from this failure.
        holder.outerAd.onAdShowTime = System.currentTimeMillis();
        holder.outerAd.extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - holder.outerAd.onAdLoadedTime);
        if (holder.showListener != null) {
            holder.showListener.onShowError(code, message);
        }
        if (holder.outerAd.eventListener != null) {
            holder.outerAd.eventListener.onShowError(holder.outerAd,code, message,holder.outerAd.contextExtra);
        }
    }

    @Override
    public void onVideoReward() {
        LoggerHelper.getInstance().d(RewardVideoAd.TAG, "onVideoReward");
        holder.outerAd.extraEventInfo.setRewardTimeGap(System.currentTimeMillis() - holder.outerAd.onAdShowTime);
        if (holder.showListener != null) {
            holder.showListener.onShowReward();
        }
        if (holder.outerAd.eventListener != null) {
            holder.outerAd.eventListener.onShowReward(holder.outerAd,holder.outerAd.contextExtra);
        }
    }
}
