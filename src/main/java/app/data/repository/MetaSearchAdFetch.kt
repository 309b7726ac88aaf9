/*
 * Invoking it returns the API's search suggestions as an untyped value.
 */
package app.data.repository

class MetaSearchAdFetch(
    private val repository: MetaRepository,
)
{
    suspend operator fun invoke(): Any
    {
        return repository.metaApi
            .getSearchSuggestions()
    }
}
