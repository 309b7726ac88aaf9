package app.domain

import android.app.Application
import app.account.storage.AppKvStore
import com.meta.box.data.model.domain.DomainNameResult
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * API environment and domains: when the domain check replaces the unreachable API host with a mirror of its
 * group, requests for the API host go to the mirror and the BASE_URL setting, which the next start's domain route
 * reads, points at it.
 */
@RunWith(RobolectricTestRunner::class)
class DomainRouteTest {
    private val api = "https://api.apihost.example/"
    private val mirror = "http://127.0.0.1:18080/"
    private lateinit var kv: AppKvStore

    @After
    fun tearDown() {
        stopKoin()
        kv.configKv.removeValueForKey("BASE_URL")
    }

    @Test
    fun switchedApiHostBecomesTheBaseUrl() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        kv = AppKvStore()
        stopKoin()
        startKoin { modules(module { single { kv } }) }
        // As the domain route builds it for the online environment.
        DomainInteractor.env = DomainEnvironment.ONLINE
        val provider = DomainProvider(
            DomainEnvironment.ONLINE, ConcurrentHashMap(mapOf(api to api)),
            LogReference(DomainInteractor) as (String) -> Unit,
            UpdateDomainsReference(DomainInteractor) as (Map<String, String>) -> Unit,
        )
        DomainInteractor.domainProvider = provider
        provider.updateHosts(DomainNameResult(hosts = mapOf(api to listOf(mirror))))

        // What checkAllValidDomain does once it has found the mirror reachable.
        provider.validDomains[api] = mirror
        provider.updateValidDomains(provider.validDomains.toMap())

        assertEquals(mirror, DomainInteractor.findValidDomain(api))
        assertEquals(mirror, DomainInteractor.findValidDomain("http://127.0.0.1:18080/"))
        assertEquals(mirror, kv.stringStore.get("BASE_URL"))
    }

    @Test
    fun aFailingApiHostIsChecked() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        kv = AppKvStore()
        stopKoin()
        startKoin { modules(module { single { kv }; single<Application> { RuntimeEnvironment.getApplication() } }) }
        DomainInteractor.env = DomainEnvironment.ONLINE
        val logs = CopyOnWriteArrayList<String>()
        val provider = DomainProvider(
            DomainEnvironment.ONLINE, ConcurrentHashMap(mapOf(api to api)), { logs += it },
            UpdateDomainsReference(DomainInteractor) as (Map<String, String>) -> Unit,
        )
        DomainInteractor.domainProvider = provider
        provider.updateHosts(DomainNameResult(hosts = mapOf(api to listOf(mirror))))

        // What the host fallback interceptor does when a request to the API host fails.
        DomainInteractor.switchDomain(api)

        val deadline = System.currentTimeMillis() + 30_000
        while (!logs.contains("check domain is available,$api") && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(logs.toString(), logs.contains("check domain is available,$api"))
    }
}
