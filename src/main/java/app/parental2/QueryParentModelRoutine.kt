/*
 * Fetches the parental profile from the remote service and applies each emitted result to the
 * shared ParentalModelManager state. invoke collects the flow into QueryParentModelCollector. For
 * each result, the collector marks the request complete, stores the profile, sets the initialized
 * flag, calls showLoginDialog and records in the key-value store whether a profile exists.
 */
package app.parental2

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.parental.ParentalModelQueryEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import app.account.storage.AppKvStore
import app.data.remote.DataApiService
import app.data.remote.getParentalModel

class QueryParentModelRoutine(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (ParentalModelManager.commonStore.value as DataApiService).getParentalModel().collect(QueryParentModelCollector())
    }

    class QueryParentModelCollector : FlowCollector<DataResult<ParentalModelQueryEntity>> {
        /**
         * Switches to the main dispatcher, so every manager update and the dialog call below run
         * there.
         */
        override suspend fun emit(value: DataResult<ParentalModelQueryEntity>) = withContext<Unit>(Dispatchers.Main) {
            timber.log.Timber.d("Parental-Model queryParentModel $value")
            ParentalModelManager.requestComplete = true
            // Cleared first and set back to true only when the result failed.
            ParentalModelManager.initialized = false
            ParentalModelManager.userProfile = value.data?.userProfile
            if (!value.isSuccess) {
                ParentalModelManager.initialized = true
            }
            ParentalModelManager.instance.showLoginDialog(null, null)
            // Persist whether a parental profile is present
            if (ParentalModelManager.userProfile != null) {
                val configStore = (ParentalModelManager.userDataStore.value as AppKvStore).parentalModelStore()
                configStore.mmkv.putBoolean(configStore.parentalModelKey, true)
            } else if (value.isSuccess) {
                val configStore = (ParentalModelManager.userDataStore.value as AppKvStore).parentalModelStore()
                configStore.mmkv.putBoolean(configStore.parentalModelKey, false)
            }
        }
    }
}
