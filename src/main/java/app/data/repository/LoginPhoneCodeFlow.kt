/*
 * Cold flow emitting one wrapped result of requesting an SMS login code.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun loginPhoneCodeFlow(repository: UserRepository, phone: String)=flow {
    emit(DataSource2.getDataResult {
        // The phone goes in as the map's only entry, keyed phoneNumber.
        repository.metaApi.loginByPhoneSms(
            mapOf("phoneNumber" to phone)
        )
    })
}
