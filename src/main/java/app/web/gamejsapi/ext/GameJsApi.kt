/*
 * Extension functions that link a JsBridgeApi's download service and install check to JavaScript
 * in the hosted page. observeDownloadCallbackToWeb wraps a listener in IdOrPkgDownloadCallback
 * with the game id and package name, and relays each download event as a named JS call carrying
 * the package name. isGameInstall answers a JS query synchronously by blocking until the main
 * thread reports whether the package is installed.
 */
package app.web.gamejsapi.ext

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.interactor.AdManager.DownloadListener
import app.interactor.AdManager.IdOrPkgDownloadCallback
import app.ui.web.jsinterfaces.JsBridgeApi
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.File

fun JsBridgeApi.observeDownloadCallbackToWeb(gameId: Long, packageName: String) {
    // Uses the fragment's viewLifecycleOwner, which throws if the fragment has no view, so call
    // this only while the view exists.
    downloadService.observeDownloads(helper.fragment.viewLifecycleOwner,
        IdOrPkgDownloadCallback(
            gameId,
            packageName,
            object : DownloadListener {
                override fun onIntercept(infoEntity: MetaAppInfoEntity, code: Int) {
                    // Each callback switches to Dispatchers.Main in the helper's lifecycle scope
                    // before calling loadJs, and the code argument is not forwarded.
                    helper.lifecycleScope.launch(Dispatchers.Main) {
                        helper.loadJs("DownloadInterrupt", infoEntity.packageName)
                    }
                }

                override fun onProgress(infoEntity: MetaAppInfoEntity, progress: Float, code: Int) {
                    helper.lifecycleScope.launch(Dispatchers.Main) {
                        // Only the progress event passes an extra argument, the Float as received.
                        helper.loadJs("DownloadProgress", infoEntity.packageName, progress)
                    }
                }

                override fun onFailed(infoEntity: MetaAppInfoEntity, downloadId: Long, code: Int) {
                    helper.lifecycleScope.launch(Dispatchers.Main) {
                        helper.loadJs("DownloadFailed", infoEntity.packageName)
                    }
                }

                override fun onSucceed(infoEntity: MetaAppInfoEntity, apkFile: File, code: Int) {
                    helper.lifecycleScope.launch(Dispatchers.Main) {
                        helper.loadJs("DownloadSuccess", infoEntity.packageName)
                    }
                }
            }))
}

@JavascriptInterface
fun JsBridgeApi.isGameInstall(paramArray: JSONArray): String {
    // A missing index yields a blank value, so a call without arguments is rejected by the check
    // below.
    val gamePackage = paramArray.optString(0)
    if (gamePackage.isNullOrBlank()) return failResult(
        msg = "function isGameInstall() params gamePackage isBlank"
    )
    // runBlocking holds the bridge's calling thread until the main-thread check returns, so this
    // must not be called from the main thread.
    val installed = runBlocking {
        withContext(Dispatchers.Main) {
            core.client.MetaCore.get().isAppInstalled(gamePackage)
        }
    }
    // The boolean reaches JS as the string "true" or "false".
    return successResult(data = installed.toString())
}
