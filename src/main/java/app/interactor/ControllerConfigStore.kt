/*
 * Loads controller configuration for a fixed set of lock keys and publishes it through LiveData.
 * getConfigOnAppStart turns each key into a query parameter and collects the repository flow with
 * ControllerConfigCollector. That collector posts every result to result, but posts to
 * controllerConfig only when the result succeeds and has non-null data.
 */
package app.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.data.remote.MetaDataApiService

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.controller.ControllerConfigResult
import com.meta.box.data.model.controller.ControllerQueryParams

import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.getControllerConfig

class ControllerConfigStore(private val metaRepository: MetaDataApiService) {

    @JvmField val controllerConfig = MutableLiveData<ControllerConfigResult>()
    val controllerConfigLiveData: LiveData<ControllerConfigResult> = controllerConfig
    val result = MutableLiveData<DataResult<ControllerConfigResult>>()
    val resultLiveData: LiveData<DataResult<ControllerConfigResult>> = result

    private val lockKeys by lazy {
        listOf(
            "key_lock_nps_url",
            "key_lock_youths_limit",
            "key_lock_members_entrance",
            "key_lock_game_items_exchange"
        )
    }

    /**
     * Suspends until the repository flow completes, so callers on app start wait for every
     * emission to be posted.
     */
    suspend fun getConfigOnAppStart() {
        val entities = lockKeys.map { ControllerQueryParams(key = it) }
        val flow = metaRepository.getControllerConfig(keys = entities)
        flow.collect(ControllerConfigCollector(this))
    }

    private class ControllerConfigCollector(private val reference: ControllerConfigStore) :
        FlowCollector<DataResult<ControllerConfigResult>> {
        override suspend fun emit(value: DataResult<ControllerConfigResult>) {
            // A success with null data, or a failure that carries data, leaves controllerConfig
            // unchanged, so its observers keep the last good config.
            value.data?.let {
                if (value.isSuccess) {
                    reference.controllerConfig.postValue(it)
                }
            }
            // Posted on every emission, including failures. With postValue, values posted before
            // the main thread runs collapse into the latest.
            reference.result.postValue(value)
        }
    }
}
