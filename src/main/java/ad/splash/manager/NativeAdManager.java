/*
 * Loads native feed ads. load writes the caller's uid and libra group into MetaApp and reports the
 * requested count under type code 2. It then starts a NativeLoadTask on the main thread with a new
 * NativeLoader for the position. processAds keeps only JerryNativeAd instances. Callers get the
 * single instance through getInstance, which logs each request.
 */
package ad.splash.manager;

import com.meta.android.jerry.manager.INativeAdManager;
import com.meta.android.jerry.protocol.LoadConfig;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.INativeAd;
import com.meta.android.jerry.protocol.ad.rawnative.JerryNativeAd;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.log.LoggerHelper;

import app.ad.manager.AbstractAdManager;
import app.ad.nativead.NativeLoader;
import app.ad.nativead.NativeLoadTask;
import app.thread.ThreadDispatcher;
import ad.event.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告调度管理器
 */
public class NativeAdManager extends AbstractAdManager implements INativeAdManager {

    private NativeAdManager() {
        // Type code 2 identifies native ads to AbstractAdManager and matches the code load passes
        // to reportPoolCount.
        super(2);
    }

    /**
     * Logs on every call, not only the first. The instance itself is created once, when
     * NativeAdManagerHolder is first initialized.
     */
    public static NativeAdManager getInstance() {
        LoggerHelper.getInstance().d("k", "create native ad manager");
        return NativeAdManagerHolder.INSTANCE;
    }

    @Override
    public void load(final LoadConfig loadConfig, final INativeAd.INativeAdLoadListener adLoadListener) {
        final int prid = loadConfig.getPos();
        final int count = loadConfig.getCount();
        // 初始化基础信息
        MetaApp.setUid(loadConfig.getAppUid());
        MetaApp.setLibraGroup(loadConfig.getLibraGroup());
        // 统计
        AdEventReporter.reportPoolCount(2, prid, count);
        LoggerHelper.getInstance().d("k", "create native ad manager");
        final NativeLoader loader = new NativeLoader(prid);
        // 开始进行广告的加载
        ThreadDispatcher.runOnMainThread(new NativeLoadTask(loader,adLoadListener,count));
    }

    @Override
    public <T extends BaseAd> List<T> processAds(List<BaseAd> ads) {
        // Keeps the input order and drops anything that is not a JerryNativeAd. The raw list and
        // unchecked cast to T mean the caller must ask for a type that JerryNativeAd satisfies.
        List result = new ArrayList();
        for (BaseAd ad : ads) {
            if (ad instanceof JerryNativeAd) {
                result.add((T) ad);
            }
        }
        return result;
    }


    public static class NativeAdManagerHolder {
        public static final NativeAdManager INSTANCE = new NativeAdManager();
    }

}
