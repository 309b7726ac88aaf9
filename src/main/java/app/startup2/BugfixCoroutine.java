/*
 * Coroutine body that acts only when DeviceInfoUtil reports RomType.EMUI and adjusts an API cache
 * through reflection. If ReflectUtils resolved both a runtime instance and an exemptions method,
 * it passes them a one-element string array. It then sets a static USE_CACHE field to false and
 * disables the cache of the manager from HwFrameworkFactory. Next it picks a manager from a list
 * of three lookups and builds a dynamic proxy around it with ApiInvocationHandler. Failures inside
 * the try block are caught and dropped, and invoke runs the body synchronously on a fresh
 * instance.
 */
package app.startup2;

import android.common.HwFrameworkFactory;
import android.common.IHwApiCacheManagerEx;

import app.util.ApiInvocationHandler;
import app.util.DeviceInfoUtil;
import app.util.ReflectUtils;

import kotlin.ResultKt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(m = "invokeSuspend", c = "com.meta.box.app.StartupProjectKt$bugfix$1", f = "StartupProject.kt", l = {})
public final class BugfixCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BugfixCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        BugfixCoroutine bugfixCoroutine = new BugfixCoroutine(completion);
        Unit unit = Unit.INSTANCE;
        bugfixCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (DeviceInfoUtil.getRomType() == DeviceInfoUtil.RomType.EMUI) {
            // A throw from the field lookup, the cache calls or the proxy step skips the remaining
            // steps but is not rethrown.
            try {
                String[] exemptions = {"L"};
                Object runtimeInstance = ReflectUtils.runtimeInstance;
                // The exemption call is made only when both reflected references are non-null;
                // either being null skips it silently.
                if (runtimeInstance != null) {
                    Method exemptionsMethod = ReflectUtils.exemptionsMethod;
                    if (exemptionsMethod != null) {
                        try {
                            // The string array is wrapped in an Object array so reflection passes
                            // it as the single varargs argument instead of spreading its elements.
                            exemptionsMethod.invoke(runtimeInstance, new Object[]{exemptions});
                        } catch (Throwable ignored) {
                            // Failure is ignored.
                        }
                    }
                }
                // Turn off the static cache switch before disabling the manager's cache.
                Field declaredField = ReflectUtils.getCacheFieldOwner().getDeclaredField("USE_CACHE");
                declaredField.setAccessible(true);
                // The target is null because the field is static.
                declaredField.set(null, Boolean.FALSE);
                HwFrameworkFactory.getHwApiCacheManagerEx().disableCache();
                Object result;
                try {
                    // The list always has three entries, so firstOrNull yields the factory's
                    // manager, yet all three lookups still run; a throw from any of them lands in
                    // the catch below.
                    result = (IHwApiCacheManagerEx) CollectionsKt.firstOrNull(CollectionsKt.listOf(new IHwApiCacheManagerEx[]{HwFrameworkFactory.getHwApiCacheManagerEx(),
                            (IHwApiCacheManagerEx) ReflectUtils.invokeStatic("huawei.android.common.HwFrameworkFactoryImpl",
                            "getHwApiCacheManagerEx"),
                            (IHwApiCacheManagerEx) ReflectUtils.invokeStatic("huawei.android.app.HwApiCacheMangerEx", "getDefault")}));
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // A Result.Failure from that catch becomes null, so a failed lookup only skips the
                // proxy step.
                IHwApiCacheManagerEx manager = (IHwApiCacheManagerEx) (!(result instanceof Result.Failure) ? result : null);
                if (manager != null) {
                    Proxy.newProxyInstance(((Object) manager).getClass().getClassLoader(),
                            ((Object) manager).getClass().getInterfaces(), new ApiInvocationHandler(manager));
                }
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }

    public BugfixCoroutine(Continuation<? super BugfixCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }
}
