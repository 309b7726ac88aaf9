/*
 * Bridges the ad SDK's playback callbacks for one loaded full-screen video to the owning
 * FullScreenVideoAd, which it reaches through the load listener's outer field. Each callback
 * stamps a timing gap on the ad's extraEventInfo. It then notifies the per-show listener that
 * showAd stored on the load listener, and then the ad's event listener, skipping either one when
 * it is null. onAdShow records the show time that the later click, skip, complete and close gaps
 * are measured from, so those gaps rely on a show or show error having come first.
 */
package app.ads.video;

import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.sdk.common.log.LoggerHelper;

public class FullScreenInteractionListener implements IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener {
    /**
     * The load listener that created this object; it carries the current show listener and,
     * through outer, the ad's timing and event state.
     */
    public final FullScreenVideoAd.FullScreenLoadListener fullScreenListener;

    public FullScreenInteractionListener(FullScreenVideoAd.FullScreenLoadListener fullScreenLoadListener) {
        this.fullScreenListener = fullScreenLoadListener;
    }

    @Override
    public void onAdShow() {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onVideoShow", fullScreenListener.outer.adInfo.getProvider(), fullScreenListener.outer.adInfo.getUnitId());
        // This is the start point for the click, skip, complete and close gaps below; an ad loaded
        // at 1000 ms and shown at 4000 ms gets a show gap of 3000 ms.
        fullScreenListener.outer.onAdShowTime = System.currentTimeMillis();
        fullScreenListener.outer.extraEventInfo.setShowTimeGap(System.currentTimeMillis() - fullScreenListener.outer.onAdLoadedTime);
        if (fullScreenListener.showListener != null) {
            fullScreenListener.showListener.onShow(fullScreenListener.outer.getAdEventInfo());
        }
        if (fullScreenListener.outer.eventListener != null) {
            fullScreenListener.outer.eventListener.onShow(fullScreenListener.outer, fullScreenListener.outer.contextExtra);
        }
    }

    @Override
    public void onAdClicked() {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onVideoClick");
        fullScreenListener.outer.extraEventInfo.setClickTimeGap(System.currentTimeMillis() - fullScreenListener.outer.onAdShowTime);
        if (fullScreenListener.showListener != null) {
            fullScreenListener.showListener.onShowClick();
        }
        // The show listener hears every click, but the event listener is told only of the first
        // click per ad instance, because clickReported stays true afterward.
        if (fullScreenListener.outer.eventListener != null && !fullScreenListener.outer.clickReported) {
            fullScreenListener.outer.clickReported = true;
            fullScreenListener.outer.eventListener.onShowClick(fullScreenListener.outer, fullScreenListener.outer.contextExtra);
        }
    }

    @Override
    public void onShowSkip() {
    }

    @Override
    public void onClickSkip() {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onClickSkip");
        fullScreenListener.outer.extraEventInfo.setSkipTimeGap(System.currentTimeMillis() - fullScreenListener.outer.onAdShowTime);
        if (fullScreenListener.showListener != null) {
            fullScreenListener.showListener.onShowSkip();
        }
        if (fullScreenListener.outer.eventListener != null) {
            fullScreenListener.outer.eventListener.onShowSkip(fullScreenListener.outer, fullScreenListener.outer.contextExtra);
        }
    }

    @Override
    public void onAdComplete() {
        fullScreenListener.outer.extraEventInfo.setCompleteTimeGap(System.currentTimeMillis() - fullScreenListener.outer.onAdShowTime);
        if (fullScreenListener.showListener != null) {
            // Completion reaches the show listener as a reward, while the event listener receives
            // it as a completion.
            fullScreenListener.showListener.onShowReward();
        }
        if (fullScreenListener.outer.eventListener != null) {
            fullScreenListener.outer.eventListener.onShowComplete(fullScreenListener.outer, fullScreenListener.outer.contextExtra);
        }
    }

    @Override
    public void onAdClose() {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onVideoClose");
        fullScreenListener.outer.extraEventInfo.setShowCloseTimeGap(System.currentTimeMillis() - fullScreenListener.outer.onAdShowTime);
        if (fullScreenListener.showListener != null) {
            fullScreenListener.showListener.onShowClose();
        }
        if (fullScreenListener.outer.eventListener != null) {
            fullScreenListener.outer.eventListener.onShowClose(fullScreenListener.outer, fullScreenListener.outer.contextExtra);
        }
    }

    @Override
    public void onAdShowError(int code, String message) {
        LoggerHelper.getInstance().d(FullScreenVideoAd.TAG, "onVideoError", code, message);
        // A show error also sets the show time, so any later gap is measured from the error; its
        // own gap is measured from load time, like a normal show.
        fullScreenListener.outer.onAdShowTime = System.currentTimeMillis();
        fullScreenListener.outer.extraEventInfo.setShowErrorTimeGap(System.currentTimeMillis() - fullScreenListener.outer.onAdLoadedTime);
        if (fullScreenListener.showListener != null) {
            fullScreenListener.showListener.onShowError(code, message);
        }
        if (fullScreenListener.outer.eventListener != null) {
            fullScreenListener.outer.eventListener.onShowError(fullScreenListener.outer, code, message, fullScreenListener.outer.contextExtra);
        }
    }
}
