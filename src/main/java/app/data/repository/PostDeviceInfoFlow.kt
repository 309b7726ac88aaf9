/*
 * Each collection uploads the given device info once and emits the DataResult that DataSource2
 * builds from the response.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.model.DeviceInfo
import kotlinx.coroutines.flow.flow

class PostDeviceInfoFlow(
    private val repository: DeviceRepository,
    private val deviceInfo: DeviceInfo
) {
    operator fun invoke() = flow {
        emit(DataSource2.instance.getDataResult {
            repository.metaApi.uploadDeviceInfo(deviceInfo)
        })
    }
}
