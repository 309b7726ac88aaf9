/*
 * Turns one realname package result into block parameters and uploads them. It adds BAN_PKG_LIST
 * with the first installed banned package plus the Wi-Fi BSSID, and UNINSTALL_PKG_LIST when none
 * of the listed packages is installed. It adds UNINSTALL_SIM when the SIM state is absent or
 * unknown. The parameters are summarised in RealNameHolder.cachedText and uploaded only if there
 * are any.
 */
package app.realname.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import app.util.NetworkMonitor
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameUserBlockParams
import com.meta.box.data.model.realname.RealnamePackageResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 根据实名拦截包名列表生成打点参数
 */
class RealnamePackagesCollector() : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values must be DataResult; any other type throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val result = value as DataResult<RealnamePackageResult?>
        timber.log.Timber.d("RealNameUserBlock requestRealnamePackages result:${result.data}")
        val packages = result.data
        val realNameUserParams = ArrayList<RealNameUserBlockParams>()
        val banPkg = run {
            var pkgName: String? = null
            // A package counts as installed when getPackageInfo returns without
            // NameNotFoundException. Example: for banPkgList [a, b] with only b installed, the
            // pair is (true, b); an empty-string match is not accepted.
            packages?.banPkgList?.let { banList ->
                //未安装的pkg参数里过滤掉  不要
                val firstOrNull =banList.firstOrNull { it ->
                    try {
                        (RealNameHolder.application as Context).packageManager.getPackageInfo(it, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    } != null
                }
                if (!firstOrNull.isNullOrEmpty()) {
                    pkgName = firstOrNull
                }
            }
            Pair(pkgName != null, pkgName ?: "")
        }
        if (banPkg.first) {
            realNameUserParams.add(RealNameUserBlockParams("BAN_PKG_LIST", banPkg.second))
            realNameUserParams.add(
                RealNameUserBlockParams("WIFI",NetworkMonitor.getWifiBssid())
            )
        }

        // This is true only when the list is non-empty and none of its packages is installed. For
        // [x, y] with neither installed, the flag is added; a null or empty list adds nothing.
        val uninstallSImPackages = packages?.uninstallPkgList.let { packages ->
            !packages.isNullOrEmpty() && (packages.firstOrNull {
                try {
                    (RealNameHolder.application as Context).packageManager.getPackageInfo(
                        it, 0
                    )
                } catch (_: PackageManager.NameNotFoundException) {
                    null
                } != null
            }.isNullOrEmpty())
        }
        if (uninstallSImPackages) {
            realNameUserParams.add(RealNameUserBlockParams("UNINSTALL_PKG_LIST"))
        }
        val simState =
            ((RealNameHolder.application as Context).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState
        // SIM状态 SIM_STATE_ABSENT：无卡、SIM_STATE_UNKNOWN:未知；当simStatus为这两个值的时候就说明未插入sim卡
        if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            realNameUserParams.add(RealNameUserBlockParams("UNINSTALL_SIM"))
        }
        //当前的黑名单包名 和params
        RealNameHolder.cachedText = "wifi：\npackages:${packages} \ndot:${realNameUserParams}"
        timber.log.Timber.d("RealNameUserBlock createDotParams result:${realNameUserParams}")

        // No parameters means no upload; otherwise the upload runs in its own coroutine, and emit
        // does not wait for it.
        if (realNameUserParams.isNotEmpty()) {
            MainScope().launch {
                UploadUserBlockCoroutine(realNameUserParams).upload()
            }
        }
    }
}
