/*
 * A suspend function object that calls metaApi.checkAccountPhone with a one-entry map keyed
 * "metaNumber"; CheckMetaNumberBindPhoneContinuation passes it to DataSource2 as the request
 * block.
 */
package app.data.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.MetaNumberBindPhoneResult

class MetaNumberBindRequestContinuation(
    private val repository: UserRepository,
    private val metaNumber: String,
) : suspend () -> ApiResult<MetaNumberBindPhoneResult> {
    override suspend operator fun invoke(): ApiResult<MetaNumberBindPhoneResult> {
        return repository.metaApi.checkAccountPhone(mapOf("metaNumber" to metaNumber))
    }
}
