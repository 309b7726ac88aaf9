package com.meta.box.data.model.event

import com.meta.box.biz.friend.model.FriendInfo

data class FriendListUpdateEvent(val newFriendList: List<FriendInfo>)
