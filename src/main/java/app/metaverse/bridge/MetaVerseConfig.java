/*
 * Holds a lazily resolved AppKvStore and the HostConfig that MetaVerseEnvironment gives the
 * engine. In that HostConfig, string values come from RemoteConfig, getConfig returns a fixed URL,
 * and getVersion resolves its value through Koin.
 */
package app.metaverse.bridge;

import app.host.api.HostConfig;
import app.interactor.AccountInteractor;

import app.pandora.RemoteConfig;
import kotlin.LazyKt;

import org.koin.core.Koin;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class MetaVerseConfig {
    public static final MetaVerseConfig INSTANCE = new MetaVerseConfig();
    public static final Lazy settingsLazy = LazyKt.lazy(ConfigLookup.INSTANCE);
    public static final HostConfig configProvider = new HostConfig() {

        @Override
        public String getString(String key) {
            return RemoteConfig.INSTANCE.get(key, "");
        }

        @Override
        public String getConfig() {
            return "https://www.minigames.example";
        }

        @Override
        public String getVersion() {
            Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            // Resolves AccountInteractor and reads from its account store. Before Koin starts,
            // this throws IllegalStateException.
            if (koinApplication != null) {
                return ((AccountInteractor) koinApplication.get(Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null)).metaKv.accountStore().getToken();
            }
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
    };
}
