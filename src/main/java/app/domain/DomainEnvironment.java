/*
 * Lists the deployment environments, each holding two configuration URLs in a fixed order.
 */
package app.domain;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Declaration order matters: UpdateDomainsReference picks each environment's API base key by
 * ordinal 0 to 3, so adding or reordering constants changes that mapping.
 */
public enum DomainEnvironment {
  DEV(CollectionsKt.listOf(new String[]{"http://dev-cfg.configsite.example", "http://dev-cfg.configmirror.example"})),
  PRE(CollectionsKt.listOf(new String[]{"http://pre-cfg.configsite.example", "http://pre-cfg.configmirror.example"})),
  TEST(CollectionsKt.listOf(new String[]{"http://test1010-cfg.configsite.example", "http://test1010-cfg.configmirror.example"})),
  ONLINE(CollectionsKt.listOf(new String[]{"https://cfg.configsite.example", "https://cfg.configmirror.example"}));

  public static final EnvironmentCompanion Companion = new EnvironmentCompanion(null);

  public final List<String> configUrls;

  DomainEnvironment(List<String> configUrls) {
    this.configUrls = configUrls;
  }

  /**
   * Has no members and is used only through the static Companion instance.
   */
  public static final class EnvironmentCompanion {
    public EnvironmentCompanion(DefaultConstructorMarker marker) {}
  }
}
