package app.protocol

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.storage.AppKvStore
import com.meta.box.ui.protocol.ProtocolAgainDialogFragment
import com.meta.box.ui.protocol.ProtocolDialogFragment
import com.meta.box.ui.protocol.ProtocolPermissionDialogFragment
import com.tencent.mmkv.MMKV
import com.zalvovan.ant.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Privacy consent on a first run, as the splash shows it: agree stores it and asks the permissions; decline asks again. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConsentDialogTest {
    private lateinit var host: Fragment
    private var afterConsent = 0

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val kv = AppKvStore()
        stopKoin()
        startKoin { modules(module { single { kv } }) }
        ProtocolDialogHelper.INSTANCE.repository.appPrefStore.mmkv.removeValueForKey("key_protocol_agree")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        ProtocolDialogHelper.INSTANCE.showProtocolDialog(host) { afterConsent++ }
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T : Fragment> shown(): T? = host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun click(root: View?, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root!!.findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun agreeStoresConsentAndRunsTheStartAfterThePermissionSteps() {
        assertTrue(ProtocolDialogHelper.INSTANCE.isProtocolNotAgreed())
        click(shown<ProtocolDialogFragment>()!!.dialog!!.window!!.decorView, R.id.tvAgree)
        assertFalse(ProtocolDialogHelper.INSTANCE.isProtocolNotAgreed())
        val permissions = shown<ProtocolPermissionDialogFragment>()!!
        assertEquals(0, afterConsent)
        click(permissions.dialog!!.window!!.decorView, R.id.tvPhoneStateDisAgree)
        click(permissions.dialog!!.window!!.decorView, R.id.tvLocationDisAgree)
        assertEquals(1, afterConsent)
    }

    @Test
    fun declineAsksAgainAndStoresNothing() {
        click(shown<ProtocolDialogFragment>()!!.dialog!!.window!!.decorView, R.id.tvNope)
        assertTrue(ProtocolDialogHelper.INSTANCE.isProtocolNotAgreed())
        assertTrue(shown<ProtocolAgainDialogFragment>() != null)
        assertEquals(0, afterConsent)
    }
}
