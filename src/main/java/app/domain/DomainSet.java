/*
 * Groups a key with an insertion-ordered set of domains. It finds a replacement domain by pinging
 * the other domains one at a time through DomainCandidate.
 */
package app.domain;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DomainSet {
  public final LinkedHashSet<String> domains;
  public final String key;

  public DomainSet(String key, LinkedHashSet<String> domains) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(domains, "domains");
    this.key = key;
    this.domains = domains;
  }

  /**
   * Skips oldDomain, wraps the remaining domains as candidates in set order and returns the first
   * one that answers a ping, or null if none does. For example, with domains {a, b, c}, oldDomain
   * a, b silent and c answering, it pings twice and returns c.
   */
  public final String findReachableDomain(String oldDomain) {
    Intrinsics.checkNotNullParameter(oldDomain, "oldDomain");

    List<String> filtered = new ArrayList<>();
    for (String item : this.domains) {
      if (!Intrinsics.areEqual(item, oldDomain)) {
        filtered.add(item);
      }
    }

    List<DomainCandidate> candidates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
    for (String domain : filtered) {
      DomainCandidate candidate = new DomainCandidate(this.key, domain);
      candidates.add(candidate);
    }

    Iterator<DomainCandidate> iter = candidates.iterator();
    while (iter.hasNext()) {
      DomainCandidate candidate = iter.next();
      if (candidate.isReachable()) {
        return candidate.domain;
      }
    }
    return null;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof DomainSet)) {
      return false;
    }
    DomainSet otherDomainSet = (DomainSet) other;
    return Intrinsics.areEqual(otherDomainSet.key, this.key)
        && Intrinsics.areEqual(otherDomainSet.domains, this.domains);
  }

  /**
   * Hashes the key only. This stays consistent with equals because equal sets have equal keys, and
   * the hash stays stable if the domain set is changed.
   */
  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
