/*
 * Changes an account password by RSA-encrypting the old and new passwords, sending them through
 * the data source wrapper, and emitting a Boolean result to the caller's flow collector.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

class AccountPasswordChangeContinuation(
    private val repository: UserRepository,
    private val account: String,
    private val originPassword: String,
    private val newPassword: String
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Boolean>>) {

        // Each password is encrypted separately, so one can go out plain while the other goes out
        // encrypted.
        val originPasswordEncrypt = repository.encryptRsa(originPassword)
        val passwordEncrypt = repository.encryptRsa(newPassword)

        val result = DataSource2.instance.getDataResult {
            // Plain passwords are sent only when encryption yielded nothing
            val params = mutableMapOf<String, String>(
                "account" to account
                ).apply {
                    // Each password lands under exactly one key, never in both its plain and
                    // encrypted forms.
                    if (originPasswordEncrypt.isNullOrEmpty())  put("originPassword" ,originPassword  )
                    else put("originPasswordEncrypt",originPasswordEncrypt)
                }.apply {
                if (passwordEncrypt.isNullOrEmpty())  put("newPassword",newPassword ) else put("newPasswordEncrypt" , passwordEncrypt)
            }

            repository.api.changeAccountPassword(params)
        }
        Timber.d("Account-accountPasswordChange $result")
        if(result.isSuccess) {
            collector.emit(DataResult.success(true))
        } else {
            // On failure the server's message and code are kept, with false as the payload.
            collector.emit(DataResult.failure(result.message,false,result.code))
        }
    }
}
