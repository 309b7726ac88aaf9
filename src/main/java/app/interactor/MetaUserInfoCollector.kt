/*
 * Receives each network result for the user info. When a result succeeded with non-null data, it
 * sends that data to the owner as an UPDATE login change, then refreshes the real-name info.
 */
package app.interactor

import app.realname.dialog.RealNameGuard
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.event.LoginStatusEvent
import kotlinx.coroutines.flow.FlowCollector

class MetaUserInfoCollector(val owner: AccountInteractor) : FlowCollector<DataResult<MetaUserInfo>> {
    override suspend fun emit(value: DataResult<MetaUserInfo>) {
        if (value.isSuccess()) {
            val unwrappedInfo = value.data
            if (unwrappedInfo != null) {
                owner.onLoginStatusChanged(unwrappedInfo, LoginStatusEvent.UPDATE)
                RealNameGuard.refreshRealNameInfo()
            }
        }
    }
}
