/*
 * Holds a ModuleInitializer and a Method and calls ModuleInitializer.invokeMethod with them, as
 * both a Kotlin Function0 and a Runnable. InitializeAction uses it both ways: it is posted to
 * AppState.mainHandler and also passed to FileUtils.submitAsync, and run simply forwards to
 * invoke.
 */
package app.archive;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainThreadInit extends Lambda implements Function0, Runnable {
    public final Method method;
    public final ModuleInitializer manager;
    public MainThreadInit(ModuleInitializer moduleInitializer, Method method) {
        super(0);
        this.manager = moduleInitializer;
        this.method = method;
    }

    @Override
    public Object invoke() {
        ModuleInitializer moduleInitializer=manager;
        Method method=this.method;
        Intrinsics.checkNotNullExpressionValue(method,"");
        ModuleInitializer.invokeMethod(moduleInitializer,method);
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
