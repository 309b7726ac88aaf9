package app.data

import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.remote.getVisitorInfo
import app.data.repository.RepositoryImpl
import app.data.repository.LoginByPhoneFetch
import app.data.repository.UserRepository
import app.data.repository.loginPhoneCodeFlow
import com.meta.box.data.model.VisitorInfoApiResult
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
 * Jobs 21 (guest account, through MetaDataApiService as GuestLoginJob calls it) and 17 (phone and text-message
 * code): the login flows of the data layer, through the app's Retrofit (base URL from the BASE_URL setting) to the back-end stand-in and back, keeping the token.
 */
@RunWith(RobolectricTestRunner::class)
class AccountLoginJobsTest {
    private lateinit var fixture: BackendFixture
    private lateinit var users: UserRepository
    private lateinit var data: RepositoryImpl
    private val backend get() = fixture.backend
    private val kv get() = fixture.kv

    @Before
    fun setUp() {
        fixture = BackendFixture()
        users = UserRepository(fixture.api, kv, fixture.db.metaUserDao())
        data = fixture.repository()
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun guestLoginMakesAGuestAccountAndKeepsItsToken() = runBlocking {
        val result = data.getVisitorInfo().first()
        assertTrue(result.toString(), result.isSuccess)
        val visitor = result.data as VisitorInfoApiResult
        val token = kv.accountStore().token
        assertEquals(visitor.token, token)
        val account = backend.accounts.accountOfToken(token)
        assertEquals(account.uuid, visitor.myInfo!!.uuid)
        assertTrue(visitor.myInfo!!.isGuest)
    }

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
