package app.data

import app.interactor.AccountInteractor
import app.interactor.AdPrivilegeBlockJob
import app.interactor.ControllerConfigStore
import app.interactor.DeviceInteractor
import app.interactor.UserPrivilegeInteractor
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ad black lists that start-up fetches (UserPrivilegeInitTask's job): the lists that the back-end stand-in keeps
 * under resource ids 111 (games, package to game id) and 112 (ad kinds) land in the ad-free store, where the ad-free
 * check reads them; entries that are null or repeated are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class AdBlackListJobTest {
    private lateinit var fixture: BackendFixture
    private val backend get() = fixture.backend
    private val kv get() = fixture.kv

    @Before
    fun setUp() {
        fixture = BackendFixture()
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun storesTheServersGameAndKindBlackLists() = runBlocking {
        val app = fixture.app
        val device = DeviceInteractor(kv, app)
        val data = fixture.repository(device)
        val privilege = UserPrivilegeInteractor(app, data, AccountInteractor(app, data, kv, device), kv, ControllerConfigStore(data))
        backend.adFlows.setSlot("111", """[{"pkgName":"com.game.a","gid":"1"},null,{"pkgName":"com.game.b","gid":"2"},{"pkgName":"com.game.a","gid":"3"}]""")
        backend.adFlows.setSlot("112", """["splash",null,"reward","splash"]""")

        AdPrivilegeBlockJob(privilege, null).invoke(this)

        val store = kv.getAnalyticsStore().metaKv
        assertEquals(JsonParser.parseString("""{"com.game.a":"3","com.game.b":"2"}"""), JsonParser.parseString(store.getString("block_ad_game", "")))
        assertEquals(setOf("splash", "reward"), store.getStringSet("block_ad_type", null))
    }
}
