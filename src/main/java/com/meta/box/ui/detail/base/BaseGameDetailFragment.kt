package com.meta.box.ui.detail.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.interactor.AdManager
import app.interactor.LaunchGameInteractor
import app.interactor.MetaAppInstaller
import app.metaverse.bridge.MetaVerseInteractor
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.predownload.PreDownloadNoticeDialog
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.toast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.io.File

/**
 * The download, update and start buttons of a game's detail page. A tap on start launches an installed game, stops
 * a running download, installs a downloaded APK that the system installs, or starts the download; the download's
 * events come back through the dispatch functions.
 */
abstract class BaseGameDetailFragment : BaseFragment() {
    val downloadInteractor: AdManager by inject()
    val launchGameInteractor: LaunchGameInteractor by inject()
    private val metaVerseInteractor: MetaVerseInteractor by inject()
    val packageChangedInteractor = PackageChangedInteractor()

    var isUpdateGame = false
    var isInstallingUpdate = false
    private var isLaunching = false

    val isFromSearchAd: Boolean get() = arguments?.getBoolean("isFromSearchAd") ?: false
    private val preDownloadGame: Boolean get() = arguments?.getBoolean("preDownloadGame") ?: false
    private val autoDownloadGame: Boolean get() = arguments?.getBoolean("autoDownloadGame") ?: false
    @get:JvmName("residValue") val resid: ResIdBean get() = getResid()

    abstract fun getBtnContain(): ConstraintLayout
    abstract fun getBtnDownload(): DownloadProgressButton
    abstract fun getBtnUpdate(): DownloadProgressButton
    abstract fun getCurrentGameInfo(): MetaAppInfoEntity
    abstract suspend fun needUpdate(): Boolean
    abstract fun getGameDetailEnteredTimes(packageName: String): Long
    abstract fun getGameDetailInfo(cdnUrl: String, gId: Long, online: Int, cpid: Int, gpfid: Int)
    abstract fun getResid(): ResIdBean
    abstract fun getVerseDownloadCallback(): AdManager.DownloadListener?

    @get:JvmName("currentGameInfoValue") val currentGameInfo: MetaAppInfoEntity get() = getCurrentGameInfo()
    @get:JvmName("btnDownloadValue") val btnDownload: DownloadProgressButton get() = getBtnDownload()
    @get:JvmName("btnUpdateValue") val btnUpdate: DownloadProgressButton get() = getBtnUpdate()

    fun getGameLaunch(info: MetaAppInfoEntity): MetaAppInstaller =
        if (metaVerseInteractor.isMetaverse(info)) metaVerseInteractor else launchGameInteractor

