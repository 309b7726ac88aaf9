/*
 * Checks a phone number and its SMS code during password recovery, emitting a single
 * DataResult<Boolean> each time the flow is collected.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 手机号找回密码，验证短信验证码
 */
class AccountPasswordFindPhoneCodeVerifyFlow(
    private val repository: UserRepository, private val phone: String, private val phoneCode: String,
) {
    fun asFlow(): Flow<DataResult<Boolean>> = flow {
        emit(DataSource2.instance.getDataResult {
            val params = mutableMapOf(
                "phone" to phone,
                "phoneCode" to phoneCode
            )
            // Both values are sent as given, with no trimming or empty check here.
            repository.getMetaApi().checkForgetPasswordPhone(params)
        })
    }
}
