/*
 * Waits two seconds, then activates FluxAlloc and the Blacklist for the application. Only in
 * process type H does it also download the blacklist.
 */
package app.virtual.core

import android.app.Application
import app.archive.AppState
import com.meta.p4n.a3.p4n_c2e_s4w.flux.FluxAlloc
import com.meta.p4n.a3.p4n_c2e_s4w.h4r.Blacklist
import com.meta.p4n.tags.enums.initialize.ProcessType
import kotlinx.coroutines.delay

class VirtualCoreInitCoroutine(private val application: Application) {

    suspend fun run() {
        delay(2000)
        FluxAlloc.active()
        Blacklist.active(application)
        if (AppState.processType == ProcessType.H) {
            Blacklist.download(application)
        }
    }

}
