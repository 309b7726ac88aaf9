/*
 * Takes the result of a showVideoAd load and either shows the first ad or reports error 10001 to
 * the caller's show listener. Each callback first clears AdDeployManager.isVideoLoading so a new
 * showVideoAd can start a load.
 */
package app.ad;

import android.app.Activity;

import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

final class VideoShowListener implements IMultiVideoAd.IMultiVideoAdLoadListener {

    private final String gameId;
    private final Activity activity;
    private final IMultiVideoAd.IMultiVideoAdListener adListener;
    private final ContextExtra contextExtra;

    VideoShowListener(String gameId, Activity activity, IMultiVideoAd.IMultiVideoAdListener adListener, ContextExtra contextExtra){
        this.gameId = gameId;
        this.activity = activity;
        this.adListener = adListener;
        this.contextExtra = contextExtra;
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        // Cleared before reporting, so the caller can retry at once from its error callback.
        AdDeployManager.isVideoLoading = false;

        LoggerHelper.getInstance().d("b", "showVideoAd onAdLoadFailed");
        // With a null adListener, the failure ends silently.
        if (adListener != null) {
            adListener.onShowError(10001, "ad not ready");
        }
    }

    @Override
    public void onAdReceived(List<IMultiVideoAd> list) {
        // Ends the pending load that LoadListenerWrapper let through while the flag was still
        // true.
        AdDeployManager.isVideoLoading = false;
        LoggerHelper.getInstance().d("b", "showVideoAd onAdReceived", gameId, list);
        if (list != null && list.size() > 0) {
            // Only the first ad is shown; any later entries in the list are ignored.
            IMultiVideoAd iMultiVideoAd = list.get(0);
            LoggerHelper.getInstance().d("b", "showVideoAd onAdReceived ad ", iMultiVideoAd);
            if (iMultiVideoAd != null) {
                // 渲染并展示广告
                iMultiVideoAd.showAd(activity, adListener, contextExtra);
            } else {
                LoggerHelper.getInstance().d("b", "showVideoAd onAdReceived ad is null");
                if (adListener != null) {
                    adListener.onShowError(10001, "ad not ready");
                }
            }
        } else {
            LoggerHelper.getInstance().d("b", "showVideoAd onAdReceived ads is null");
            if (adListener != null) {
                adListener.onShowError(10001, "ad not ready");
            }
        }
    }
}
