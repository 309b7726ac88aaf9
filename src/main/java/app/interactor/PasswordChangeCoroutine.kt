/*
 * Sends a user name with old and new passwords through accountStore's repository and re-emits
 * every result into a caller-supplied FlowCollector. run suspends until that flow completes.
 * Because each emission waits on the downstream emit, a slow downstream also holds back the
 * upstream.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.verifyRealNameInfo

private class PasswordChangeCoroutine(
    private val accountStore: AccountInteractor,
    private val userName: String,
    private val oldPassword: String,
    private val newPassword: String
) {
    suspend fun run(collector: FlowCollector<DataResult<Any?>>) {
        this.accountStore.metaRepository.verifyRealNameInfo(
            userName = userName,
            oldPassword = oldPassword,
            newPassword = newPassword
        ).collect(
            collector = PasswordChangeCollector(
                downstream = collector
            )
        )
    }

    // Forwards every upstream result to the outer flow.
    private class PasswordChangeCollector(private val downstream: FlowCollector<DataResult<Any?>>) :
        FlowCollector<DataResult<Any?>> {
        override suspend fun emit(value: DataResult<Any?>) = downstream.emit(value = value)
    }
}
