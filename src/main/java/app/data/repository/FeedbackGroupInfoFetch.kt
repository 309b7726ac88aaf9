/*
 * Invoking it awaits the repository API's getFeedbackGroup and returns that result as is.
 */
package app.data.repository

class FeedbackGroupInfoFetch(
    private val repository: MetaRepository,
) {
    suspend operator fun invoke() =
        repository.metaApi.getFeedbackGroup()
}
