/*
 * Handles each privilege result: a success saves its data as the ad privilege, and a failure sends
 * one members analytics event marking the privilege as "timeout".
 */
package app.interactor

import app.pandora.AnalyticsTracker as Analytics
import app.analytics2.EventNames
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import kotlinx.coroutines.flow.FlowCollector

class RefreshPrivilegeResultCollector(
    private val interactor: UserPrivilegeInteractor,
) : FlowCollector<DataResult<UserPrivilegeInfo>> {
    override suspend fun emit(value: DataResult<UserPrivilegeInfo>) {
        if (value.isSuccess) {
            // The data goes in without a null check, and no analytics event is sent on success.
            interactor.saveAdPrivilege(value.data)
        } else {
            val pairs = arrayOf(
                "is_ad_privilege" to "timeout"
            )
            val builder = Analytics.track(EventNames.eventMembersServerReturns)
            for (pair in pairs) {
                builder.put(pair.first, pair.second)
            }
            builder.send()
        }
    }
}
