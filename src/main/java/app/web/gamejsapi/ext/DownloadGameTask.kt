/*
 * Starts a download of one game entity through the bridge's download service, then relays that
 * game's download events to the web page.
 */
package app.web.gamejsapi.ext

import app.ui.web.jsinterfaces.JsBridgeApi
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

/**
 * 下载游戏任务
 */
class DownloadGameTask(private val jsBridgeApi: JsBridgeApi, private val entity: MetaAppInfoEntity) {
    /**
     * 任务执行入口
     */
    suspend fun run() {
        jsBridgeApi.downloadService.download(entity, resIdBean = ResIdBean())
        // Observation is registered only after download() returns, keyed by both the entity id and
        // package name.
        jsBridgeApi.observeDownloadCallbackToWeb(entity.id, entity.packageName)
    }
}
