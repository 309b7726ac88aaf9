/*
 * Invoking it sends the stored LockAreaRequestBody to matchDalraRia and returns the response
 * untyped.
 */
package app.data.repository

import com.meta.box.data.model.lockarea.LockAreaRequestBody

class MetaDalraRiaConfigFetch(
    private val repository: MetaRepository,
    private val body: LockAreaRequestBody,
)
{
    suspend operator fun invoke(): Any
    {
        return repository.metaApi
            .matchDalraRia(body)
    }
}
