package ad.splash.manager;

import java.util.HashSet;
import java.util.Set;

/**
 * The providers whose wrapper has finished its init, so later loads skip the init step.
 */
public final class WrapperRegistry {
    public static class Holder {
        public static final WrapperRegistry INSTANCE = new WrapperRegistry();
    }

    public final Set<String> initializedProviders = new HashSet<>();

    public synchronized void register(String provider) {
        initializedProviders.add(provider);
    }
}
