/*
 * Supplies Koin with the recipe for an OauthManager, created without dependencies or parameters.
 */
package app.di;

import app.login.OauthManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SdkDefinition extends Lambda<OauthManager> implements Function2<Scope, ParametersHolder, OauthManager> {
  public static final SdkDefinition INSTANCE = new SdkDefinition();

  public SdkDefinition() {
    super(2);
  }

  @Override public OauthManager invoke(Scope $this$single, ParametersHolder it) {
    // WxModuleInit registers this as a singleton, so AccountSettingViewModelDefinition and every
    // other lookup receive this one instance.
    return new OauthManager();
  }
}
