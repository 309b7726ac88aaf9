/*
 * Suspends and returns the real-name auth detail straight from metaApi, without DataSource2
 * wrapping.
 */
package app.data.repository

class RealNameDetailFetch(private val repository: UserRepository) {

    suspend operator fun invoke() = repository.metaApi.getRealNameAuthDetail()
}
