/*
 * Each collection runs the MGS chat room check for the given message once and emits the DataResult
 * that DataSource2 builds.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage
import kotlinx.coroutines.flow.flow

class MgsChatRoomCheckFlow(
    private val repository: MgsRepository,
    private val message: MgsChatRoomCheckMessage
) {
    operator fun invoke() = flow {
        emit(DataSource2.instance.getDataResult {
            repository.metaApi.checkMgsChatRoom(message)
        })
    }
}
