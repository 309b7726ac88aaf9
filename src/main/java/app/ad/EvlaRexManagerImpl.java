/*
 * Implements IEvlaRexManager as a singleton over AdDeployManager. verify and isVideoAdReady call
 * checkDeployConfig first and then read configMap or positionMap. A missing config is fetched
 * asynchronously, so the first query for a new key can return false while the sync runs. The
 * prepare methods schedule a sync with an ad type that limits preloading. showVideoAd checks the
 * position against the config, allows one pending load through AdDeployManager.isVideoLoading, and
 * passes the result to VideoShowListener.
 */
package app.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.meta.android.jerry.JerryApi;
import com.meta.android.jerry.manager.IEvlaRexManager;
import com.meta.android.jerry.protocol.ContextExtra;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.sdk.common.log.LoggerHelper;

import app.ad.config.model.AdDeploy;
import ads.manager.listener.VideoAdListener;

import java.util.ArrayList;
import java.util.List;

public final class EvlaRexManagerImpl implements IEvlaRexManager {

    public static class Holder {
        public static final IEvlaRexManager instance = new EvlaRexManagerImpl();
    }

    private EvlaRexManagerImpl() {
    }

    @Override
    public boolean verify(String appKey, String adName) {
        // Returns true only when an applied config exists and its appKey field equals adName;
        // TextUtils.equals also counts two nulls as equal.
        AdDeployManager.Holder.instance.checkDeployConfig(appKey);
        LoggerHelper.getInstance().d("b", "verify", appKey, adName);
        AdDeploy config = AdDeployManager.Holder.instance.configMap.get(appKey);
        return config != null && TextUtils.equals(adName, config.appKey);
    }

    @Override
    public boolean isVideoAdReady(String appKey) {
        // Ready means the config is applied and has positions. notifyDeployConfig stores only
        // configs with placements, so the two normally hold together.
        AdDeployManager manager = AdDeployManager.Holder.instance;

        manager.checkDeployConfig(appKey);
        List<Integer> posList = AdDeployManager.Holder.instance.positionMap.get(appKey);
        return !TextUtils.isEmpty(appKey) && manager.configMap.containsKey(appKey) && posList != null && posList.size() > 0;
    }

     @Override
    public void prepareInterstitialAd(String appKey) {
        // The number becomes notifyDeployConfig's adTypeLib, and only placements whose
        // getAdTypeLib matches it are preloaded. prepareFullVideoAd and prepareRrVideoAd both pass
        // 1, so they preload the same placements.
        AdDeployManager.Holder.instance.prepareAsync(appKey, 3);
    }

    @Override
    public void prepareFullVideoAd(String appKey) {
        AdDeployManager.Holder.instance.prepareAsync(appKey, 1);
    }

    @Override
    public void prepareRrVideoAd(String appKey) {
        AdDeployManager.Holder.instance.prepareAsync(appKey, 1);
    }

    @Override
    public void prepareBannerAd(String appKey) {
        AdDeployManager.Holder.instance.prepareAsync(appKey, 4);
    }

    @Override
    public void setAllImmediatelyLoadPos(boolean isDeferred, List<String> posList) {
        AdDeployManager adDeployManager = AdDeployManager.Holder.instance;
        // Writes the static flag through the instance; true turns off every preload in preloadAd.
        adDeployManager.allPreload = isDeferred;
        // A null or empty list keeps the earlier immediate positions rather than clearing them.
        if (posList != null && !posList.isEmpty()) {
            List<String> positions = new ArrayList<>();
            for (String pos : posList) {
                // Trimmed so an entry like " 5" matches String.valueOf(5) in preloadAd.
                positions.add(pos.trim());
            }
            adDeployManager.immediatePositions = positions;
        }
    }

    @Override
    public void showVideoAd(Activity activity, String appKey, int position, IMultiVideoAd.IMultiVideoAdListener adListener) {

        AdDeployManager deployManager= AdDeployManager.Holder.instance;
        LoggerHelper.getInstance().d("b", "checkPos", position);
        deployManager.checkDeployConfig(appKey);
        List<Integer> posList = deployManager.positionMap.get(appKey);
        // With a null list (no applied config yet), the requested position is used unchanged. An
        // unknown position is replaced by the first configured one only when that is positive.
        // Example: a request for 7 with [3, 9] becomes 3, but with [0, 9] it stays 7.
        if (posList != null && !posList.contains(position)) {
            LoggerHelper.getInstance().d("b", "checkPos pos传入错误，没有在后台配置", position);
            Integer appConfigFirstPos = posList.get(0);
            if (appConfigFirstPos != null && appConfigFirstPos > 0) {
                position = appConfigFirstPos;
                LoggerHelper.getInstance().d("b", "checkPos 修正游戏传入的pos", position, "appConfigFirstPos", appConfigFirstPos);
            }
        }
        LoggerHelper.getInstance().d("b", "showVideoAd", appKey, position);
        ContextExtra extra = new ContextExtra.Builder().setPos(position).setGame(appKey).build();
        if (position > 0) {
            // If a load is already pending, this call does nothing and adListener receives no
            // callback.
            if (!AdDeployManager.isVideoLoading) {
                AdDeployManager.isVideoLoading = true;
                // The wrapper forwards results to VideoShowListener and reports a timeout to
                // adListener after 8100 ms if no callback comes first.
                JerryApi.get().getMultiVideoAdManger().load(
                        new LoadConfig.Builder(position).build(),
                        new AdDeployManager.LoadListenerWrapper(
                                new VideoShowListener(appKey, activity, adListener, extra),
                                adListener, 8100L),
                        8000L);
            }
        } else {
            // A position of 0 or less, including a fallback rejected above, ends with error 10001.
            AdDeployManager.isVideoLoading = false;
            LoggerHelper.getInstance().d("b", "showVideoAd pos < 1");
            ((VideoAdListener) adListener).onShowError(10001, "ad not ready");
        }
    }
}
