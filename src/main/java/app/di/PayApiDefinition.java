/*
 * Koin definition that produces the open-pay IOpenApi. It takes the Application from the scope,
 * picks the app id and asks OpenApiFactory for an instance bound to that context and id. If the id
 * were empty, the ternary would yield null and the not-null check would throw instead of returning
 * null.
 */
package app.di;

import android.app.Application;
import android.text.TextUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PayApiDefinition extends Lambda<com.tencent.mobileqq.openpay.api.IOpenApi> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.tencent.mobileqq.openpay.api.IOpenApi> {
    public static final PayApiDefinition INSTANCE = new PayApiDefinition();

    public PayApiDefinition() {
        super(2);
    }

    @Override
    public com.tencent.mobileqq.openpay.api.IOpenApi invoke(org.koin.core.scope.Scope single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Application from androidApplication(single) becomes the context passed to the constructor.
        Application context = org.koin.android.ext.koin.ModuleExtKt.androidApplication(single);
        org.koin.core.module.Module payModule = PayModule.module;
        // Rejects a null context before it reaches the factory.
        Intrinsics.checkNotNullParameter(context, "context");
        String appId = "YOUR_QQ_APP_ID";
        // appId is a non-empty literal, so a new IOpenApi is always built and the not-null
        // check below always passes.
        com.tencent.mobileqq.openpay.api.IOpenApi instance = TextUtils.isEmpty(appId)
                ? null
                : com.tencent.mobileqq.openpay.api.OpenApiFactory.getInstance(context, appId);
        // Throws if instance is null, so callers of invoke never receive null; the message text
        // names the expression that produced the value.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context, BuildConfig.QQ_APP_PAY_ID)");
        return instance;

    }
}
