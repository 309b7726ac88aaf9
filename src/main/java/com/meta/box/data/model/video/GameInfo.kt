package com.meta.box.data.model.video

import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.Serializable

/**
 * The game a feed video belongs to; cdnUrl is its APK's address (as game/v1/info/link gives it), which the download
 * reads.
 */
data class GameInfo(
    val id: Long = 0,
    val packageName: String = "",
    val displayName: String? = null,
    val iconUrl: String? = null,
    val cdnUrl: String? = null,
    val fileSize: Long = 0,
    val installEnvStatus: String? = null,
    val resType: String? = null,
    val tags: List<GameTag>? = null,
) : Serializable {
    val isInstallSystem: Boolean
        get() = installEnvStatus == MetaAppInfoEntity.INSTALL_ENV_SYSTEM

    fun toMetaAppInfoEntity(): MetaAppInfoEntity = MetaAppInfoEntity(
        id = id,
        packageName = packageName,
        displayName = displayName,
        iconUrl = iconUrl,
        cdnUrl = cdnUrl,
        apkUrl = cdnUrl,
        fileSize = fileSize,
        installEnvStatus = installEnvStatus,
        resType = resType,
    )
}
