/*
 * Holds a login switch flag, off by default, which init fills by collecting the metadata service's
 * switch flow, treating a null payload as disabled.
 */
package app.login.config

import app.data.remote.MetaDataApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.data.remote.checkSwitchEnabled

object LoginConfigInit: KoinComponent {
    private val serviceLazy  = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MetaDataApiService>()
    }
    var loginEnabled:Boolean=false
    suspend fun init(){
        val service = serviceLazy.value
        service.checkSwitchEnabled().collect{
            loginEnabled = it.data ?: false
        }
    }
}
