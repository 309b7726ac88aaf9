/*
 * Handles a download click by storing the listener and then, on the IO dispatcher, either
 * launching the already-installed package or looking the package up through the repository and
 * handing the result to OpenGameByPkgCollector, which goes on to fetch game info and start the
 * download. adManager and gameRepository are resolved from Koin on first use and shared with the
 * collectors.
 */
package app.ad.intercircle

import android.text.TextUtils
import app.data.remote.MetaDataApiService
import app.interactor.AdManager
import app.data.remote.fetchStringByKey
import solvario.download.DownloadClickListener
import solvario.download.DownloadListener
import core.client.MActivityManager
import core.client.MetaCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

object InterCircleListenerImpl : DownloadClickListener {
    val adManager by lazy { GlobalContext.get().get<AdManager>() }
    val gameRepository by lazy { GlobalContext.get().get<MetaDataApiService>() }

    private suspend fun openGameByPkg(pkg: String, url: String, downloadListener: DownloadListener) {
        // When the package is installed but isLaterStart() returns true, neither branch runs and
        // the click does nothing.
        if (MetaCore.get().isAppInstalled(pkg)&& !downloadListener.isLaterStart()) {
            //已经安装，打开游戏
            val intent = MetaCore.get().getLaunchIntent(pkg, 0)
            MActivityManager.get().startActivity(intent,0)
        } else if (!MetaCore.get().isAppInstalled(pkg)) {
            // The lookup key is the package name; the url parameter is not used.
            val downloadFlow = gameRepository.fetchStringByKey(pkg)
            downloadFlow.collect(OpenGameByPkgCollector(pkg, downloadListener))
        }
    }

    var downloadListener: DownloadListener? = null

    override fun onClick(downloadListener: DownloadListener) {
        InterCircleListenerImpl.downloadListener = downloadListener
        val pkg = downloadListener.getDownloadPkg()
        val downloadUrl = downloadListener.getDownloadUrl()
        // An empty or null package or URL ends the click here, after the listener has already been
        // stored.
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(downloadUrl)) {
            GlobalScope.launch(Dispatchers.IO) {
                openGameByPkg(downloadListener.getDownloadPkg()!!, downloadListener.getDownloadUrl()!!, downloadListener)
            }
        }
    }


}
