/*
 * Fetches the config for one resource id and exposes it through read-only LiveData. The collector
 * posts each successful, non-null result as a one-element list, which replaces any earlier list.
 * Failures leave the current value as it is.
 */
package app.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.remote.MetaDataApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.ttai.TTaiConfig
import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.getTTaiConfig

class TTaiInteractor(private val metaRepository: MetaDataApiService) {

    private val configsLiveData: MutableLiveData<List<TTaiConfig>> = MutableLiveData()
    val configs: LiveData<List<TTaiConfig>> = configsLiveData

    suspend fun getTTaiConfig(resourceId: Int) {
        metaRepository.getTTaiConfig(resourceId).collect(TTaiConfigCollector(resourceId, this))
    }

    class TTaiConfigCollector(
        private val resourceId: Int,
        private val owner: TTaiInteractor
    ) : FlowCollector<DataResult<TTaiConfig>> {

        override suspend fun emit(value: DataResult<TTaiConfig>) {
            // Failed or empty results are dropped without a log, so observers keep the previous
            // list.
            if (value.isSuccess && value.data != null) {
               Timber.d("TTaiInteractor resourceId=$resourceId,${value.data}")
               // postValue lets this run from a background coroutine. The !! is covered by the
               // null check above.
               owner.configsLiveData.postValue(listOf(value.data!!))
            }
        }
    }
}
