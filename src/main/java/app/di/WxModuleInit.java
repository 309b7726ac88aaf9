/*
 * Registers two root-scope definitions in a Koin module: an IWXAPI factory backed by
 * WxApiDefinition and an OauthManager singleton backed by SdkDefinition. The factory kind builds a
 * new IWXAPI on every lookup and is never added to the eager list; the singleton is cached by its
 * SingleInstanceFactory and queued for eager creation only when the module is created at start.
 */
package app.di;

import app.login.OauthManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

public final class WxModuleInit extends Lambda<Unit> implements Function1<Module, Unit> {
  public static final WxModuleInit INSTANCE = new WxModuleInit();

  public WxModuleInit() {
    super(1);
  }

  @Override public Unit invoke(Module $this$module) {
    WxApiDefinition $this$factoryWithContextImpl$iv = WxApiDefinition.INSTANCE;
    org.koin.core.registry.ScopeRegistry.Companion qualifier$iv = org.koin.core.registry.ScopeRegistry.Companion;
    org.koin.core.qualifier.StringQualifier scopeQualifier$iv = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
    Kind kind$iv = Kind.Factory;
    EmptyList secondaryTypes$iv = EmptyList.INSTANCE;
    BeanDefinition beanDefinition$iv = new BeanDefinition<>(scopeQualifier$iv, Reflection.getOrCreateKotlinClass(IWXAPI.class), null, $this$factoryWithContextImpl$iv, kind$iv, secondaryTypes$iv);
    // FactoryInstanceFactory keeps no instance, so each IWXAPI lookup reruns WxApiDefinition;
    // override is disallowed for this key.
    $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition$iv.getPrimaryType(), null, scopeQualifier$iv), new org.koin.core.instance.FactoryInstanceFactory(beanDefinition$iv), false);
    SdkDefinition $this$singleOf$iv = SdkDefinition.INSTANCE;
    // The OauthManager definition reuses the root scope qualifier and empty secondary types but
    // switches to Singleton kind.
    Kind singleKind$iv = Kind.Singleton;
    BeanDefinition singleDefinition$iv = new BeanDefinition<>(scopeQualifier$iv, Reflection.getOrCreateKotlinClass(OauthManager.class), null, $this$singleOf$iv, singleKind$iv, secondaryTypes$iv);
    org.koin.core.instance.SingleInstanceFactory instanceFactory = new org.koin.core.instance.SingleInstanceFactory(singleDefinition$iv); $this$module.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(singleDefinition$iv.getPrimaryType(), null, scopeQualifier$iv), instanceFactory, false);
    // singletons of a module created at start are kept for eager creation
    if ($this$module.getCreatedAtStart()) {
      $this$module.getEagerInstances().add(instanceFactory);
    }
    return Unit.INSTANCE;
  }
}
