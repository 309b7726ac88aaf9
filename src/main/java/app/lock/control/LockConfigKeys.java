/*
 * Keeps an ordered, duplicate-free list of lock configuration keys, seeded with seven keys when
 * the class loads.
 */
package app.lock.control;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LockConfigKeys {
    public static final LockConfigKeys INSTANCE = null;
    public static final List<String> keys = new ArrayList<>();

    static {

        addKey("online_game_compliance_configure");

        addKey("single_game_compliance_configure");

        addKey("complete_compliance_configure");

        addKey("bottom_tab_video");

        addKey("l_c_btn_configure");

        addKey("sweet_configure");

        addKey("key_lock_real_name_parents_help");
    }

    /**
     * Appends the key only if it is absent, using a linear contains check; adding an existing key
     * leaves the order unchanged.
     */
    public static final void addKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (!keys.contains(key)) {
            keys.add(key);
        }
    }
}
