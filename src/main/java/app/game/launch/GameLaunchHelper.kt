/*
 * Drives the start/open button for one game inside a fragment. handleStartGameClicked tests these
 * cases in order and stops at the first that matches: installPackage returns true (launch),
 * download in progress (pause below 95%), a downloaded system APK (open the installer), missing
 * storage permission (prompt), and otherwise start a download. Each case sends analytics through
 * reportClick, whose click type codes name the branch taken. launchGame uses the isLaunching flag
 * to block overlapping launches and finishes by setting the shown state back to normal.
 * isNeedUpdate compares version codes for system installs and APK hashes for virtual installs, on
 * the IO dispatcher.
 */
package app.game.launch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import app.pandora.AnalyticsTracker
import app.analytics2.EventNames
import app.analytics3.AnalyticsParamBuilder
import app.interactor.AdManager
import app.interactor.LaunchGameInteractor
import app.interactor.PackageInstallTracker
import app.permission.PermissionRequest2
import app.permission.PermissionType
import app.widget.CustomToast
import app.util.DownloadProgressAdjuster
import app.util.PackageVersionUtil
import com.zalvovan.ant.R
import com.meta.box.data.model.GameDownloadStatus
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.video.GameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.protocol.StorageDialogFragment
import com.meta.box.ui.videofeed.GameDownloadViewModel
import core.client.MetaCore
import core.export.direct.ApkParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GameLaunchHelper(
    private val owner: Fragment,
    private val gameInfo: GameInfo,
    private val viewModel: GameDownloadViewModel,
    private val downloadInteractor: AdManager,
    private val launchGameInteractor: LaunchGameInteractor,
    private val packageChangedInteractor: PackageInstallTracker
) {

    /**
     * Resolved on every access through requireContext, so reading it throws once the fragment is
     * detached.
     */
    val context: Context
        get() = owner.requireContext()
    /**
     * True only while launchGame runs its try block. A second call during that time is refused
     * rather than launching twice.
     */
    private var isLaunching = false

    /**
     * 点击开始游戏或者打开游戏
     */
    suspend fun handleStartGameClicked(resIdBean: ResIdBean) {
        val metaAppInfo = gameInfo.toMetaAppInfoEntity()
        val pkgName = metaAppInfo.packageName
        // 游戏是否安装状态
        if (pkgName.isNotEmpty() && launchGameInteractor.installPackage(
                context,
                pkgName,
                metaAppInfo.installEnvStatus ?: ""
            )
        ) {
            // Click type 0 marks a launch. The pre-download report is sent before the key is
            // cleared, because reportPreDownload only fires while isPreDownloading is still true.
            reportClick(metaAppInfo, 0, resIdBean)
            reportPreDownload(metaAppInfo, resIdBean)
            launchGame(metaAppInfo, resIdBean)
            if (downloadInteractor.isPreDownloading(metaAppInfo)) {
                downloadInteractor.clearPreDownloadKey()
            }
            return
        }

        // 判断是不是在下载中
        if (pkgName.isNotEmpty() && downloadInteractor.isDownloading(metaAppInfo)) {
            // getProgress is scaled by 100 before adjustment, so the result compared with 95 is in
            // percent. For example, a raw 0.42 becomes 42 and is then adjusted for this game id.
            val progress = DownloadProgressAdjuster.INSTANCE.adjustProgress(
                (downloadInteractor.getProgress(pkgName) * 100),
                metaAppInfo.id
            )
            // Below 95 the tap stops the queued task and reports click type 6. At 95 or above the
            // tap is ignored. Either way nothing else happens for this click.
            if (progress < 95f) {
                reportClick(metaAppInfo, 6, resIdBean)
                downloadInteractor.downloadQueue.stop(downloadInteractor.buildTaskKey(metaAppInfo))
            }
            return
        }

        if (metaAppInfo.isInstallSystem && downloadInteractor.isApkDownloaded(
                downloadInteractor.getApkFile(metaAppInfo),
                metaAppInfo
            )
        ) {
            // This branch applies only to system-install games whose APK is already on disk. It
            // reports click type 7 and registers the package with the ResIdBean before handing off
            // to the installer.
            downloadInteractor.notifyIntercepted(metaAppInfo)
            reportClick(metaAppInfo, 7, resIdBean)
            packageChangedInteractor.setPackage(metaAppInfo.packageName, resIdBean)
            val apkFile = downloadInteractor.getApkFile(metaAppInfo)
            val installEvent = AnalyticsTracker.newEvent(EventNames.outsideDownloadInstall)
            installEvent.putParam("pkgName", metaAppInfo.packageName)
            installEvent.send()
            val installContext = context
            // 只安装 apk 文件，7.0 及以上通过 FileProvider 提供文件
            if (apkFile.extension == "apk") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(apkFile)
                    else FileProvider.getUriForFile(
                        installContext,
                        installContext.applicationContext.packageName + ".fileprovider",
                        apkFile
                    ),
                    "application/vnd.android.package-archive"
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                installContext.startActivity(intent)
            }
            // The item is shown as normal right after the installer starts; the install result is
            // not awaited here.
            viewModel.dispatchDownloadStateChanged(gameInfo.id, GameDownloadStatus.STATE_NORMAL)
            return
        }
        val storagePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Both read and write must be granted. If either is missing, the click ends at the prompt
        // below without downloading, and the user has to tap again after granting.
        val hasStoragePermission = storagePermissions.all {
            PermissionChecker.checkSelfPermission(context, it) == PermissionChecker.PERMISSION_GRANTED
        }
        if (!hasStoragePermission) {
            // When isTotalLegal is true, a StorageDialogFragment is shown in the child fragment
            // manager. Otherwise a PermissionRequest2 with a rationale is issued against the
            // hosting activity.
            if (PandoraToggle.INSTANCE.isTotalLegal()) {
                val storageDialogFragment = StorageDialogFragment()
                storageDialogFragment.show(owner.childFragmentManager, "storage")
            } else {
                val permissionRequest = PermissionRequest2.Builder(owner.requireActivity())
                permissionRequest.source = owner.getString(R.string.permission_dialog_external)
                permissionRequest.addPermissions(PermissionType.EXTERNAL_STORAGE)
                permissionRequest.showRationale = true
                permissionRequest.request()
            }
            return
        }
        val downloadPath = metaAppInfo.downloadPath
        // A null or empty downloadPath only logs an error. No click is reported and the shown
        // state is left unchanged.
        if (downloadPath.isNullOrEmpty()) {
            Timber.e("Failed to download game,Download path is empty.")
        } else {
            downloadInteractor.notifyIntercepted(metaAppInfo)
            // Progress of 0 or less reports click type 1 (a new start). Anything above 0 reports
            // type 5 (continuing a partial download).
            if (downloadInteractor.getProgress(pkgName) <= 0) {
                reportClick(metaAppInfo, 1, resIdBean)
            } else {
                reportClick(metaAppInfo, 5, resIdBean)
            }
            // The UI is switched to downloading, with the current progress, before
            // viewModel.download is called.
            viewModel.dispatchDownloadStateChanged(
                gameInfo.id,
                GameDownloadStatus.STATE_DOWNLOADING,
                downloadInteractor.getProgress(pkgName)
            )
            reportPreDownload(metaAppInfo, resIdBean)
            viewModel.download(metaAppInfo, resIdBean)
        }
    }

    suspend fun launchGame(gameInfo: MetaAppInfoEntity, resIdBean: ResIdBean) {
        // Returns early if a launch is already running or the fragment is not resumed, resetting
        // only the shown state. For example, a second tap while the first downloadAndLaunch is
        // suspended ends here.
        if (isLaunching || owner.isResumed.not()) {
            viewModel.dispatchDownloadStateChanged(
                gameInfo.id,
                GameDownloadStatus.STATE_NORMAL
            )
            return
        }
        isLaunching = true
        try {
            viewModel.dispatchDownloadStateChanged(
                gameInfo.id,
                GameDownloadStatus.STATE_LAUNCHING
            )
            viewModel.updateMyGameInfoWhenLaunchGame(gameInfo)
            downloadInteractor.notifyIntercepted(gameInfo)
            // The trailing lambda just hands back the same entity. A false result shows the
            // launch-failed toast.
            val launched = launchGameInteractor.downloadAndLaunch(
                context,
                gameInfo.packageName,
                gameInfo.id,
                gameInfo.installEnvStatus ?: "",
                resIdBean
            ) { gameInfo }
            if (!launched) {
                val failedContext = context
                CustomToast.makeText(
                    failedContext,
                    failedContext.getString(R.string.launching_game_failed),
                    Toast.LENGTH_SHORT
                ).toast.show()
            }
        } finally {
            // The finally block also runs on exceptions and cancellation, so the flag cannot stay
            // set and the button always leaves the launching state.
            isLaunching = false
            viewModel.dispatchDownloadStateChanged(
                gameInfo.id,
                GameDownloadStatus.STATE_NORMAL
            )
        }
    }

    fun reportClick(
        gameInfo: MetaAppInfoEntity,
        clickType: Int,
        jumpResIdBean: ResIdBean
    ) {
        // The caller's ResIdBean is changed: its eventName is set to gameInfo.resType before its
        // params are built. putAll overwrites clicktype or packageName if the built params use the
        // same keys.
        val params = hashMapOf<String, Any>(
            "clicktype" to clickType,
            "packageName" to gameInfo.packageName
        )
        jumpResIdBean.eventName = gameInfo.resType
        params.putAll(AnalyticsParamBuilder.instance.buildParams(jumpResIdBean, false))
        val clickEvent = AnalyticsTracker.newEvent(EventNames.clickDownload)
        clickEvent.putParams(params)
        clickEvent.send()
        // System-install games also send a separate outside-start event carrying only the package
        // name.
        if (gameInfo.isInstallSystem) {
            val outsideClickEvent = AnalyticsTracker.newEvent(EventNames.outsideClickStart)
            outsideClickEvent.putParam("pkgName", gameInfo.packageName)
            outsideClickEvent.send()
        }
    }

    fun reportPreDownload(gameInfo: MetaAppInfoEntity, resIdBean: ResIdBean) {
        // Nothing is sent unless a pre-download is active for this game. Toggle values 1, 2 and 3
        // map to their labels, and any other value maps to 关闭.
        if (downloadInteractor.isPreDownloading(gameInfo)) {
            val params = AnalyticsParamBuilder.instance.buildParams(resIdBean, false)
            params["packagename"] = gameInfo.packageName
            params["gameid"] = gameInfo.id
            params["type"] = when (PandoraToggle.INSTANCE.isPreDownload()) {
                1 -> "包体"
                2 -> "推荐"
                3 -> "all"
                else -> "关闭"
            }
            val preDownloadEvent = AnalyticsTracker.newEvent(EventNames.preDownloadPlayGame)
            preDownloadEvent.putParams(params)
            preDownloadEvent.send()
        }
    }

    /**
     * 是否执行更新
     */
    suspend fun isNeedUpdate(context: Context, metaAppInfo: MetaAppInfoEntity): Boolean {
        // Only games flagged for optional or mandatory update are checked. When both flags are
        // false, the method returns false without any package lookup.
        if (!metaAppInfo.isSelectUpdate && !metaAppInfo.isMandatoryUpdate) {
            Timber.tag("game-detail").d("update no update")
            return false
        }
        val packageName = metaAppInfo.packageName
        if (packageName.isEmpty()) {
            Timber.tag("game-detail").d("update pkg is empty")
            return false
        }
        // The package-manager lookups and APK hash reads run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            var needUpdate = false
            if (metaAppInfo.isInstallSystem && PackageVersionUtil.isInstalled(
                    context,
                    packageName
                )
            ) {
                val targetVC: Long = metaAppInfo.appVersionCode
                val currentVC: Long = PackageVersionUtil.getVersionCode(
                    context,
                    packageName
                )
                // A target code of 0 or less never triggers an update. For example, target 120
                // against installed 118 gives true, while target 0 gives false.
                needUpdate = targetVC > 0 && targetVC > currentVC
                Timber.tag("game-detail").d(
                    "update install system, needUpdate:%s, target:%s, installed:%s",
                    needUpdate,
                    targetVC,
                    currentVC
                )
            } else if (metaAppInfo.isVirtual && MetaCore.get().isAppInstalled(packageName)) {
                // For virtual installs, matching either target hash means the game is up to date.
                // For example, if the installed hash equals caCentralDirectorySHA1, the result is
                // false.
                val currentSHA1 = ApkParser.getApkHash(packageName)
                val targetSHA1 = metaAppInfo.centralDirectorySHA1
                val targetCaSHA1 = metaAppInfo.caCentralDirectorySHA1
                needUpdate = currentSHA1 != targetSHA1 && currentSHA1 != targetCaSHA1
                Timber.tag("game-detail").d(
                    "update install va, needUpdate:%s, installed:%s, target:%s, targetCa:%s",
                    needUpdate,
                    currentSHA1,
                    targetSHA1,
                    targetCaSHA1
                )
            }
            // Stays false for a game found in neither install form, such as a system game that is
            // not installed.
            needUpdate
        }
    }
}
