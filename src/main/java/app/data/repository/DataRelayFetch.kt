/*
 * Each call builds a new two-entry map from the environment's platform version and device model,
 * then passes it to getDataRelay.
 */
package app.data.repository

import app.di.EnvironmentInfo

class DataRelayFetch(
    private val repository: MetaRepository,
    private val environmentInfo: EnvironmentInfo,
) {
    suspend operator fun invoke() = repository.metaApi.getDataRelay(
        mapOf(
            "systemVersion" to environmentInfo.platformVersion,
            "deviceModel" to environmentInfo.model
        )
    )
}
