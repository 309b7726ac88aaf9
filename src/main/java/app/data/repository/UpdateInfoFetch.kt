/*
 * Awaits getUpdateRecord on the repository API when invoked and returns its result directly.
 */
package app.data.repository

class UpdateInfoFetch(
    private val repository: MetaRepository,
) {
    suspend operator fun invoke() =
        repository.metaApi.getUpdateRecord()
}
