/*
 * Keeps the current ad strategy as an AdPlacementState, plus lookup maps built from it. Per
 * position, the maps hold the placement, ad type library and video type; per ad type, they hold
 * placements and position ids; provider configs are keyed by provider id. A strategy comes from a
 * preferences copy in the constructor, an encrypted cache file, or a bundled encrypted asset as
 * the last fallback. applyStrategy swaps in a newer strategy, rebuilds the maps, may start
 * provider SDK init, saves the splash provider key, notifies listeners and starts preloading.
 * Joint operation placements are kept apart and re-added after every reindex.
 */
package ad.splash.manager;

import android.content.res.AssetManager;

import app.ad.config.model.AdPlacementState;
import app.ad.config.model.AdProvider;
import app.ad.config.model.GlobalParameter;
import app.ads.load.task.PreloadManager;
import app.util2.DesUtil;
import app.util2.StreamUtil;
import com.meta.android.jerry.bean.AdItem;
import com.meta.android.jerry.bean.AdPlacement;
import com.meta.android.jerry.protocol.Wrapper;
import com.meta.android.jerry.protocol.annotation.WorkThread;
import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.jerry.protocol.util.ThreadMgr;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.meta.android.sdk.common.util.SharedPrefUtil;
import com.meta.android.sdk.common.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdStrategyManager {

    /**
     * Volatile, so other threads see the latest reference. The strategy is replaced as a whole,
     * never changed in place here.
     */
    public volatile AdPlacementState strategy;

    /**
     * Counts read attempts across every call to loadLocalStrategy and is never reset. After a
     * first call that used all three attempts, a later call still reads once, because the do-while
     * body always runs before the check.
     */
    public int retryCount = 0;
    /**
     * Makes sure StrategyInitTask is queued at most once per instance, whether the request comes
     * from loadLocalStrategy or applyStrategy.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Instance field initializers run before this body, so the maps below already exist. A
     * strategy seeded here is not indexed; the maps stay empty until indexPlacements or
     * applyStrategy runs. A missing or empty preference value leaves strategy null.
     */
    public AdStrategyManager(WrapperInitCallback launcherCallback) {
        if (strategy == null) {
            //local config first
            String local = SharedPrefUtil.getString(AppState.AppStateHolder.instance.application, "sp_jerry", "sp_strategy", null);
            if (!StringUtil.isEmpty(local)) {
                try {
                    AdPlacementState state = new AdPlacementState();
                    // strategy is assigned only after loadFrom returns. A JSON error therefore
                    // leaves it null and ends the constructor through the return below.
                    state.loadFrom(new JSONObject(local));

                    strategy = state;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /* Map<Ad Pos ID, Ads Type> */
    public final Map<Integer /*pos*/, Integer /*adTypeLib*/> posAdTypeLib = new ConcurrentHashMap<>();
    /* Map<Ad Type, Set < Ad Pos ID>>*/
    public final Map<Integer /*adTypeLib*/, Set<Integer> /*pos*/> posIdsByAdType = new ConcurrentHashMap<>();

    // AdPlacement 数据
    /* Map<Ad Pos ID, Placement>*/
    public final Map<Integer /*pos*/, AdPlacement> posPlacements = new ConcurrentHashMap<>();
    /* Map<Ad type, Set < AdPlacement >> */
    public final Map<Integer /*adTypeLib*/, Set<AdPlacement>> placementsByAdType = new ConcurrentHashMap<>();


    // GlobalParameter 数据
    /* Map<Provider ID, Ad Provider Config >*/
    public final Map<String, AdProvider> providerConfigs = new ConcurrentHashMap<>();


    /* Map<Ad Pos ID, video type >*/
    public final Map<Integer, Integer> posVideoTypes = new ConcurrentHashMap<>();


    /**
     * Copy-on-write lets listeners be added while applyStrategy iterates; iteration sees the set
     * as it was when the loop began.
     */
    public final Set<StrategyListener> strategyListeners = new CopyOnWriteArraySet<>();


    /**
     * This is computed when the class loads, so AppState's application must be set before
     * AdStrategyManager is first touched.
     */
    public final static String strategyFilePath = AppState.AppStateHolder.instance.application.getCacheDir().getAbsolutePath() + "/ssp_strategy.txt";
    public static final String TAG = "c";
    public static final String ST_DEF = "common";

    /* Map<Ad Pos ID, joint operation placement> */
    public final Map<Integer, AdPlacement> jointOperationAds = new ConcurrentHashMap<>();


    public boolean isValidStrategy(AdPlacementState strategy) {
        // A state object returned after a failed read or parse counts only if it still carries a
        // positive timestamp.
        return strategy != null && strategy.lastTimestamp > 0;
    }

    /**
     * Set once loadLocalStrategy finishes its attempts, whether or not it found a valid strategy.
     */
    public final AtomicBoolean localLoaded = new AtomicBoolean(false);


    @WorkThread
    public void loadLocalStrategy() {
        long logStamp = System.currentTimeMillis();

        LoggerHelper.getInstance().d(TAG, "readLocalAdStrategy");
        AdPlacementState config;
        // On a first call with no valid strategy, retryCount goes 0 to 1, 1 to 2, then 2 to 3, and
        // the loop stops after three reads. When the cache file is absent, each read falls back to
        // the same asset, so the retries repeat that asset read.
        do {
            config = readLocalStrategy();
            retryCount++;
        } while (retryCount < 3 && !isValidStrategy(config));

        localLoaded.set(true);
        LoggerHelper.getInstance().d(TAG, "readLocalAdStrategy config time:", System.currentTimeMillis() - logStamp + "ms");

        // fromLocal is false here even though the config came from disk. That path runs the
        // pre-splash SDK init and queues StrategyInitTask unless one was already queued. With no
        // valid config, only the init task is queued.
        if (isValidStrategy(config)) {
            applyStrategy(config, false);
        } else if (!initStarted.getAndSet(true)) {
            //没有本地缓存
            ThreadMgr.exec(new StrategyInitTask(this));
        }
        LoggerHelper.getInstance().d(TAG, "ad strategy config sync finished");
    }



    /**
     * strategy must be non-null before this is called. When the provider list is missing or empty,
     * the existing map is kept, not cleared.
     */
    public final void indexProviderConfigs() {
        if (strategy.globalParameter == null || strategy.globalParameter.providers == null || strategy.globalParameter.providers.isEmpty()) {
            return;
        }

        // The map is cleared and then refilled. A concurrent reader can see it empty in between,
        // and getProviderConfig then tries to rebuild it.
        providerConfigs.clear();
        for (AdProvider adProvider : strategy.globalParameter.providers) {
            // If two providers share an id, the later one in the list wins.
            providerConfigs.put(adProvider.provider, adProvider);
        }
    }


    /**
     * 按点位和广告类型索引策略
     */
    public final void indexPlacements() {
        // strategy must be non-null here. An empty or missing placement list leaves every existing
        // index untouched, including joint operation entries.
        if (strategy.placements == null || strategy.placements.isEmpty()) {
            return;
        }

        // placementsByAdType and posIdsByAdType are not cleared, because each of their five keys
        // is overwritten with a fresh set below.
        posAdTypeLib.clear();
        posVideoTypes.clear();
        posPlacements.clear();
        Set<AdPlacement> typeLib2 = new HashSet<>();
        Set<AdPlacement> typeLib1 = new HashSet<>();
        Set<AdPlacement> splash = new HashSet<>();
        Set<AdPlacement> typeLib3 = new HashSet<>();
        Set<AdPlacement> typeLib4 = new HashSet<>();
        // When two placements share a pos, the per-position maps keep the later one. The type sets
        // built here keep both, unless AdPlacement equality merges them.
        for (AdPlacement placement : strategy.placements) {
            posAdTypeLib.put(placement.getPos(), placement.getAdTypeLib());
            posVideoTypes.put(placement.getPos(), placement.getVideoType());
            posPlacements.put(placement.getPos(), placement);
            // Type codes 0 through 4 each get their own set. Any other value stays in posAdTypeLib
            // but lands in no type set.
            if (placement.getAdTypeLib() == 2) {
                typeLib2.add(placement);
            } else if (placement.getAdTypeLib() == 1) {
                typeLib1.add(placement);
            } else if (placement.getAdTypeLib() == 0) {
                splash.add(placement);
            } else if (placement.getAdTypeLib() == 3) {
                typeLib3.add(placement);
            } else if (placement.getAdTypeLib() == 4) {
                typeLib4.add(placement);
            } else {
                LoggerHelper.getInstance().d(TAG, "ad lib type parameter error");
            }

        }

        placementsByAdType.put(2, typeLib2);
        placementsByAdType.put(1, typeLib1);
        placementsByAdType.put(0, splash);
        placementsByAdType.put(3, typeLib3);
        placementsByAdType.put(4, typeLib4);

        Set<Integer> typeLib2Ids = new HashSet<>();
        Set<Integer> typeLib1Ids = new HashSet<>();
        Set<Integer> splashIds = new HashSet<>();
        Set<Integer> typeLib3Ids = new HashSet<>();
        Set<Integer> typeLib4Ids = new HashSet<>();
        // Position ids come from posAdTypeLib, not from the placement list. A pos overridden by a
        // later placement is therefore listed only under its final type.
        for (Map.Entry<Integer, Integer> sspPlacementsEntry : posAdTypeLib.entrySet()) {
            if (sspPlacementsEntry.getValue() == 2) {
                typeLib2Ids.add(sspPlacementsEntry.getKey());
            } else if (sspPlacementsEntry.getValue() == 1) {
                typeLib1Ids.add(sspPlacementsEntry.getKey());
            } else if (sspPlacementsEntry.getValue() == 0) {
                splashIds.add(sspPlacementsEntry.getKey());
            } else if (sspPlacementsEntry.getValue() == 3) {
                typeLib3Ids.add(sspPlacementsEntry.getKey());
            } else if (sspPlacementsEntry.getValue() == 4) {
                typeLib4Ids.add(sspPlacementsEntry.getKey());
            } else {
                LoggerHelper.getInstance().d(TAG, "ad lib type parameter error");
            }
        }
        posIdsByAdType.put(2, typeLib2Ids);
        posIdsByAdType.put(1, typeLib1Ids);
        posIdsByAdType.put(0, splashIds);
        posIdsByAdType.put(3, typeLib3Ids);
        posIdsByAdType.put(4, typeLib4Ids);
        // The clears above removed joint operation placements, so they are added back here. A
        // joint placement with the same pos as a strategy placement replaces it in the
        // per-position maps.
        for (AdPlacement jointPlacement : jointOperationAds.values()) {
            addPlacement(jointPlacement);
        }
    }

    /**
     * Merges one placement into the live indexes without clearing anything. The type sets receive
     * it only if a set for its type already exists, which happens after indexPlacements runs;
     * before that, only the per-position maps change. If the pos had another type earlier, it
     * stays in that type's id set too.
     */
    public final void addPlacement(AdPlacement placement) {
        posAdTypeLib.put(placement.getPos(), placement.getAdTypeLib());
        posVideoTypes.put(placement.getPos(), placement.getVideoType());
        try {
            Set<Integer> ids = posIdsByAdType.get(placement.getAdTypeLib());
            if (ids != null) {
                ids.add(placement.getPos());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        posPlacements.put(placement.getPos(), placement);
        try {
            Set<AdPlacement> pl = placementsByAdType.get(placement.getAdTypeLib());
            if (pl != null) {
                pl.add(placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public AdProvider getProviderConfig(String providerId) {
        // When the map is empty, the strategy is loaded from local storage only if none is set,
        // and the provider index is rebuilt. The method returns null if the map is still empty or
        // the id is absent.
        if (providerConfigs == null || providerConfigs.isEmpty()) {
            LoggerHelper.getInstance().d(TAG, "adProviderConfigMap null");
            if (strategy == null) { //防空配置
                LoggerHelper.getInstance().d(TAG, "readLocalAdStrategy");
                // readLocalStrategy never returns null, because it falls back to a new asset-based
                // state. This lets indexProviderConfigs below dereference strategy.
                strategy = readLocalStrategy();
            }
            indexProviderConfigs();
        }

        if (providerConfigs == null || providerConfigs.isEmpty()) {
            return null;
        }

        // ConcurrentHashMap rejects a null key, so providerId must be non-null once the map has
        // entries.
        if (providerConfigs.containsKey(providerId)) {
            return providerConfigs.get(providerId);
        } else {
            LoggerHelper.getInstance().d(TAG, "adapter config not found", providerId);
        }

        return null;
    }

    // 获取点位对应广告类型
    public int getAdTypeLib(int pos) {
        // -1 means the index is empty or the pos is unknown. Unlike getPlacement, this lookup
        // never triggers a local reload.
        if (posAdTypeLib == null || posAdTypeLib.isEmpty()) {
            return -1;
        }

        if (posAdTypeLib.containsKey(pos)) {
            return posAdTypeLib.get(pos);
        }

        LoggerHelper.getInstance().d(TAG, "ad lib type info not found");

        return -1;
    }


    public int getVideoType(int pos) {
        // 2 is returned both when the index is empty and when the pos is unknown.
        if (posVideoTypes == null || posVideoTypes.isEmpty()) {
            return 2;
        }

        if (posVideoTypes.containsKey(pos)) {
            return posVideoTypes.get(pos);
        }

        LoggerHelper.getInstance().d(TAG, "ad videoType info not found");

        return 2;
    }

    public final AdPlacement findPlacement(int pos) {
        // A plain lookup with no reload: it returns null when the index is empty or the pos is
        // absent.
        if (posPlacements == null || posPlacements.isEmpty()) {
            return null;
        }

        if (posPlacements.containsKey(pos)) {
            return posPlacements.get(pos);
        }

        LoggerHelper.getInstance().d(TAG, "pos ad config not found : " + pos);

        return null;
    }

    // 获取点位配置的所有数据
    public AdPlacement getPlacement(int pos) {
        AdPlacement placement = findPlacement(pos);

        LoggerHelper.getInstance().d(TAG, "getPosConfig", pos, placement);

        // The reload happens only when the pos is missing and no strategy is set. If a strategy
        // exists but lacks the pos, the result is null. The reloaded strategy skips applyStrategy,
        // so listeners are not told and providers are not indexed here.
        if (placement == null && strategy == null) {
            strategy = readLocalStrategy();
            indexPlacements();
            placement = findPlacement(pos);

            LoggerHelper.getInstance().d(TAG, "getPosConfig local", (Object) placement);
        }

        return placement;
    }

    // 获取全局参数
    public GlobalParameter getGlobalParameter() {
        if (strategy != null) {
            LoggerHelper.getInstance().d(TAG, "getGlobalParameter", strategy.globalParameter);
            return strategy.globalParameter;
        }

        // With no strategy set, every call reads local storage again and does not keep the result.
        AdPlacementState config = readLocalStrategy();
        LoggerHelper.getInstance().d(TAG, "getGlobalParameter local", config.globalParameter);

        return config.globalParameter;
    }

    // 读取assets策略
    public final AdPlacementState readAssetStrategy() {
        // Reads assets/strategy.txt, decrypts it with the same key as the cache file, and parses
        // the JSON. Any failure is logged, and the new AdPlacementState is returned anyway, so the
        // result is never null.
        LoggerHelper.getInstance().d(TAG, "read assets");
        AdPlacementState strategy = new AdPlacementState();

        try {
            AssetManager am = AppState.AppStateHolder.instance.application.getResources().getAssets();
            InputStream inputStream = am.open("strategy.txt");

            if (inputStream != null) {
                String strAssetsJsonData = StreamUtil.readStreamToString(inputStream);
                final String tmpKey = "STRATEGY_KEY_PLACEHOLDER";
                String decryData = DesUtil.decrypt(strAssetsJsonData, tmpKey);
                strategy.loadFrom(new JSONObject(decryData));
            }

        } catch (Exception e) {
            e.printStackTrace();

            LoggerHelper.getInstance().d(TAG, e.toString());
        }

        return strategy;
    }

    // 读取本地存储策略
    public AdPlacementState readLocalStrategy() {
        // Reads the cache file as UTF-8, decrypts it and parses it. The asset is used when the
        // file is absent, empty, or decrypts to an empty string. A JSON parse failure still
        // returns the state object and does not fall back to the asset.
        boolean exist = false;
        try {
            File file = new File(strategyFilePath);
            exist = file.exists();
        } catch (Exception e) {
            LoggerHelper.getInstance().d(TAG, e.toString());
        }

        if (exist) {
            File file = new File(strategyFilePath);
            StringBuilder builder = new StringBuilder();
            // Each read fills up to 8096 chars, and the loop appends chunks until read returns -1.
            char[] buffer = new char[8096];
            FileInputStream inputStream = null;
            InputStreamReader reader = null;
            try {
                inputStream = new FileInputStream(file);
                reader = new InputStreamReader(inputStream, "UTF-8");
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, read);
                }
            } catch (Throwable e) {
                LoggerHelper.getInstance().d(e.getMessage());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            String data = builder.toString();
            if (StringUtil.isEmpty(data)) {
                LoggerHelper.getInstance().d(TAG, "read file data is null");
            } else {
                String decryData = decrypt(data);
                if (!StringUtil.isEmpty(decryData)) {
                    AdPlacementState strategy = new AdPlacementState();
                    try {
                        strategy.loadFrom(new JSONObject(decryData));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return strategy;
                } else {
                    LoggerHelper.getInstance().d(TAG, "decrypt data is null");
                }
            }

        } else {
            LoggerHelper.getInstance().d(TAG, "no file");
        }

        return readAssetStrategy();
    }

    /**
     * Uses the same key as readAssetStrategy, so the cache file and the asset share one
     * encryption.
     */
    private String decrypt(String strData) {
        final String tmpKey = "STRATEGY_KEY_PLACEHOLDER";
        return DesUtil.decrypt(strData, tmpKey);
    }

    public final void applyStrategy(AdPlacementState newStrategy, boolean fromLocal) {
        LoggerHelper.getInstance().d(TAG, "ad strategy config update");

        //content update
        boolean changed;
        // The new strategy is taken only if none is set or its timestamp is newer. For example,
        // with a current timestamp of 100 and a new one of 100, changed is false and the old
        // strategy stays. The indexes are still rebuilt from whichever strategy is kept.
        if (strategy == null || newStrategy.lastTimestamp > strategy.lastTimestamp) {
            strategy = newStrategy;
            changed = true;
        } else {
            changed = false;
        }

        indexPlacements();
        indexProviderConfigs();

        if (!fromLocal) {
            // Before the splash, this walks position 5's parallel list and then its serial list.
            // Each provider that has both a registered wrapper and a provider config is
            // initialized. A provider listed twice is initialized twice.
            if (MetaApp.isPreSplash()) {
                LoggerHelper.getInstance().d(TAG, "startInitWrapper", Thread.currentThread());
                AdPlacement placement = getPlacement(5);
                GlobalParameter globalParameter = getGlobalParameter();
                if (placement != null && globalParameter != null) {
                    List<AdItem> list = new ArrayList<AdItem>();
                    LoggerHelper.getInstance().d(TAG, "getParallelList", placement.getParallelList());
                    list.addAll(placement.getParallelList());
                    list.addAll(placement.getSerialList());
                    for (AdItem adItem : list) {
                        Wrapper adapter = WrapperRegistry2.getWrapper(adItem.getProvider());
                        AdProvider adProvider = getProviderConfig(adItem.getProvider());
                        if (adapter != null && adProvider != null) {
                            adapter.init(AppState.AppStateHolder.instance.application, adProvider.appUniqueKey, new WrapperInitCallback(adProvider));
                        }
                    }
                }
            }

            // Queues StrategyInitTask only on the first request from either this method or
            // loadLocalStrategy.
            if (!initStarted.getAndSet(true)) {
                ThreadMgr.exec(new StrategyInitTask(this));
            }
        }

        // Takes whichever type 0 placement the HashSet yields first, then the first item of its
        // parallel list. For provider x, key k and unit u, the saved value is "x_k_u".
        Set<AdPlacement> placements = placementsByAdType.get(0);
        List<AdItem> items = null;
        if (placements != null && !placements.isEmpty()) {
            items = placements.iterator().next().getParallelList();
        }
        if (items != null && !items.isEmpty()) {
            // 保存开屏配置的广告平台
            AdItem adItem = items.get(0);
            AdProvider adProvider = providerConfigs.get(adItem.getProvider());
            if (adProvider != null) {
                String splashConfigKey = adItem.getProvider() + "_" + adProvider.appUniqueKey + "_" + adItem.getUnitId();
                SharedPrefUtil.saveString(AppState.AppStateHolder.instance.application,
                        "sp_jerry", "sp_splash_cfg", splashConfigKey);
            }
        }

        // Listeners are told only when the strategy was replaced. The lock also serializes
        // notifications from concurrent applyStrategy calls.
        if (changed) {
            //listener callback
            long logTime = fromLocal ? System.currentTimeMillis() : 0;
            synchronized (strategyListeners) {
                for (StrategyListener listener : strategyListeners) {
                    listener.onStrategyChanged(strategy);
                }
            }
        }

        // Preloading starts on every call, even when the strategy did not change.
        PreloadManager.SingletonHolder.INSTANCE.startPreload();
    }

    public interface StrategyListener {
        void onStrategyChanged(AdPlacementState state);
    }

    /**
     * A joint operation (game account) placement joins the strategy's index, so its ads load like
     * the strategy's own.
     */
    public void loadJointOperationAd(AdPlacement placement) {
        // The placement is remembered so indexPlacements restores it after later reindexes.
        // addPlacement puts it into the current indexes right away.
        jointOperationAds.put(placement.getPos(), placement);
        addPlacement(placement);
    }





    public static class Holder {
        /**
         * The shared instance gets a null callback. The constructor seeds strategy from
         * preferences when Holder is first accessed.
         */
        public final static AdStrategyManager INSTANCE = new AdStrategyManager(null);
    }
}
