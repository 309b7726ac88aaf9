package app.data

import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.repository.LoginByPhoneFetch
import app.data.repository.UserRepository
import app.data.repository.loginPhoneCodeFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Job 17 (phone and text-message code): the data layer's login flow, through the app's Retrofit (base URL from the
 * BASE_URL setting) to the back-end stand-in and back, refuses a code that was not sent and keeps the token of the
 * right one (the guest login and the whole phone login from the Mine tab: PhoneLoginFromMineTest).
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginJobsTest {
    private lateinit var fixture: BackendFixture
    private lateinit var users: UserRepository
    private val backend get() = fixture.backend
    private val kv get() = fixture.kv

    @Before
    fun setUp() {
        fixture = BackendFixture()
        users = UserRepository(fixture.api, kv, fixture.db.metaUserDao())
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun phoneCodeLoginNeedsTheCodeThatWasSent() = runBlocking {
        val phone = "13800138000"
        assertTrue(loginPhoneCodeFlow(users, phone).first().isSuccess)
        val code = backend.accounts.lastCode(phone)

        val states = ArrayList<Any>()
        val collector = FlowCollector<Any> { states.add(it) }
        LoginByPhoneFetch(users, phone, if (code == "000000") "111111" else "000000").invoke(collector)
        assertTrue(states.last() is FailState)

        LoginByPhoneFetch(users, phone, code).invoke(collector)
        val user = (states.last() as LoginSuccessState).userInfo
        assertFalse(user.isGuest)
        val account = backend.accounts.accountOfToken(kv.accountStore().token)
        assertEquals(user.uuid, account.uuid)
        assertEquals(phone, account.phone)
    }
}
