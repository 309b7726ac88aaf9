/*
 * Pairs a key with one domain URL and probes that URL's host with a system ping. Equality and
 * hashing use the domain alone, so two candidates with different keys but the same domain are
 * equal.
 */
package app.domain;

import kotlin.ResultKt;

import java.net.URL;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class DomainCandidate {
  public final String domain;
  public final String key;

  public DomainCandidate(String key, String domain) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(domain, "domain");
    this.key = key;
    this.domain = domain;
  }

  // Pings the domain's host; any failure counts as unreachable.
  public final boolean isReachable() {
    Object result;
    try {
      // Exit status 0 means the host answered. The call blocks until the ping process exits, and a
      // malformed URL or a failing process lands in the catch.
      result = Runtime.getRuntime().exec(
          Intrinsics.stringPlus("ping -c 3 -w 10 ", new URL(this.domain).getHost())).waitFor() == 0;
    } catch (Throwable e) {
      result = ResultKt.createFailure(e);
    }
    return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof DomainCandidate) {
      return Intrinsics.areEqual(((DomainCandidate) other).domain, domain);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return domain.hashCode();
  }
}
