/*
 * Requests a password-reset SMS code, emitting one DataResult per collection of the cold flow.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 手机号找回密码，发送短信验证码
 */
class AccountPasswordFindPhoneCodeFlow(private val repository: UserRepository, private val phone: String) {
    fun asFlow(): Flow<DataResult<Any>> = flow {
        emit(DataSource2.instance.getDataResult<Any> {
            // The body key here is phoneNumber, not the phone key that the verify flow sends.
            repository.getMetaApi().resetPasswordBySms(mapOf("phoneNumber" to phone))
        })
    }
}
