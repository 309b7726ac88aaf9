package app.metaverse.bridge;

import app.host.api.HostConfig;
import app.interactor.AccountInteractor;

import b.a.a.RemoteConfig;
import b.s.a.e.CoroutineUtils;

import d0.b.c.KoinApplication;

import y.Lazy;
import y.v.d.Reflection;

public final class MetaVerseConfig {
    public static final MetaVerseConfig INSTANCE = new MetaVerseConfig();
    public static final Lazy settingsLazy = CoroutineUtils.lazy(ConfigLookup.INSTANCE);
    /**
     * One shared HostConfig; every MetaVerseEnvironment returns this same instance.
     */
    public static final HostConfig configProvider = new HostConfig() {

        // A missing key yields an empty string, never null.
        @Override
        public String getString(String key) {
            return RemoteConfig.analyticsTracker.getString(key, "");
        }

        @Override
        public String getConfig() {
            return "https://www.minigames.example";
        }

        // Resolves AccountInteractor on every call and throws IllegalStateException before Koin
        // has started.
        @Override
        public String getVersion() {
            KoinApplication koinApplication = d0.b.c.g.a.b;
            if (koinApplication != null) {
                return ((AccountInteractor) koinApplication.a_4.f.b(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null)).accountStore.getAccount().getToken();
            }
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    };
}
