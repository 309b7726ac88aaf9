package app.data.common.info.model.config

/**
 * A remote setting of one type as last stored on the device, as JSON.
 */
data class RemoteConfigInfo(
    val type: Int,
    val value: String?,
)
