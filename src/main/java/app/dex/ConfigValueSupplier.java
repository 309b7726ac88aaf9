/*
 * Reads one value from the owner's plugin config, picked by index: 0 the string under the meta
 * version key, 1 getConfig(), 2 getVersion(). HotfixManager lazily wraps these as metaVersion,
 * hostUrl and userId, so each is read at most once.
 */
package app.dex;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigValueSupplier extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public ConfigValueSupplier(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ((HotfixManager) this.owner).environment.getConfig().getString("control_meta_version_version");
            case 1:
                return ((HotfixManager) this.owner).environment.getConfig().getConfig();
            case 2:
                return ((HotfixManager) this.owner).environment.getConfig().getVersion();
            default:
                throw null;
        }
    }
}
