/*
 * Supplies Koin with a WeChat IWXAPI created for the Android Application and registered under an
 * app id before it is returned.
 */
package app.di;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class WxApiDefinition extends Lambda<IWXAPI> implements Function2<Scope, ParametersHolder, IWXAPI> {
  public static final WxApiDefinition INSTANCE = new WxApiDefinition();

  public WxApiDefinition() {
    super(2);
  }

  @Override public IWXAPI invoke(Scope $this$factory, ParametersHolder it) {
    Application context = org.koin.android.ext.koin.ModuleExtKt.androidApplication($this$factory);
    // The same app id string goes to createWXAPI and registerApp; WxModuleInit registers this
    // definition as a factory, so both calls run again on every lookup.
    IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    wxapi.registerApp("YOUR_WX_APP_ID");
    return wxapi;
  }
}
