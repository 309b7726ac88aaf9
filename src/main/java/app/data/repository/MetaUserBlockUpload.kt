/*
 * Invoking it sends the whole stored list of block params to blockRealNameUsers in one call and
 * returns the response untyped.
 */
package app.data.repository

import com.meta.box.data.model.realname.RealNameUserBlockParams

class MetaUserBlockUpload(
    private val repository: MetaRepository,
    private val list: List<RealNameUserBlockParams>,
)
{
    suspend operator fun invoke(): Any
    {
        return repository.metaApi
            .blockRealNameUsers(list)
    }
}
