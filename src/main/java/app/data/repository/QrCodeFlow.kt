/*
 * A cold flow that requests the user's QR code through DataSource2.getDataResult whenever it is
 * collected.
 */
package app.data.repository

import app.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QrCodeFlow(private val repository: FriendRepository) : Flow<Any?> {


    override suspend fun collect(collector: FlowCollector<Any?>) {
        val invoke = DataSource2.instance.getDataResult { repository.api.getMyQrCode() }
        // Emits only this one result, typed as Any?.
        collector.emit(invoke)
    }
}
