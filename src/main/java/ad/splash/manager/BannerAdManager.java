/*
 * Loads banner ads and filters them. load writes the caller's uid and libra group into MetaApp,
 * caches the LoadConfig by position, and reports the requested count. It then starts a
 * MultiBannerLoadTask on the main thread with a new controller for that position. processAds
 * narrows a mixed ad list to banner ads. The single instance is reached through
 * BannerAdManagerHolder.
 */
package ad.splash.manager;

import com.meta.android.jerry.manager.IMultiBannerAdManager;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiBannerAd;
import com.meta.android.jerry.protocol.base.MetaApp;

import app.ad.manager.AbstractAdManager;
import app.thread.ThreadDispatcher;
import ad.event.report.AdEventReporter;
import ad.multibanner.MultiBannerController;
import ad.multibanner.MultiBannerLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 横幅广告调度管理器
 */

public class BannerAdManager extends AbstractAdManager implements IMultiBannerAdManager {

    private BannerAdManager() {
        // Type code 4 identifies banners to AbstractAdManager and is the same code load passes to
        // reportPoolCount.
        super(4);
    }


    @Override
    public void load(LoadConfig loadConfig, IMultiBannerAd.IMultiBannerAdLoadListener adLoadListener, long timeout) {
        final int prid = loadConfig.getPos();
        final int count = loadConfig.getCount();
        // 初始化基础信息
        MetaApp.setUid(loadConfig.getAppUid());
        MetaApp.setLibraGroup(loadConfig.getLibraGroup());
        // 缓存此条加载配置
        LoadConfigCache.StoreHolder.instance.putLoadConfig(prid, loadConfig);
        // 统计
        AdEventReporter.reportPoolCount(4, prid, count);
        MultiBannerController controller = new MultiBannerController(prid);
        // 开始进行广告的加载
        ThreadDispatcher.runOnMainThread(new MultiBannerLoadTask(controller, adLoadListener, count));
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseAd> List<T> processAds(List<BaseAd> ads) {
        // Keeps the input order and drops every ad that is not an IMultiBannerAd, so an empty
        // input gives an empty list. The cast to T is not checked at runtime, so the caller must
        // ask for a type that banner ads satisfy.
        List result = new ArrayList();
        for (BaseAd ad : ads) {
            if (ad instanceof IMultiBannerAd) {
                result.add((T) ad);
            }
        }
        return result;
    }

    public static class BannerAdManagerHolder {
        public static final BannerAdManager INSTANCE = new BannerAdManager();
    }

}
