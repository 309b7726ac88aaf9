/*
 * Opens the app's named MMKV files once and hands out typed stores that wrap them. The constructor
 * opens nine files in multi-process mode and checks each for null; configKv is a second reference
 * to the same object as metaAppKv. Each typed store sits behind a kotlin Lazy whose lambda reads
 * the MMKV fields only when it first runs, and most of these stores wrap metaAppKv. DownloadCache
 * and MetaGameStore also receive this AppKvStore itself. Getters unwrap the Lazy and cast; several
 * alias getters return the same cached instance under other names, while getDomainNameCache builds
 * a new object on each call.
 */
package app.account.storage;

import app.adfree.cache.AdFreeStore;
import com.tencent.mmkv.MMKV;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppKvStore {
    /**
     * File "id_common"; DeviceIdStore, LocationRequestTimer and MetaKeyValueStoreImpl wrap it
     * alone, and UserMetaStore and AdFreeStore pair it with metaAppKv.
     */
    public final MMKV commonKv;
    /**
     * File "id_meta_app", the one most stores wrap. configKv points at this same instance, so a
     * write through either field is visible through the other.
     */
    public final MMKV metaAppKv;
    public final MMKV webDataKv;
    /**
     * File "analytics". GameDataStore receives it as its first argument, which GameDataStore
     * stores in a field of its own named commonKv.
     */
    public final MMKV analyticsKv;
    /**
     * GameDataStore's second file; its isFirstLaunch reads per-package flags from here.
     */
    public final MMKV analyticsGameKv;
    public final MMKV searchHistoryKv;
    /**
     * Only BooleanStore wraps this file.
     */
    public final MMKV developerKv;
    /**
     * SplashAdCounter wraps this file alone, and SplashStore reads it together with metaAppKv.
     */
    public final MMKV downloadAdKv;
    public final MMKV metaGameKv;
    /**
     * Settings such as the dev host override BASE_URL; the same file the config store (getStringStore) reads.
     */
    public final MMKV configKv;

    // Each store is created on first access from the MMKV instances above.
    public final Lazy resIdStore$delegate = kotlin.LazyKt.lazy(new Function0<app.account.storage.UserMetaStore>() {
        @Override
        public app.account.storage.UserMetaStore invoke() {
            AppKvStore store = AppKvStore.this;
            // The lambda reads commonKv and metaAppKv when it runs, not when the Lazy is created.
            // This matters because field initializers run before the constructor body assigns the
            // MMKV fields, so a lambda run during construction would see nulls.
            return new app.account.storage.UserMetaStore(store.commonKv, store.metaAppKv);
        }
    });
    public final Lazy gameDataStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.GameDataStore>() {
        @Override
        public app.account.storage.GameDataStore invoke() {
            AppKvStore store = AppKvStore.this;
            // The first argument is analyticsKv, not commonKv, even though GameDataStore names the
            // field that receives it commonKv.
            return new app.account.storage.GameDataStore(store.analyticsKv, store.analyticsGameKv);
        }
    });
    public final Lazy crashStore$delegate = kotlin.LazyKt.lazy(new Function0<app.account.storage.AppMetaStore>() {
        @Override
        public app.account.storage.AppMetaStore invoke() {
            // Returned by both getCrashStore and getAppMetaStore, so those two calls share one
            // AppMetaStore.
            return new app.account.storage.AppMetaStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy stringStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.StringStore>() {
        @Override
        public app.account.storage.StringStore invoke() {
            return new app.account.storage.StringStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy booleanStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.BooleanStore>() {
        @Override
        public app.account.storage.BooleanStore invoke() {
            return new app.account.storage.BooleanStore(AppKvStore.this.developerKv);
        }
    });
    public final Lazy deviceIdStoreLazy = kotlin.LazyKt.lazy(new Function0<DeviceIdStore>() {
        @Override
        public DeviceIdStore invoke() {
            return new DeviceIdStore(AppKvStore.this.commonKv);
        }
    });
    public final Lazy downloadCacheLazy = kotlin.LazyKt.lazy(new Function0<DownloadCache>() {
        @Override
        public DownloadCache invoke() {
            AppKvStore store = AppKvStore.this;
            // Also passes this AppKvStore itself. Because the lambda runs on first access, that
            // reference is fully built by then, unless a getter were called from inside the
            // constructor.
            return new DownloadCache(store.metaAppKv, store);
        }
    });
    public final Lazy splashAdCounterLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.SplashAdCounter>() {
        @Override
        public app.account.storage.SplashAdCounter invoke() {
            // Uses the download-ad file alone, whereas SplashStore below combines it with the meta
            // file.
            return new app.account.storage.SplashAdCounter(AppKvStore.this.downloadAdKv);
        }
    });
    public final Lazy splashStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.SplashStore>() {
        @Override
        public app.account.storage.SplashStore invoke() {
            AppKvStore store = AppKvStore.this;
            // Argument order is meta file first and download-ad file second; swapping them would
            // point each role at the other file.
            return new app.account.storage.SplashStore(store.metaAppKv, store.downloadAdKv);
        }
    });
    public final Lazy withdrawStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.WithdrawStore>() {
        @Override
        public app.account.storage.WithdrawStore invoke() {
            return new app.account.storage.WithdrawStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy mmkvStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.MmkvStore>() {
        @Override
        public app.account.storage.MmkvStore invoke() {
            return new app.account.storage.MmkvStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy gameMmkvHolderLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.GameMmkvHolder>() {
        @Override
        public app.account.storage.GameMmkvHolder invoke() {
            return new app.account.storage.GameMmkvHolder(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy metaStore$delegate = kotlin.LazyKt.lazy(new Function0<app.account.storage.HotfixConfigStore>() {
        @Override
        public app.account.storage.HotfixConfigStore invoke() {
            // Reached through both getMetaStore and getHotfixConfigStore, which return this one
            // instance.
            return new app.account.storage.HotfixConfigStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy mgsConfigStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.MgsConfigStore>() {
        @Override
        public app.account.storage.MgsConfigStore invoke() {
            return new app.account.storage.MgsConfigStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy inviteUserStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.InviteUserStore>() {
        @Override
        public app.account.storage.InviteUserStore invoke() {
            return new app.account.storage.InviteUserStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy npsVersionStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.NpsVersionStore>() {
        @Override
        public app.account.storage.NpsVersionStore invoke() {
            return new app.account.storage.NpsVersionStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy recommendStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.RecommendStore>() {
        @Override
        public app.account.storage.RecommendStore invoke() {
            return new app.account.storage.RecommendStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy appPrefStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.AppPrefStore>() {
        @Override
        public app.account.storage.AppPrefStore invoke() {
            return new app.account.storage.AppPrefStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy idCardStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.IdCardStore>() {
        @Override
        public app.account.storage.IdCardStore invoke() {
            return new app.account.storage.IdCardStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy metaPrefsLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.MetaPrefs>() {
        @Override
        public app.account.storage.MetaPrefs invoke() {
            return new app.account.storage.MetaPrefs(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy locationRequestTimerLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.LocationRequestTimer>() {
        @Override
        public app.account.storage.LocationRequestTimer invoke() {
            // Wraps the common file, not the meta file most neighbouring stores use.
            return new app.account.storage.LocationRequestTimer(AppKvStore.this.commonKv);
        }
    });
    public final Lazy analyticsStore = kotlin.LazyKt.lazy(new Function0<AdFreeStore>() {
        @Override
        public AdFreeStore invoke() {
            AppKvStore store = AppKvStore.this;
            // Returned by getAnalyticsStore. It builds an AdFreeStore from the common and meta
            // files, in that order.
            return new AdFreeStore(store.commonKv, store.metaAppKv);
        }
    });
    public final Lazy metaKeyValueStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.MetaKeyValueStoreImpl>() {
        @Override
        public app.account.storage.MetaKeyValueStoreImpl invoke() {
            return new app.account.storage.MetaKeyValueStoreImpl(AppKvStore.this.commonKv);
        }
    });
    public final Lazy videoLikeStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.VideoLikeStore>() {
        @Override
        public app.account.storage.VideoLikeStore invoke() {
            return new app.account.storage.VideoLikeStore(AppKvStore.this.metaAppKv);
        }
    });
    /**
     * This class has no typed getter for this store. Callers read the public field, call getValue
     * and cast the result.
     */
    public final Lazy legacyMmkvHolderLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.LegacyMmkvHolder>() {
        @Override
        public app.account.storage.LegacyMmkvHolder invoke() {
            return new app.account.storage.LegacyMmkvHolder(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy parentalModel = kotlin.LazyKt.lazy(new Function0<app.account.storage.ParentalModelStore>() {
        @Override
        public app.account.storage.ParentalModelStore invoke() {
            // Exposed by parentalModelStore, which has no "get" prefix, unlike the neighbouring
            // getters.
            return new app.account.storage.ParentalModelStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy youthsLimitStoreLazy = kotlin.LazyKt.lazy(new Function0<app.account.storage.YouthsLimitStore>() {
        @Override
        public app.account.storage.YouthsLimitStore invoke() {
            return new app.account.storage.YouthsLimitStore(AppKvStore.this.metaAppKv);
        }
    });
    /**
     * This field and each Lazy field after it have no typed getter here. Callers use the public
     * field directly and cast what getValue returns.
     */
    public final Lazy appSettingsStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.MetaAppSettingsStore>() {
        @Override
        public app.account.storage.MetaAppSettingsStore invoke() {
            return new app.account.storage.MetaAppSettingsStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy searchHistoryStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.SearchHistoryStore>() {
        @Override
        public app.account.storage.SearchHistoryStore invoke() {
            // SearchHistoryStore is the only store built on the search-history file.
            return new app.account.storage.SearchHistoryStore(AppKvStore.this.searchHistoryKv);
        }
    });
    public final Lazy webDataStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.WebDataStore>() {
        @Override
        public app.account.storage.WebDataStore invoke() {
            // WebDataStore is the only store built on the web-data file.
            return new app.account.storage.WebDataStore(AppKvStore.this.webDataKv);
        }
    });
    public final Lazy appRecordStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.MetaAppRecordStore>() {
        @Override
        public app.account.storage.MetaAppRecordStore invoke() {
            return new app.account.storage.MetaAppRecordStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy appStatusStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.MetaAppStatusStore>() {
        @Override
        public app.account.storage.MetaAppStatusStore invoke() {
            return new app.account.storage.MetaAppStatusStore(AppKvStore.this.metaAppKv);
        }
    });
    public final Lazy metaGameStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.MetaGameStore>() {
        @Override
        public app.account.storage.MetaGameStore invoke() {
            AppKvStore store = AppKvStore.this;
            // Gets the meta-game file plus this AppKvStore, like DownloadCache does. It is the
            // only store on metaGameKv.
            return new app.account.storage.MetaGameStore(store.metaGameKv, store);
        }
    });
    public final Lazy appCacheStore = kotlin.LazyKt.lazy(new Function0<app.account.storage.MetaAppCacheStore>() {
        @Override
        public app.account.storage.MetaAppCacheStore invoke() {
            return new app.account.storage.MetaAppCacheStore(AppKvStore.this.metaAppKv);
        }
    });

    public AppKvStore() {
        // MMKV must already be initialized when this constructor runs. MULTI_PROCESS_MODE lets the
        // app's other processes open the same file and see the same data.
        MMKV commonMmkv = MMKV.mmkvWithID("id_common", MMKV.MULTI_PROCESS_MODE);
        // checkNotNull throws if MMKV hands back null. The constructor then aborts, and no
        // AppKvStore with missing files escapes.
        Intrinsics.checkNotNull(commonMmkv);
        this.commonKv = commonMmkv;
        MMKV metaAppMmkv = MMKV.mmkvWithID("id_meta_app", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(metaAppMmkv);
        this.metaAppKv = metaAppMmkv;
        MMKV webDataMmkv = MMKV.mmkvWithID("id_web_data", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(webDataMmkv);
        this.webDataKv = webDataMmkv;
        // Unlike the other ids, this one has no "id_" prefix. Changing any id string opens a
        // different file, and data already written under the old id is no longer read.
        MMKV analyticsMmkv = MMKV.mmkvWithID("analytics", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(analyticsMmkv);
        this.analyticsKv = analyticsMmkv;
        MMKV analyticsGameMmkv = MMKV.mmkvWithID("id_analytics_game", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(analyticsGameMmkv);
        this.analyticsGameKv = analyticsGameMmkv;
        MMKV searchHistoryMmkv = MMKV.mmkvWithID("id_search_history", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(searchHistoryMmkv);
        this.searchHistoryKv = searchHistoryMmkv;
        MMKV developerMmkv = MMKV.mmkvWithID("id_developer", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(developerMmkv);
        this.developerKv = developerMmkv;
        MMKV downloadAdMmkv = MMKV.mmkvWithID("id_download_ad", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(downloadAdMmkv);
        this.downloadAdKv = downloadAdMmkv;
        MMKV metaGameMmkv = MMKV.mmkvWithID("id_meta_game", MMKV.MULTI_PROCESS_MODE);
        Intrinsics.checkNotNull(metaGameMmkv);
        this.metaGameKv = metaGameMmkv;
        // Reuses the already-checked local instead of opening another handle, so it needs no
        // separate null check.
        this.configKv = metaAppMmkv;
    }

    public final app.account.storage.UserMetaStore getResIdStore() {
        // getValue on a default kotlin lazy is synchronized. The first caller runs the lambda, and
        // every later caller on any thread gets that same instance. The cast is needed because the
        // field is declared as a raw Lazy.
        return (app.account.storage.UserMetaStore) this.resIdStore$delegate.getValue();
    }

    public final app.account.storage.GameDataStore getGameDataStore() {
        return (app.account.storage.GameDataStore) this.gameDataStore.getValue();
    }

    public final app.account.storage.AppMetaStore getCrashStore() {
        // The return type is AppMetaStore; getAppMetaStore returns this same instance.
        return (app.account.storage.AppMetaStore) this.crashStore$delegate.getValue();
    }

    public final app.account.storage.StringStore getStringStore() {
        return (app.account.storage.StringStore) this.stringStoreLazy.getValue();
    }

    public final app.account.storage.BooleanStore getBooleanStore() {
        return (app.account.storage.BooleanStore) this.booleanStoreLazy.getValue();
    }

    public final DeviceIdStore getDeviceIdStore() {
        // The DeviceIdStore is built on the common file only.
        return (DeviceIdStore) this.deviceIdStoreLazy.getValue();
    }

    public final DownloadCache getDownloadCache() {
        // The first call builds the DownloadCache with a reference back to this object; later
        // calls reuse it.
        return (DownloadCache) this.downloadCacheLazy.getValue();
    }

    public final app.account.storage.SplashAdCounter getSplashAdCounter() {
        return (app.account.storage.SplashAdCounter) this.splashAdCounterLazy.getValue();
    }

    public final app.account.storage.SplashStore getSplashStore() {
        return (app.account.storage.SplashStore) this.splashStoreLazy.getValue();
    }

    public final app.account.storage.WithdrawStore getWithdrawStore() {
        return (app.account.storage.WithdrawStore) this.withdrawStoreLazy.getValue();
    }

    public final app.account.storage.MmkvStore getMmkvStore() {
        return (app.account.storage.MmkvStore) this.mmkvStoreLazy.getValue();
    }

    public final app.account.storage.GameMmkvHolder getGameMmkvHolder() {
        return (app.account.storage.GameMmkvHolder) this.gameMmkvHolderLazy.getValue();
    }

    public final app.account.storage.HotfixConfigStore getMetaStore() {
        // The return type is HotfixConfigStore; getHotfixConfigStore delegates here.
        return (app.account.storage.HotfixConfigStore) this.metaStore$delegate.getValue();
    }

    public final app.account.storage.MgsConfigStore getMgsConfigStore() {
        return (app.account.storage.MgsConfigStore) this.mgsConfigStoreLazy.getValue();
    }

    public final app.account.storage.InviteUserStore getInviteUserStore() {
        return (app.account.storage.InviteUserStore) this.inviteUserStoreLazy.getValue();
    }

    public final app.account.storage.NpsVersionStore getNpsVersionStore() {
        return (app.account.storage.NpsVersionStore) this.npsVersionStoreLazy.getValue();
    }

    public final app.account.storage.RecommendStore getRecommendStore() {
        return (app.account.storage.RecommendStore) this.recommendStoreLazy.getValue();
    }

    public final app.account.storage.AppPrefStore getAppPrefStore() {
        return (app.account.storage.AppPrefStore) this.appPrefStoreLazy.getValue();
    }

    public final app.account.storage.IdCardStore getIdCardStore() {
        return (app.account.storage.IdCardStore) this.idCardStoreLazy.getValue();
    }

    public final app.account.storage.MetaPrefs getMetaPrefs() {
        return (app.account.storage.MetaPrefs) this.metaPrefsLazy.getValue();
    }

    public final app.account.storage.LocationRequestTimer getLocationRequestTimer() {
        return (app.account.storage.LocationRequestTimer) this.locationRequestTimerLazy.getValue();
    }

    public final AdFreeStore getAnalyticsStore() {
        // The return type is AdFreeStore, built from the common and meta files.
        return (AdFreeStore) this.analyticsStore.getValue();
    }

    public final app.account.storage.MetaKeyValueStoreImpl getMetaKeyValueStore() {
        return (app.account.storage.MetaKeyValueStoreImpl) this.metaKeyValueStoreLazy.getValue();
    }

    public final app.account.storage.VideoLikeStore getVideoLikeStore() {
        return (app.account.storage.VideoLikeStore) this.videoLikeStoreLazy.getValue();
    }

    public final app.account.storage.ParentalModelStore parentalModelStore() {
        // Same lazy-caching rule as the get-prefixed getters: one ParentalModelStore per
        // AppKvStore.
        return (app.account.storage.ParentalModelStore) this.parentalModel.getValue();
    }

    public final app.account.storage.YouthsLimitStore getYouthsLimitStore() {
        return (app.account.storage.YouthsLimitStore) this.youthsLimitStoreLazy.getValue();
    }

    /**
     * The signed-in user's store, under the names callers use for it.
     */
    public final app.account.storage.UserMetaStore accountStore() {
        return getResIdStore();
    }

    public final app.account.storage.UserMetaStore accountKv() {
        // Each alias calls getResIdStore, so accountStore, accountKv, account and realNameStore
        // all share one UserMetaStore, and state held in it is seen through every name.
        return getResIdStore();
    }

    public final app.account.storage.UserMetaStore account() {
        return getResIdStore();
    }

    public final app.account.storage.UserMetaStore realNameStore() {
        // One more alias of the same cached instance.
        return getResIdStore();
    }

    public final app.account.storage.HotfixConfigStore getHotfixConfigStore() {
        // Delegates to getMetaStore rather than holding its own Lazy, so both names always return
        // the same object.
        return getMetaStore();
    }

    /** The store of the app's install facts and use counts (the one getCrashStore gives). */
    public final app.account.storage.AppMetaStore getAppMetaStore() {
        // Delegates to getCrashStore, so both names share one instance.
        return getCrashStore();
    }

    /** The domain configs of each environment, cached by the domain route; a view on the meta file. */
    public final DomainNameCache getDomainNameCache() {
        // Unlike the other getters, this one creates a new DomainNameCache on every call instead
        // of caching one.
        return new DomainNameCache(this.metaAppKv);
    }
}
