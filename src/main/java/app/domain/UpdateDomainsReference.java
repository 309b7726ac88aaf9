/*
 * Function object bound to a DomainInteractor that takes a map from domain keys to replacement
 * domains. When the map has an entry for the current environment's API base key, it switches the
 * stored base URL to that value. It then caches the whole map as JSON under the environment's
 * name.
 */
package app.domain;

import app.account.storage.DomainNameCache;
import app.startup.diagnostics.Diagnostics;
import app.util.GsonProvider;

import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDomainsReference extends FunctionReferenceImpl implements Function1 {
  public UpdateDomainsReference(DomainInteractor interactor) {
    super(1, interactor,
        DomainInteractor.class, "updateValidDomains",
        "updateValidDomains(Ljava/util/Map;)V", 0);
  }

  @Override
  public Object invoke(Object domainMap) {
    Map<String, String> domains = (Map<String, String>) domainMap;
    Intrinsics.checkNotNullParameter(domains, "p0");
    DomainInteractor interactor = (DomainInteractor) this.receiver;

    Objects.requireNonNull(interactor);
    DomainEnvironment env = DomainInteractor.env;
    // DomainInteractor.env must be set before invoke; an unset value throws an
    // uninitialized-property exception here, and again at the second read below.
    if (env == null) {
      Intrinsics.throwUninitializedPropertyAccessException("env");
      throw null;
    }
    Intrinsics.checkNotNullParameter(env, "env");
    String fallbackKey;
    // Ordinals follow DomainEnvironment's declaration order (0 DEV, 1 PRE, 2 TEST, 3 ONLINE), and
    // each maps to its own API base key.
    int ordinal = env.ordinal();
    if (ordinal == 0) {
      fallbackKey = "http://dev-api.apihost.example/";
    } else if (ordinal == 1) {
      fallbackKey = "http://pre-api.apihost.example/";
    } else if (ordinal == 2) {
      fallbackKey = "http://test1010-api.apihost.example/";
    } else if (ordinal == 3) {
      fallbackKey = "https://api.apihost.example/";
    } else {
      throw new NoWhenBranchMatchedException();
    }

    String newBaseUrl = domains.get(fallbackKey);
    // A missing or empty entry leaves the stored base URL untouched. Otherwise the new URL is
    // recorded under BASE_URL in Diagnostics and saved to app storage.
    if (!(newBaseUrl == null || newBaseUrl.length() == 0)) {
      Diagnostics diagnostics = Diagnostics.INSTANCE;
      Diagnostics.put("BASE_URL", newBaseUrl);
      DomainInteractor.appStorage.setBaseUrl(newBaseUrl);
    }

    DomainNameCache cache = DomainInteractor.domainCache;
    DomainEnvironment currentEnv = DomainInteractor.env;
    if (currentEnv == null) {
      Intrinsics.throwUninitializedPropertyAccessException("env");
      throw null;
    }
    Objects.requireNonNull(cache);
    Intrinsics.checkNotNullParameter(currentEnv, "env");
    Intrinsics.checkNotNullParameter(domains, "domains");

    // The full map is stored, not just the matched entry, and it replaces whatever was cached
    // under this environment's name.
    String json = GsonProvider.gson.toJson(domains);
    cache.mmkv.putString(currentEnv.name(), json);

    return Unit.INSTANCE;
  }
}
