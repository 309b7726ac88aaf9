/*
 * Invoking it fetches the TTai item for the stored type and returns it untyped.
 */
package app.data.repository

class MetaTTaiConfigFetch(
    private val repository: MetaRepository,
    private val type: Int,
)
{
    suspend operator fun invoke(): Any
    {
        return repository.metaApi
            .getTTaiItem(type)
    }
}
