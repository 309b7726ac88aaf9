/*
 * Holds a group key and the ordered (label, value) pairs given for that group.
 */
package app.dev.config;

import kotlin.Pair;

public final class DevHostGroup {
    public final String key;
    public final Pair<String, String>[] params;

    public DevHostGroup(String key, Pair<String, String>... params) {
        this.key = key;
        this.params = params;
    }
}
