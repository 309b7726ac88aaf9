package app.evlarex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.interactor.AccountInteractor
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

    @JvmStatic
    fun user(): MetaUserInfo? = GlobalContext.get().get<AccountInteractor>().userInfo.value

    /** The game's broadcast "<package>_META_<name>", as its SDK sends it to the host. */
    @JvmStatic
    fun gameBroadcast(name: String): Intent = Intent(RuntimeEnvironment.getApplication().packageName + "_META_" + name)
}
