package app.evlarex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.analytics.featuregroup.AbTestManager
import app.interactor.AccountInteractor
import app.pandora.RemoteConfig
import app.pandora.remote.ConfigApi
import app.pandora.remote.ConfigRepository
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import retrofit2.Retrofit
import app.protocol.ProtocolDialogHelper
import app.start.BackendApplication
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.login.LoginViewModel
import com.meta.box.ui.main.MainActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Where a game's requests reach the host: the app started as the manifest says on the back-end stand-in, consent
 * stored, a player logged in by phone through the login screen's view model, and the game's activity in front.
 */
object GameRequests {
    /** Lets the main looper and the app's background work run until they settle. */
    @JvmStatic
    fun idle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @JvmStatic
    fun startAndLogIn(phone: String): ActivityController<Activity> {
        ProtocolDialogHelper.INSTANCE.repository.logStore.setProtocolAgreed()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val login: LoginViewModel = GlobalContext.get().get()
        login.getLoginPhoneCode(phone)
        idle()
        login.loginByPhone(phone, BackendApplication.backend.accounts.lastCode(phone))
        idle()
        return Robolectric.buildActivity(Activity::class.java).setup().also { idle() }
    }

    /** A remote switch as a previous run's cached A/B config holds it, read in as the pandora start-up task does. */
    @JvmStatic
    fun remoteSwitch(key: String, value: String) {
        val cache = MMKV.mmkvWithID("pandora_cache", 2)!!
        cache.putString("key_ab_config_json", JsonObject().apply {
            add(key, JsonObject().apply { addProperty("value", value) })
        }.toString())
        val api = GlobalContext.get().get<Retrofit>().create(ConfigApi::class.java)
        RemoteConfig.abTestManager = AbTestManager(ConfigRepository(cache, api, RemoteConfig.abCommonParamsLazy.value, emptyList()))
    }

    @JvmStatic
    fun user(): MetaUserInfo? = GlobalContext.get().get<AccountInteractor>().userInfo.value

    /** The game's broadcast "<package>_META_<name>", as its SDK sends it to the host. */
    @JvmStatic
    fun gameBroadcast(name: String): Intent = Intent(RuntimeEnvironment.getApplication().packageName + "_META_" + name)
}
