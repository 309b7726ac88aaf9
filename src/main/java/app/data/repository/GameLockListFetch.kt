/*
 * Passes the string-to-integer hash map held since construction to queryGameLockInfo when invoked.
 */
package app.data.repository

class GameLockListFetch(
    private val repository: MetaRepository,
    private val map: HashMap<String, Int>
) {
    suspend operator fun invoke() =
        repository.metaApi.queryGameLockInfo(map)
}
