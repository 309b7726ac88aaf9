package app.data

import app.start.BackendApplication
import com.meta.box.ui.AccountScreens
import com.meta.box.ui.AccountScreens.account
import com.meta.box.ui.AccountScreens.user
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Phone and text-message code: on the login screen that the Mine tab's header opens, a code that was not sent
 * is refused with the back end's message and the player stays a guest; the code that was sent then logs in (the whole
 * phone login from the Mine tab: PhoneLoginFromMineTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendApplication.Agreed::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountLoginJobsTest {
    private val screens = AccountScreens()

    @Test
    fun phoneCodeLoginNeedsTheCodeThatWasSent() {
        val phone = "13800138000"
        screens.click(screens.startMine().binding.clUserTop)
        val login = screens.sendCode(phone)
        val code = BackendApplication.backend.accounts.lastCode(phone)

        login.binding.inputCode.setText(if (code == "000000") "111111" else "000000")
        screens.until("code refused") { ShadowToast.getTextOfLatestToast() == "verification code wrong or expired" }
        assertTrue(user().isGuest)
        assertSame(login, screens.current())

        login.binding.inputCode.setText(code)
        screens.until("phone login") { !user().isGuest }
        assertEquals(phone, account().phone)
    }
}
