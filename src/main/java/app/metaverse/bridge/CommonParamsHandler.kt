/*
 * Answers inbound bridge queries through a dynamic proxy, switching on the string key in the first
 * argument. Header and common-parameter keys return maps built from build constants, device
 * details and the stored login token and user id. Endpoint keys return URL strings, and flag keys
 * return booleans. Unknown keys return Unit rather than null.
 */
package app.metaverse.bridge

import com.meta.box.BuildConfig
import com.meta.verse.lib.MVConstant
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object CommonParamsHandler : InvocationHandler {
    // 具体的实现类，处理调用逻辑
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>): Any? {
        // The cast throws if the first argument is missing or not a String, and nothing in this
        // method catches it.
        when (args[0] as String) {
            MVConstant.IN_HTTP_BASE_HEAD -> {
                // A missing login token becomes an empty Authorization value, so the header map
                // always has all five entries.
                return listOf(
                    "app_version_code" to BuildConfig.META_VERSION_CODE.toString(),
                    "device_id" to MetaVerseBootstrap.deviceInteractorLazy.value.displayName,
                    "self_package_name" to BuildConfig.APPLICATION_ID,
                    "platform" to "android",
                    "Authorization" to (MetaVerseBootstrap.dataServiceLazy.value.resIdStore.loginToken ?: ""),
                ).toMap()
            }

            MVConstant.IN_OPENID_API -> {
                return "https://www.gamebox.example/apiserv/mgs/user/cpUserLoginV2"
            }

            MVConstant.IN_GAME_INFO_API -> {
                return BuildConfig.BASE_URL + "game/v1/info/detail"
            }

            MVConstant.IN_MGS_OPEN_API -> {
                return BuildConfig.BASE_URL + "mgs/ts/query"
            }

            MVConstant.IN_AUTO_UPDATE -> {
                val selectVersion = MetaVerseBootstrap.dataServiceLazy.value.metaStore.selectVersion
                // Auto-update is on only when no specific version is selected: "DEFAULT" or ""
                // gives true, and any other value gives false.
                return selectVersion == "DEFAULT" || selectVersion.isEmpty()
            }

            MVConstant.IN_INIT_DOWNLOAD -> {
                return true
            }

            MVConstant.IN_COMMON_PARAMS -> {
                return listOf(
                    MVConstant.IN_COMMON_APK_CHANNEL_ID to MetaVerseBootstrap.deviceInteractorLazy.value.platform,
                    MVConstant.IN_COMMON_CHANNEL_ID to MetaVerseBootstrap.deviceInteractorLazy.value.osName,
                    MVConstant.IN_COMMON_DEVICE_ID to MetaVerseBootstrap.deviceInteractorLazy.value.displayName,
                    MVConstant.IN_COMMON_TOKEN to (MetaVerseBootstrap.dataServiceLazy.value.resIdStore.loginToken
                        ?: ""),
                    MVConstant.IN_COMMON_USER_ID to MetaVerseBootstrap.dataServiceLazy.value.resIdStore.uuid2,
                ).toMap()
            }

            else -> {
                return Unit
            }
        }
    }
}
