/*
 * Sends the phone and phone code as a two-entry map to the login-by-phone API and returns its raw
 * result.
 */
package app.data.repository

import com.meta.box.data.model.auth.OauthLoginInfo

class LoginByPhoneRequest(
    private val repository: UserRepository,
    private val phone: String,
    private val phoneCode: String
) {
    suspend operator fun invoke(): ResultMetaData<OauthLoginInfo> {
        return repository.metaApi.loginByPhone(mapOf("phone" to phone, "phoneCode" to phoneCode))
    }
}
