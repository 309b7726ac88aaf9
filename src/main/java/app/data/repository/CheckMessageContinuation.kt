/*
 * Sends a private-chat message to the API for checking and emits the resulting DataResult
 * unchanged, so the collector decides what success or failure means.
 */
package app.data.repository

import app.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.conversation.CheckMessage
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<Any?>>.checkMessage(repository: FriendRepository, message: CheckMessage) {
    val result = DataSource2.instance.getDataResult {
        repository.metaApi.checkPrivateChat(message)
    }
    emit(result)
}
