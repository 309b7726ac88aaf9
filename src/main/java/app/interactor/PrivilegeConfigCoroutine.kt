/*
 * Fetches the user privilege configuration through the interactor's repository and passes each
 * emitted result straight to a callback. No dispatcher switch happens, so the callback runs on the
 * context of whichever coroutine calls run.
 */
package app.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.privilege.UserPrivilegeConfig
import kotlinx.coroutines.flow.FlowCollector
import app.data.remote.getUserPrivilegeConfig

internal class PrivilegeConfigCoroutine(
    private val interactor: UserPrivilegeInteractor,
    private val callback: (DataResult<UserPrivilegeConfig>) -> Unit
) {

    suspend fun run() {
        this.interactor.repository.getUserPrivilegeConfig().collect(
            collector = PrivilegeConfigCollector(
                callback = callback
            )
        )
    }

    private class PrivilegeConfigCollector(private val callback: (DataResult<UserPrivilegeConfig>) -> Unit) :
        FlowCollector<DataResult<UserPrivilegeConfig>> {

        override suspend fun emit(value: DataResult<UserPrivilegeConfig>) = callback.invoke(value)
    }
}
