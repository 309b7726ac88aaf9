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

public final class WxModuleInit extends Lambda implements Function1<Module, Unit> {
  public static final WxModuleInit INSTANCE = new WxModuleInit();

  public WxModuleInit() {
    super(1);
  }

  @Override public Unit invoke(Module $this$module) {
    // IWXAPI is registered as a factory, so every get builds a new API object and calls
    // registerApp again.
    WxApiDefinition $this$factoryWithContextImpl$iv = WxApiDefinition.INSTANCE;
    d0.b.c.o.b_2 qualifier$iv = d0.b.c.o.b_2.a;
    d0.b.c.n.b_2 scopeQualifier$iv = d0.b.c.o.b_2.b;
    Kind kind$iv = Kind.Factory;
    EmptyList secondaryTypes$iv = EmptyList.INSTANCE;
    BeanDefinition beanDefinition$iv = new BeanDefinition<>(scopeQualifier$iv, Reflection.getOrCreateKotlinClass(IWXAPI.class), null, $this$factoryWithContextImpl$iv, kind$iv, secondaryTypes$iv);
    // This factory result is not checked against the eager-start flag. Only the singleton below
    // is.
    b.f.a.a.a.w(beanDefinition$iv, $this$module, b.s.a.e.a.r0(beanDefinition$iv.b_4, null, scopeQualifier$iv), false);
    SdkDefinition $this$singleOf$iv = SdkDefinition.INSTANCE;
    Kind singleKind$iv = Kind.Singleton;
    // OauthManager is a singleton with the same root scope qualifier and empty secondary types as
    // the factory above.
    BeanDefinition singleDefinition$iv = new BeanDefinition<>(scopeQualifier$iv, Reflection.getOrCreateKotlinClass(OauthManager.class), null, $this$singleOf$iv, singleKind$iv, secondaryTypes$iv);
    d0.b.c.j.e instanceFactory = b.f.a.a.a.c1(singleDefinition$iv, $this$module, b.s.a.e.a.r0(singleDefinition$iv.b_4, null, scopeQualifier$iv), false);
    // singletons of a module created at start are kept for eager creation
    if ($this$module.a_4) {
      $this$module.b_4.add(instanceFactory);
    }
    return Unit.INSTANCE;
  }
}
