/*
 * Invoking it returns the API's real-name package info as an untyped value.
 */
package app.data.repository

class MetaRealnamePackagesFetch(
    private val repository: MetaRepository,
)
{
    suspend operator fun invoke(): Any
    {
        return repository.metaApi
            .getRealNamePackageInfo()
    }
}
