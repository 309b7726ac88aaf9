/*
 * Groups alternate URLs into shared sets and keeps the current valid URL for each key. updateHosts
 * indexes every URL of a config entry by host, all pointing to one set. checkAllValidDomain probes
 * each valid domain in the background and replaces an unreachable one with a reachable member of
 * its set. It reports any change through updateValidDomains. tryAddPending returns true only to
 * the first caller for a domain, until removePending releases it.
 */
package app.domain

import com.meta.box.data.model.domain.DomainNameResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private typealias Domain = String
private typealias Host = String

/**
 * 域名管理提供器
 * */
class DomainProvider(
    env: DomainEnvironment,
    val validDomains: ConcurrentHashMap<String, String>,
    val logger: (msg: String) -> Unit,
    val updateValidDomains: (Map<Domain, Domain>) -> Unit,
) {

    /**
     * Several hosts can point to the same DomainSet instance, one entry per host found in a config
     * entry.
     */
    val hostRecords = ConcurrentHashMap<Host, DomainSet>()

    private val pendingHosts = hashSetOf<Host>()
    private val mutex = Mutex()

    suspend fun removePending(domain: Domain) = mutex.withLock { pendingHosts.remove(domain) }
    suspend fun tryAddPending(domain: Domain): Boolean {
        return mutex.withLock {
            if (pendingHosts.contains(domain)) {
                false
            } else {
                pendingHosts += domain
                true
            }
        }
    }

    /**
     * 检查可用域名列表中所有的域名是否有效。
     * 改变过的域名将更新至可用域名列表[validDomains]中，并且以回调函数的形式通知外部。
     * */
    fun checkAllValidDomain(): Job {
        return GlobalScope.launch(Dispatchers.Default) {
            logger("check all valid domain")

            // Candidates come from a snapshot of the entries; each async is lazy and is only
            // started by its await in the map below, so domains are checked one after another, not
            // in parallel.
            val result = validDomains.entries.map{ DomainCandidate(it.key, it.value) }.map { httpCandidate ->
                async(start = CoroutineStart.LAZY) {

                    var changed = false

                    if (!httpCandidate.isReachable()) {
                        // An unparseable domain falls back to an empty host, and the entry is only
                        // replaced when its set yields a non-empty domain.
                        val host: Host = httpCandidate.domain.toHttpUrlOrNull()?.host ?: ""

                        logger("domain ping error," + httpCandidate.domain)

                        hostRecords[host]?.run {
                            findReachableDomain(httpCandidate.domain)
                        }?.takeIf { it.isNotEmpty() }?.let {
                            this@DomainProvider.validDomains[httpCandidate.key] = it
                            this@DomainProvider.logger("change domain,old:" + httpCandidate.domain + ",new:" + it)
                            changed = true
                        }
                    }
                    changed
                }
            }.map { it.await() }.contains(true)

            // The callback gets a copy of the map, and only when at least one entry was replaced.
            if(result) {
                logger("update valid domains")

                updateValidDomains(validDomains.toMap())
            } else {
                logger("valid domain not change")
            }
        }
    }

    /**
     * 根据域名配置刷新域名本地缓存
     * */
    fun updateHosts(result: DomainNameResult) {
        result.hosts.entries.forEach { (key, value) ->
            val urls = linkedSetOf<Domain>()

            // Entries whose key has no host are skipped whole; alternates without a host stay in
            // the set's URLs but are not indexed. For example, a key with host A and alternates
            // with hosts B and C give one set holding the key, B and C in that order, stored under
            // A, B and C.
            val host = key.toHttpUrlOrNull()?.host ?: return@forEach

            urls += key

            urls += value

            val entity = DomainSet(key, urls)

            hostRecords[host] = entity

            value.forEach {
                val host = it.toHttpUrlOrNull()?.host ?: return@forEach

                hostRecords[host] = entity
            }
        }
    }
}
