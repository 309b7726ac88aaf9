/*
 * Runs one @Initialize method on the thread its annotation asks for, first logging the class and
 * method name through Timber. An async method called on the main thread is handed to
 * FileUtils.submitAsync, and from any other thread it runs at once. A synchronous method runs at
 * once on the main thread or is posted to AppState.mainHandler from any other thread, so it always
 * executes on the main thread. Each call goes through ModuleInitializer.invokeMethod, which prints
 * and swallows errors.
 */
package app.archive;

import android.os.Handler;
import android.os.Looper;

import com.meta.p4n.tags.Initialize;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InitializeAction extends Lambda implements Function0 {
    public final ModuleInitializer module;

    public final Method method;

    public final Initialize annotation;

    public final Class<?> clazz;

    public InitializeAction(Initialize initialize, Class<?> cls, Method method, ModuleInitializer moduleInitializer) {
        super(0);
        this.annotation = initialize;
        this.clazz = cls;
        this.method = method;
        this.module = moduleInitializer;
    }

    @Override
    public Object invoke() {
        if (annotation.async()){
            Object[] args={clazz,method.getName()};
            timber.log.Timber.i("async:%s %s",args);
            Looper looper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            // Compares the current thread's looper with the main one; a thread with no looper gets
            // null and counts as not main.
            if (Intrinsics.areEqual(mainLooper,looper)){
                FileUtils.submitAsync(new MainThreadInit(module,method));
            }else {
                Intrinsics.checkNotNullExpressionValue(method,"");
                ModuleInitializer.invokeMethod(module,method);
            }
        }else {
            Object[] args = {this.clazz, this.method.getName()};
            timber.log.Timber.i("sync: %s %s", args);
            Looper looper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            if (Intrinsics.areEqual(mainLooper, looper)) {
                Intrinsics.checkNotNullExpressionValue(this.method, "");
                ModuleInitializer.invokeMethod(this.module, this.method);
            } else {
                Handler mainHandler = AppState.mainHandler;
                mainHandler.post(new MainThreadInit(this.module, this.method));
            }
        }
        return Unit.INSTANCE;
    }
}
