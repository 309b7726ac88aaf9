/*
 * Opens the friend MMKV store once and fails at once if MMKV returns none.
 */
package app.friend.data.store;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class FriendKv {

    public final MMKV kv;

    public FriendKv() {
        MMKV mmkv = MMKV.mmkvWithID("id_friend_biz", 2);
        Intrinsics.checkNotNull(mmkv);
        this.kv = mmkv;
    }
}
