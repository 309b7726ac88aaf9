/*
 * Passes the stored ParentModelParams to checkParentalPassword, so every invocation sends that
 * same instance.
 */
package app.data.repository

import com.meta.box.data.model.parental.ParentModelParams

class ParentalModelPswdCheck(
    private val repository: MetaRepository,
    private val params: ParentModelParams
) {
    suspend operator fun invoke() = repository.metaApi.checkParentalPassword(params)
}
