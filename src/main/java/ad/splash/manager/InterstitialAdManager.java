/*
 * Loads interstitial ads and filters them. load writes identity data into MetaApp, caches the
 * LoadConfig by position, and reports the requested count. It then clamps the timeout and starts
 * an InterstitialLoadTask on the main thread with a new InterstitialLoader for the position.
 * processAds keeps only interstitial ads. The single instance is reached through
 * InterstitialAdManagerHolder.
 */
package ad.splash.manager;

import com.meta.android.jerry.manager.IMultiInterstitialAdManager;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiInterstitialAd;
import com.meta.android.jerry.protocol.base.MetaApp;

import app.ad.manager.AbstractAdManager;
import app.ad.interstitial.InterstitialLoader;
import app.ad.interstitial.InterstitialLoadTask;
import app.thread.ThreadDispatcher;
import ad.event.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告调度管理器
 */

public class InterstitialAdManager extends AbstractAdManager implements IMultiInterstitialAdManager {

    private InterstitialAdManager() {
        // Type code 3 identifies interstitials to AbstractAdManager and matches the code that load
        // passes to reportPoolCount.
        super(3);
    }


    @Override
    public void load(LoadConfig loadConfig, IMultiInterstitialAd.IMultiInterstitialAdLoadListener adLoadListener, long timeout) {
        int prid = loadConfig.getPos();
        int count = loadConfig.getCount();
        // A timeout above 0 and below 60000 ms is kept; any other value becomes 60000. For
        // example, 5000 stays 5000, while 0, -1 and 90000 all become 60000.
        long time = timeout > 0 && timeout < 60 * 1000 ? timeout : 60 * 1000;
        // 初始化基础信息
        MetaApp.setUid(loadConfig.getAppUid());
        MetaApp.setLibraGroup(loadConfig.getLibraGroup());
        // 缓存此条加载配置
        LoadConfigCache.StoreHolder.instance.putLoadConfig(prid, loadConfig);
        // 统计
        AdEventReporter.reportPoolCount(3, prid, count);
        InterstitialLoader loader = new InterstitialLoader(prid);
        // 开始进行广告的加载
        ThreadDispatcher.runOnMainThread(new InterstitialLoadTask(loader, adLoadListener, count, time));
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseAd> List<T> processAds(List<BaseAd> ads) {
        // Keeps the input order and drops anything that is not an IMultiInterstitialAd. The
        // unchecked cast to T relies on the caller asking for a type that interstitials satisfy.
        List result = new ArrayList();
        for (BaseAd ad : ads) {
            if (ad instanceof IMultiInterstitialAd) {
                result.add((T) ad);
            }
        }
        return result;
    }

    public static class InterstitialAdManagerHolder {
        public static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    }

}
