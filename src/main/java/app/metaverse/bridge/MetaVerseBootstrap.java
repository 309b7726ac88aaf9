/*
 * Starts the MetaVerseCore engine with the extras in initExtras. Exposes LiveData for progress,
 * lock, message and status, and fills analytics maps with the current game's id, package, category
 * source and first-play flag. Services come from Koin through three lazy resolvers, so the first
 * getDataService call needs Koin started.
 */
package app.metaverse.bridge;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account.storage.AppKvStore;
import app.account.storage.GameDataStore;

import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.verse.lib.MetaVerseCore;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 虚拟世界初始化与埋点参数填充。
 */
public final class MetaVerseBootstrap {

    public static final MetaVerseBootstrap INSTANCE = null;

    public static Application application;

    /**
     * Each Lazy resolves its service on the first getValue and reuses it after that.
     */
    public static final Lazy<AppKvStore> dataServiceLazy = kotlin.LazyKt.lazy(ResolveDataServiceLazy.INSTANCE);

    public static final Lazy<app.interactor.DeviceInteractor> deviceInteractorLazy = kotlin.LazyKt.lazy(ResolveDeviceInteractorLazy.INSTANCE);

    public static final Lazy hostServiceLazy = kotlin.LazyKt.lazy(ResolveHostServiceLazy.INSTANCE);

    public static final MutableLiveData<Float> _progress = new MutableLiveData<>();
    public static final MutableLiveData<Boolean> _locked = new MutableLiveData<>();
    /**
     * Each read-only view is the same object as its mutable field, typed as LiveData.
     */
    public static final LiveData<Boolean> locked = _locked;
    public static final MutableLiveData<String> _message = new MutableLiveData<>();
    public static final LiveData<String> message = _message;
    public static final MutableLiveData<Float> _progressValue = new MutableLiveData<>();
    public static final LiveData<Float> progressValue = _progressValue;
    public static final MutableLiveData<Pair<Boolean, String>> _status = new MutableLiveData<>();
    public static final LiveData<Pair<Boolean, String>> status = _status;
    public static final AtomicInteger initCount = new AtomicInteger(0);

    // 初始化配置参数
    public static final Map<String, Object> initExtras = new LinkedHashMap<>();

    // 获取业务数据服务
    public static AppKvStore getDataService() {
        return (AppKvStore) dataServiceLazy.getValue();
    }

    // 收集并填充埋点核心参数
    public static void fillAnalyticsParams(Map<String, Object> analyticsParams) {
        String currentPkg = MetaVerseCore.bridge().currentGamePkg();
        GameDataStore storeLocation = getDataService().getGameDataStore();

        ResIdBean wrapperResId = storeLocation.getResIdBeanShow(currentPkg);
        // A package with no stored ResIdBean gets a new one, so show_categoryid records that
        // bean's default source.
        if (wrapperResId == null) {
            wrapperResId = new ResIdBean();
        }

        boolean firstStart = getDataService().getGameDataStore().isFirstLaunch(currentPkg);
        String currentId = MetaVerseCore.bridge().currentGameId();

        // These keys overwrite any existing ones in the caller's map. game_type is always "ts",
        // and isfirstplay is "yes" or "no".
        analyticsParams.put("gameid", currentId);
        analyticsParams.put("packagename", currentPkg);
        analyticsParams.put("show_categoryid", String.valueOf(wrapperResId.source));
        analyticsParams.put("isfirstplay", firstStart ? "yes" : "no");
        analyticsParams.put("game_type", "ts");
    }

    // 初始化底层虚拟游戏引擎内核
    public static void init(Context appContext) {
        // Set to 1 rather than incremented, so repeated init calls leave it at 1.
        initCount.set(1);
        MetaVerseCore.get().initialize(appContext, initExtras);
        Object[] params = new Object[]{"MetaVerse Version " + MetaVerseCore.get().version()};
        // Joining the single-element array gives just the version string. Timber then formats the
        // pair as "META-VERSE:: MetaVerse Version <version>".
        Object[] debugTag = new Object[]{"META-VERSE::", kotlin.collections.ArraysKt.joinToString(params, ", ", "", "", -1, "...", null)};
        Timber.d("%s %s", debugTag);
    }
}
