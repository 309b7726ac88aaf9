/*
 * Finishes an in-app update after the install attempt. It first deletes the downloaded file, then
 * takes one of two paths. On success it sends a success event, marks the game as no longer needing
 * an update and launches it. On failure it sends a failure event, shows a retry toast and resets
 * the update button and installing flag.
 */
package app.ui.detail.download

import app.analytics2.EventNames
import app.pandora.AnalyticsTracker as Analytics
import com.meta.box.util.extension.toast
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.base.BaseGameDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun installUpdateCoroutine(
    fragment: BaseGameDetailFragment,
    appInfo: MetaAppInfoEntity,
    needInstall: Boolean
) {
    // The file is deleted on the IO dispatcher so the disk work runs off the caller's thread, and
    // both branches below run only after the deletion returns.
    withContext(Dispatchers.IO) {
        fragment.downloadInteractor.getDownloadFile(appInfo).delete()
    }
    if (needInstall) {
        val params = arrayOf<Pair<String, Any?>>(
            "gameid" to appInfo.id,
            "packagename" to appInfo.packageName
        )
        val event = Analytics.newEvent(EventNames.INSTALL_UPDATE_SUCCESS)
        for ((key, value) in params) {
            event.putParam(key, value)
        }
        event.send()
        fragment.adjustButtonsLayout(3)
        fragment.setUpdateGame(false)
        fragment.startLaunchGame(appInfo)
    } else {
        val params = arrayOf<Pair<String, Any?>>(
            "gameid" to appInfo.id,
            "packagename" to appInfo.packageName
        )
        val event = Analytics.newEvent(EventNames.INSTALL_UPDATE_FAILED)
        for ((key, value) in params) {
            event.putParam(key, value)
        }
        event.send()
        fragment.toast("安装更新失败，请重试")
        fragment.btnUpdate.setState(0)
        fragment.btnUpdate.setCurrentTextAndIcon("更新游戏")
        fragment.setInstallingUpdate(false)
    }
}
