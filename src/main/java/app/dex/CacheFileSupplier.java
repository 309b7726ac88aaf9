/*
 * Builds one of three files in the owner's plugin directory, picked by the index given at
 * construction. HotfixManager wraps each instance in a lazy value, so each path is built once on
 * first use. The owner must be a HotfixManager or the cast fails.
 */
package app.dex;

import java.io.File;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheFileSupplier extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public CacheFileSupplier(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 gives the hotfix archive, 1 its info JSON and 2 the cooldown JSON, matching the
        // lazy fields in HotfixManager.
        int fileIndex = this.index;
        if (fileIndex == 0) {
            return new File(((HotfixManager) this.owner).environment.pluginDir, "p4n.h4x");
        }
        if (fileIndex == 1) {
            return new File(((HotfixManager) this.owner).environment.pluginDir, "p4n.h4x.i2o");
        }
        if (fileIndex == 2) {
            return new File(((HotfixManager) this.owner).environment.pluginDir, "l2t.r5t.t2e");
        }
        throw null;
    }
}
