/*
 * Calls getTTaiConfigs with the single key string held since construction when invoked.
 */
package app.data.repository

class TTaiConfigsFetch(
    private val repository: MetaRepository,
    private val key: String
) {
    suspend operator fun invoke() = repository.metaApi.getTTaiConfigs(key)
}
