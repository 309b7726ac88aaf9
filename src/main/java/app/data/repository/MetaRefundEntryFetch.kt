/*
 * Invoking it calls checkAutoRefundEntry on the API and returns the result untyped.
 */
package app.data.repository

class MetaRefundEntryFetch(
    private val repository: MetaRepository,
)
{
    suspend operator fun invoke(): Any
    {
        return repository.metaApi
            .checkAutoRefundEntry()
    }
}
