/*
 * Fetches default recommended games directly from metaApi, without touching the disk cache.
 */
package app.data.repository

class RecommendBackupFetch(
    private val repository: RecommendRepository,
) {
    suspend operator fun invoke() = repository.metaApi.getDefaultRecommendGames()

}
