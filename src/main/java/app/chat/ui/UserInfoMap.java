/*
 * HashMap from string keys to UserInfo, created with an initial capacity of 256. Its containsKey,
 * containsValue and two-argument remove return false for arguments of the wrong type without
 * consulting the map.
 */
package app.chat.ui;

import com.ly123.tes.mgs.metacloud.model.UserInfo;

import java.util.HashMap;

public final class UserInfoMap extends HashMap<String, UserInfo> {
    public final boolean containsKey(Object key) {
        // A null key fails instanceof, so containsKey(null) returns false.
        if (!(key instanceof String)) {
            return false;
        }
        return super.containsKey(key);
    }

    public final boolean containsValue(Object value) {
        if (!(value instanceof UserInfo)) {
            return false;
        }
        return super.containsValue(value);
    }

    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }
        if (!(value instanceof UserInfo)) {
            return false;
        }
        return super.remove(key, value);
    }

    public UserInfoMap() {
        super(256);
    }
}
