/*
 * Collects data-relay results from the remote metadata service and dispatches each new, unacquired
 * one once. A stored click time filters out results already handled.
 */
package app.deeplink

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import app.data.remote.MetaDataApiService
import kotlinx.coroutines.flow.collect
import org.koin.core.context.GlobalContext

suspend fun dataRelayAction(activity: Activity, fragment: Fragment?, uri: Uri) {
    GlobalContext.get().get<MetaDataApiService>().getDataRelayResult().collect {
        val data = it.data
        if (data != null) {
            val lastDispatchClickTime = StoreHolder.store.crashStore.dispatchClickTime
            // Example: with stored time 100, a clickTime of 100 is skipped and 120 dispatches,
            // then becomes the stored value.
            if(data.acquired<=0 && data.clickTime > lastDispatchClickTime){
                DataRelayDispatcher.instance.dispatch(activity, fragment, data.info, data.funId, uri)
                StoreHolder.store.crashStore.dispatchClickTime = data.clickTime
            }
        }
    }
}
