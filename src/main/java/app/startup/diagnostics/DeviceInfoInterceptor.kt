package app.startup.diagnostics

import android.os.Build
import android.provider.Settings
import app.pandora.RemoteConfig
import app.startup.launcher.StartupProject

/** The device: brand, model, system version and Android id. */
class DeviceInfoInterceptor(private val project: StartupProject) : (RemoteConfig.CommonParams) -> Unit {
    override fun invoke(params: RemoteConfig.CommonParams) {
        params.put("deviceBrand", Build.BRAND)
        params.put("deviceManufacturer", Build.MANUFACTURER)
        params.put("deviceModel", Build.MODEL)
        params.put("systemVersion", Build.VERSION.RELEASE)
        params.put("systemVersionCode", Build.VERSION.SDK_INT)
        params.put("android_id", Settings.Secure.getString(project.application.contentResolver, Settings.Secure.ANDROID_ID))
    }
}
