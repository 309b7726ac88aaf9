/*
 * Friend data access over the FriendApi and the FriendKv store.
 */
package app.friend.data.store;

import com.meta.box.biz.friend.model.DataResult;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRepository {

    public final FriendApi api;

    public final FriendKv friendKv;

    public FriendRepository(FriendApi friendApi, FriendKv friendKv) {
        Intrinsics.checkNotNullParameter(friendApi, "api");
        Intrinsics.checkNotNullParameter(friendKv, "friendKV");
        this.api = friendApi;
        this.friendKv = friendKv;
    }

    // Stores the unread friend request count under a per-user key.
    public final DataResult<Boolean> setUnreadRequestCount(String str, int i) {
        // The key is the prefix followed by the id: id 42 writes
        // key_friend_unread_request_count_prefix42, and a null id appends the text null.
        this.friendKv.kv.putInt(Intrinsics.stringPlus("key_friend_unread_request_count_prefix", str), i);
        // Always returns success with TRUE.
        return DataResult.Companion.success(Boolean.TRUE);
    }
}
