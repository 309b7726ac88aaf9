package app.chat.ui;

import com.ly123.tes.mgs.metacloud.model.UserInfo;

import java.util.HashMap;

/**
 * Map from string key to UserInfo whose overrides filter arguments by type first.
 */
public final class UserInfoMap extends HashMap<String, UserInfo> {
    /**
     * Keys of any other type report absent instead of reaching HashMap.
     */
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        return super.containsKey((String) obj);
    }

    public final boolean containsValue(Object obj) {
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        return super.containsValue((UserInfo) obj);
    }

    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof String)) {
            return false;
        }
        if (!(obj2 instanceof UserInfo)) {
            return false;
        }
        return super.remove((String) obj, (UserInfo) obj2);
    }

    /**
     * Initial capacity 256; with the default 0.75 load factor it resizes after 192 entries.
     */
    public UserInfoMap() {
        super(256);
    }
}
