package com.meta.box.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meta.box.biz.friend.model.FriendInfo

@Entity(tableName = "meta_im_user")
data class MetaSimpleUserEntity(
    @PrimaryKey val uuid: String,
    var nickname: String?,
    var avatar: String?,
    var gender: Int,
    var remark: String?,
    var metaNumber: String?,
)

fun FriendInfo.toSimpleUser(): MetaSimpleUserEntity =
    MetaSimpleUserEntity(uuid, name, avatar, gender, remark, metaNumber)
