/*
 * Checks whether one domain URL still answers a ping and, if not, stores a reachable replacement
 * from the same host group. check marks the domain pending with the provider, maps its host to a
 * group through hostRecords, and stops early if the group already holds a different valid domain.
 * Otherwise it pings, then asks the group for a reachable domain. Each return after tryAddPending
 * succeeds first calls removePending.
 */
package app.domain

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URL

class CheckDomainTask(private val provider: DomainProvider, private val domain: String) {

    suspend fun check() {
        provider.logger("check domain is available,$domain")
        // A false result returns without calling removePending, so the existing pending entry is
        // left alone.
        if (!provider.tryAddPending(domain)) {
            provider.logger("already checking,$domain")
            return
        }
        // The domain must be a full http or https URL, so "example.com" without a scheme yields
        // null and is rejected here.
        val host = domain.toHttpUrlOrNull()?.host
        if (host.isNullOrEmpty()) {
            provider.logger("domain is not right,domain:$domain ")
            provider.removePending(domain)
            return
        }
        val group = provider.hostRecords[host]
        if (group == null) {
            provider.logger("domain group was not found,domain:$domain ")
            provider.removePending(domain)
            return
        }
        val theDomain = provider.validDomains[group.key]
        // Null or empty means the group has no replacement yet, and an equal value means this
        // domain is the current one; both continue to the ping.
        if (!theDomain.isNullOrEmpty() && theDomain != domain) {
            provider.logger("already changed,old:$domain,new:$theDomain")
            provider.removePending(domain)
            return
        }
        // A failed ping counts as unreachable
        var old = false
        runCatching {
            // This sends 3 packets with a 10-second deadline, and exit code 0 counts as reachable;
            // a malformed URL throws inside runCatching and leaves old false.
            val p = Runtime.getRuntime().exec("ping -c 3 -w 10 ${URL(domain).host}")
            val ret = p.waitFor()
            old = ret == 0
        }
        if (old) {
            provider.logger("still valid,domain:$domain")
            provider.removePending(domain)
            return
        }
        val newDomain = group.findReachableDomain(domain)
        if (newDomain.isNullOrEmpty()) {
            provider.logger("new valid domain not found,group:${group.key},domain:$domain")
            provider.removePending(domain)
            return
        }
        provider.logger("change domain,old:$domain,new:$newDomain")
        provider.removePending(domain)
        provider.validDomains[group.key] = newDomain
        // toMap passes a copy, so later writes to validDomains do not change the map already
        // handed over.
        provider.updateValidDomains(provider.validDomains.toMap())
    }
}
