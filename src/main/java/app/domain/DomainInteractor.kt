/*
 * Keeps the domain configuration current and picks a replacement for an old base URL.
 * fetchUpdateDomainResult loads a config from env's config URLs. When that config is newer than
 * the one cached for env, it applies the config to domainProvider and persists it. On the first
 * load it also has every valid domain checked. env and domainProvider must be assigned before any
 * call, or reading the lateinit vars throws.
 */
package app.domain

import app.account.storage.AppKvStore
import app.account.storage.DomainNameCache
import app.account.storage.StringStore
import app.account.storage.UserMetaStore
import app.util.GsonProvider
import app.util.NetworkMonitor
import com.meta.box.data.model.domain.DomainNameResult
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object DomainInteractor {
    lateinit var env: DomainEnvironment

    lateinit var domainProvider: DomainProvider

    /**
     * Resolved from Koin when the object is first touched, so Koin must already be started; the
     * same holds for the two stores below.
     */
    @JvmField val domainCache: DomainNameCache = GlobalContext.get().get<AppKvStore>().domainNameCache

    val configStore: StringStore = GlobalContext.get().get<AppKvStore>().stringStore

    @JvmField val appStorage: UserMetaStore = GlobalContext.get().get<AppKvStore>().resIdStore

    /**
     * Attempts per config URL: getAndDecrement yields 3, 2, 1 and then 0, so each URL gets three
     * tries before the loop stops and the counter is reset.
     */
    private val retryCounter = AtomicInteger(3)

    suspend fun fetchUpdateDomainResult() {
        val domainConfig = fetchDomainConfigs() ?: return

        val cacheConfig = domainCache.getDomainName(env)

        // Only a higher versionCode is applied, e.g. cached 5 with fetched 6 updates, while
        // fetched 5 changes nothing; with no cache the fetched config is always applied.
        if (cacheConfig != null) {

            if (domainConfig.versionCode > cacheConfig.versionCode) {

                // Read before updateHosts fills hostRecords, so the full domain check runs only
                // when the provider had no hosts yet.
                val isFirst = domainProvider.hostRecords.isEmpty()

                domainProvider.updateHosts(domainConfig)

                domainCache.mmkv.putString(env.name, GsonProvider.gson.toJson(domainConfig))

                if (isFirst) {
                    domainProvider.checkAllValidDomain()
                }
            }
        } else {

            val isFirst = domainProvider.hostRecords.isEmpty()

            domainProvider.updateHosts(domainConfig)

            domainCache.mmkv.putString(env.name, GsonProvider.gson.toJson(domainConfig))

            if (isFirst) {
                domainProvider.checkAllValidDomain()
            }
        }
    }

    suspend fun fetchDomainConfigs(): DomainNameResult? {

        // URLs are tried in order; the first response carrying data is returned, and the counter
        // is reset for the next call.
        env.configUrls.forEach {

            // retry the same config url while attempts remain, then reset and move on
            while (retryCounter.getAndDecrement() > 0) {
                val client = OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.BASIC })
                    .build()

                val retrofit = Retrofit.Builder()
                    .baseUrl(it)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

                val api = retrofit.create(DomainApi::class.java)

                logDomain("fetch domain config")

                // Any exception from the call becomes null and uses up one attempt.
                val response = runCatching {
                    api.fetch()
                }.getOrNull()

                if (response?.data != null) {
                    retryCounter.set(3)
                    return response.data
                }
            }
            retryCounter.set(3)
        }

        return null
    }

    /**
     * 切换域名。
     * */
    fun switchDomain(domain: String) {
        if (NetworkMonitor.isNetworkAvailable()) {
            // Copied into a local so the launched coroutine keeps the provider current at call
            // time even if the var is reassigned later; when offline no check is started.
            val domainProvider = domainProvider
            GlobalScope.launch {
                CheckDomainTask(domainProvider, domain).check()
            }
        }
    }

    fun findValidDomain(oldDomain: String): String {
        return domainProvider.run {
            // Lookup order is a direct entry for oldDomain, then the valid domain stored under the
            // key of the set recorded for oldDomain's host; if both miss or the URL has no host,
            // oldDomain is returned unchanged.
            validDomains[oldDomain]?.takeIf { it.isNotEmpty() }
                ?: kotlin.run {
                    val host: String? = oldDomain.toHttpUrlOrNull()?.host

                    if (host.isNullOrEmpty()) {
                        logger("old domain is not right,domain:$oldDomain ")
                        oldDomain
                    } else {
                        hostRecords[host]?.run {
                            validDomains[key]?.takeIf { it.isNotEmpty() }
                        } ?: kotlin.run {
                            logger("valid domain was not found,domain:$oldDomain")
                            oldDomain
                        }
                    }
                }
        }
    }

    fun logDomain(msg: String) {
        Timber.d("DomainInteractor:" + msg)
    }
}