    fun navigateUp() {
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    /**
     * The start button shows what a tap would do: start, continue or download.
     */
    fun updateDownloadBtn(info: MetaAppInfoEntity) {
        packageChangedInteractor.register(info.packageName)
        viewLifecycleOwner.lifecycleScope.launch {
            val installed = info.packageName.isNotEmpty() &&
                getGameLaunch(info).installPackage(requireContext(), info.packageName, info.installEnvStatus ?: "")
            if (!isBindingAvailable()) return@launch
            val progress = downloadInteractor.getProgress(info.packageName)
            when {
                installed -> showStartGameUI()
                downloadInteractor.isDownloading(info) ->
                    dispatchDownloadProgress(info, 0, progress)
                progress > 0f && progress < 1f -> {
                    btnDownload.setState(DownloadProgressButton.STATE_PAUSE)
                    btnDownload.setProgress(progress * 100)
                    btnDownload.setCurrentTextAndIcon(getString(R.string.game_download_continue))
                }
                info.isInstallSystem && downloadInteractor.isApkDownloaded(downloadInteractor.getApkFile(info), info) -> {
                    btnDownload.setState(DownloadProgressButton.STATE_FINISH)
                    btnDownload.setCurrentTextAndIcon(getString(R.string.game_install))
                }
                else -> {
                    btnDownload.setState(DownloadProgressButton.STATE_NORMAL)
                    btnDownload.setCurrentTextAndIcon(getString(R.string.game_download))
                }
            }
        }
    }

    /**
     * The update button shows beside start when the installed game is older than the server's.
     */
    fun updateUpdateBtn(info: MetaAppInfoEntity) {
        viewLifecycleOwner.lifecycleScope.launch {
            val update = needUpdate()
            if (!isBindingAvailable()) return@launch
            btnUpdate.isVisible = update
            if (update && !isInstallingUpdate) {
                btnUpdate.setState(DownloadProgressButton.STATE_NORMAL)
                btnUpdate.setCurrentTextAndIcon(getString(R.string.game_update))
            }
            adjustButtonsLayout(if (update) 2 else 3)
        }
    }

    /**
     * 2: start and update side by side; 3: start alone.
     */
    fun adjustButtonsLayout(type: Int) {
        btnUpdate.isVisible = type == 2
        getBtnContain().isVisible = true
    }

    fun showStartGameUI() {
        btnDownload.setState(DownloadProgressButton.STATE_NORMAL)
        btnDownload.setCurrentTextAndIcon(getString(R.string.game_start))
    }

    fun showCdnErrorUI() {
        btnDownload.setState(DownloadProgressButton.STATE_NORMAL)
        btnDownload.setCurrentTextAndIcon(getString(R.string.game_download))
    }

    fun clickStartGame() {
        val info = currentGameInfo
        viewLifecycleOwner.lifecycleScope.launch {
            val context = requireContext()
            if (info.packageName.isNotEmpty() &&
                getGameLaunch(info).installPackage(context, info.packageName, info.installEnvStatus ?: "")
            ) {
                if (needUpdate() && info.isMandatoryUpdate) {
                    clickUpdateGame()
                } else {
                    startLaunchGame(info)
                }
                return@launch
            }
            if (downloadInteractor.isDownloading(info)) {
                downloadInteractor.stop(info)
                return@launch
            }
            val apk = downloadInteractor.getApkFile(info)
            if (info.isInstallSystem && downloadInteractor.isApkDownloaded(apk, info)) {
                installApk(apk)
                return@launch
            }
            startDownload(info)
        }
    }

    fun clickUpdateGame() {
        val info = currentGameInfo
        if (isInstallingUpdate || downloadInteractor.isDownloading(info)) return
        isUpdateGame = true
        isInstallingUpdate = true
        btnUpdate.setState(DownloadProgressButton.STATE_DOWNLOADING)
        downloadInteractor.resetProgress(info.packageName)
        startDownload(info)
    }

    private fun startDownload(info: MetaAppInfoEntity) {
        if (!downloadInteractor.download(info, resid)) {
            if (isUpdateGame) {
                isUpdateGame = false
                isInstallingUpdate = false
                btnUpdate.setState(DownloadProgressButton.STATE_NORMAL)
                btnUpdate.setCurrentTextAndIcon(getString(R.string.game_update))
            }
            toast(R.string.fetch_game_detail_failed)
            return
        }
        dispatchDownloadProgress(info, 0, downloadInteractor.getProgress(info.packageName))
    }

    private fun installApk(apk: File) {
        val context = requireContext()
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(apk)
        else FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apk)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        packageChangedInteractor.register(currentGameInfo.packageName)
        context.startActivity(intent)
    }

    suspend fun startLaunchGame(info: MetaAppInfoEntity) {
        if (isLaunching) return
        isLaunching = true
        btnDownload.setCurrentTextAndIcon(getString(R.string.game_launching))
        updateMyGameInfoWhenLaunchGame(info)
        downloadInteractor.notifyIntercepted(info)
        val launched = getGameLaunch(info).downloadAndLaunch(
            requireContext(), info.packageName, info.id, info.installEnvStatus ?: "", resid
        ) { info }
        isLaunching = false
        if (!isBindingAvailable()) return
        if (!launched) toast(R.string.launching_game_failed)
        showStartGameUI()
    }

    open fun updateMyGameInfoWhenLaunchGame(infoEntity: MetaAppInfoEntity) {
    }

