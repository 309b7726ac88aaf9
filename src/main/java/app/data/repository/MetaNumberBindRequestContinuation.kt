package app.data.repository

import com.meta.box.data.base.DataResult

class MetaNumberBindRequestContinuation(
    private val repository: UserRepository,
    private val metaNumber: String,
) {
    suspend operator fun invoke(): DataResult<Any?> {
        // The number is sent as a one-entry map under the key metaNumber.
        return repository.metaApi.checkAccountPhone(mapOf("metaNumber" to metaNumber))
    }
}
