/*
 * Captures the generic type List<? extends FriendInfo> so Gson can deserialize stored friend
 * lists.
 */
package app.data.repository;

import com.google.gson.reflect.TypeToken;

import com.meta.box.biz.friend.model.FriendInfo;

import java.util.List;

public final class FriendInfoListType extends TypeToken<List<? extends FriendInfo>> {
}