    /**
     * A game that the server marks for pre-download starts downloading when the page opens.
     */
    fun preDownloadGameIfNeed(info: MetaAppInfoEntity) {
        if (preDownloadGame && !downloadInteractor.isDownloading(info) && downloadInteractor.getProgress(info.packageName) == 0f) {
            if (downloadInteractor.download(info, resid, true)) PreDownloadNoticeDialog.showIfNeeded(this)
        }
    }

    /**
     * A multiplayer game opened from an invitation downloads at once.
     */
    fun autoDownloadMgsGameIfNeed(info: MetaAppInfoEntity) {
        if (autoDownloadGame && info.isMgsGame && !downloadInteractor.isDownloading(info)) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (!getGameLaunch(info).installPackage(requireContext(), info.packageName, info.installEnvStatus ?: "")) {
                    startDownload(info)
                }
            }
        }
    }

    fun dispatchDownloadIntercept(groupId: Int) {
        Timber.d("download of %s taken over (%s)", currentGameInfo.packageName, groupId)
    }

    fun dispatchDownloadProgress(info: MetaAppInfoEntity, groupId: Int, progress: Float) {
        if (!isBindingAvailable()) return
        val button = if (isUpdateGame) btnUpdate else btnDownload
        button.setState(DownloadProgressButton.STATE_DOWNLOADING)
        button.setProgress(progress * 100)
        button.setCurrentTextAndIcon(getString(R.string.game_downloading_percent, (progress * 100).toInt()))
    }

    fun dispatchDownloadFailed(code: Long, groupId: Int) {
        if (!isBindingAvailable()) return
        val info = currentGameInfo
        val progress = downloadInteractor.getProgress(info.packageName)
        if (isUpdateGame) {
            isInstallingUpdate = false
            btnUpdate.setState(DownloadProgressButton.STATE_NORMAL)
            btnUpdate.setCurrentTextAndIcon(getString(R.string.game_update))
        } else {
            btnDownload.setState(DownloadProgressButton.STATE_PAUSE)
            btnDownload.setProgress(progress * 100)
            btnDownload.setCurrentTextAndIcon(getString(R.string.game_download_continue))
        }
        if (code != AdManager.STOPPED) toast(R.string.game_download_failed)
    }

    /**
     * A game of the virtual space is installed when its download ends and starts at once; an APK for the system goes
     * to the installer.
     */
    fun dispatchDownloadSucceed(groupId: Int, info: MetaAppInfoEntity, apkFile: File) {
        if (!isBindingAvailable()) return
        if (isUpdateGame) {
            isUpdateGame = false
            isInstallingUpdate = false
            adjustButtonsLayout(3)
        }
        if (info.isInstallSystem) {
            btnDownload.setState(DownloadProgressButton.STATE_FINISH)
            btnDownload.setCurrentTextAndIcon(getString(R.string.game_install))
            installApk(apkFile)
        } else {
            showStartGameUI()
            if (isResumed) viewLifecycleOwner.lifecycleScope.launch { startLaunchGame(info) }
        }
    }

    override fun onDestroyView() {
        packageChangedInteractor.unregister()
        super.onDestroyView()
    }

    /**
     * Refreshes the buttons when the system installs, replaces or removes the page's game.
     */
    inner class PackageChangedInteractor {
        private var packageName: String? = null
        private var receiver: BroadcastReceiver? = null

        fun register(packageName: String) {
            if (packageName.isEmpty() || this.packageName == packageName && receiver != null) return
            unregister()
            this.packageName = packageName
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme("package")
            }
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.data?.schemeSpecificPart != packageName || !isBindingAvailable()) return
                    updateDownloadBtn(currentGameInfo)
                    updateUpdateBtn(currentGameInfo)
                }
            }.also { requireContext().applicationContext.registerReceiver(it, filter) }
        }

        fun unregister() {
            val registered = receiver ?: return
            receiver = null
            packageName = null
            runCatching { requireContext().applicationContext.unregisterReceiver(registered) }
        }
    }
}
