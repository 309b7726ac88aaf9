package com.meta.box.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meta.box.data.model.game.MetaAppInfoEntity

@Entity(tableName = "meta_my_game")
data class MyGameInfoEntity(
    @PrimaryKey var gameId: Long = 0,
    var appDownCount: Long = 0,
    var briefIntro: String? = null,
    var duration: Long = 0,
    var fileSize: Long = 0,
    var name: String? = null,
    var iconUrl: String? = null,
    var packageName: String? = null,
    var lastPlayTime: Long = 0,
    var beginPlayTime: Long = 0,
    var updateTime: Long = 0,
    var loadPercent: Float = 0f,
    var cdnUrl: String? = null,
    var playGameCount: Int = 0,
)

/**
 * A new "my games" row for an app: the app's own fields, no play time yet.
 */
fun MetaAppInfoEntity.toMyGameInfo(): MyGameInfoEntity = MyGameInfoEntity(
    gameId = id,
    appDownCount = appDownCount,
    briefIntro = briefIntro,
    fileSize = fileSize,
    name = displayName,
    iconUrl = iconUrl,
    packageName = packageName,
    cdnUrl = cdnUrl,
)
