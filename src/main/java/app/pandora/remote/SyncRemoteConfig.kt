package app.pandora.remote

import kotlinx.coroutines.CoroutineScope

/** Keeps the remote config in sync for the life of the process. */
class SyncRemoteConfig(private val configRepository: ConfigRepository) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        configRepository.syncRemoteConfig()
    }
}
