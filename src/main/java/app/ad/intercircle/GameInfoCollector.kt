/*
 * Receives a game-info result and, only when it holds an entity whose id is not 0, wraps the
 * package and caller listener in a GameDownloadListener, registers it with the shared ad manager,
 * and asks that manager to download the entity.
 */
package app.ad.intercircle

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.flow.FlowCollector
import solvario.download.DownloadListener
import timber.log.Timber

class GameInfoCollector(val pkg: String,
                        val listener: DownloadListener) : FlowCollector<DataResult<MetaAppInfoEntity?>> {

    override suspend fun emit(value: DataResult<MetaAppInfoEntity?>) {
        val result = value
        Timber.d("result.data.id: ${result.data?.id}")
        val realGameInfo = result.data
        // A null entity or an id of 0 stops here, so nothing is registered or downloaded.
        if (realGameInfo != null && result.data?.id != 0L) {
            val gameDownloadListener = GameDownloadListener(pkg,listener)
            // The callback is built from the same listener it is set on, and it is attached before
            // registration.
            gameDownloadListener.callback = RemoveListenerAction(gameDownloadListener)
            InterCircleListenerImpl.adManager.addDownloadListener(gameDownloadListener)
            InterCircleListenerImpl.adManager.download(realGameInfo, resIdBean = ResIdBean())
        }
    }
}
