/*
 * Zero-argument Kotlin lambda that creates an empty UserInfoMap. UserInfoCache hands its singleton
 * to lazy, so the map is built on first access.
 */
package app.chat.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserInfoCacheFactory extends Lambda<UserInfoMap> implements Function0<UserInfoMap> {
    public static final UserInfoCacheFactory INSTANCE = new UserInfoCacheFactory();

    public final UserInfoMap invoke() {
        return new UserInfoMap();
    }

    public UserInfoCacheFactory() {
        super(0);
    }
}
