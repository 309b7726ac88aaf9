/*
 * Takes the result of the per-package string lookup and, only when it succeeded with non-empty
 * data, uses that string as a tag to fetch game info, passing each result to GameInfoCollector for
 * the same package and listener.
 */
package app.ad.intercircle

import com.meta.box.data.base.DataResult
import app.data.remote.getMetaAppInfoByTag
import kotlinx.coroutines.flow.FlowCollector
import solvario.download.DownloadListener
import timber.log.Timber

class OpenGameByPkgCollector(val pkg: String,
                             val listener: DownloadListener
) : FlowCollector<DataResult<String>> {
    override suspend fun emit(value: DataResult<String>) {
        if (!value.isSuccess) return
        if (value.data?.isEmpty() != false) return//返回的是空不下载游戏

        Timber.d("getNewCdnUrlByGamePkg: ${value.data}")
        val tag = value.data
        val downloadFlow = InterCircleListenerImpl.gameRepository.getMetaAppInfoByTag(tag)
        downloadFlow.collect(GameInfoCollector(pkg,listener))
    }

}
