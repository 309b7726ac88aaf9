/*
 * Static access to a lazily built UserInfoMap keyed by id string, plus a mutable currentUser slot.
 * getUserInfo returns null for unknown ids.
 */
package app.chat.ui;

import com.ly123.tes.mgs.metacloud.model.UserInfo;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class UserInfoCache {
    public static final UserInfoCache EMPTY = null;

    public static UserInfo currentUser;

    public static final Lazy cache = LazyKt.lazy(UserInfoCacheFactory.INSTANCE);

    public static final UserInfo getUserInfo(String uuid) {
        return ((UserInfoMap) cache.getValue()).get(uuid);
    }
}
