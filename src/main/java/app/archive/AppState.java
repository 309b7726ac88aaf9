/*
 * Holds process-wide settings and shared objects as static fields that startup code fills in and
 * the rest of the package reads. Four fields have getters that throw Kotlin's
 * UninitializedPropertyAccessException while the field is still null, so a read before setup fails
 * at once instead of returning null; the other fields are read directly. The debug flag decides
 * whether ModuleInitializer and ErrorChecker throw or only print, and mainHandler is how
 * InitializeAction moves work onto the main thread.
 */
package app.archive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meta.p4n.tags.enums.initialize.ProcessType;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class AppState {
    public static final AppState INSTANCE = null;
    public static Context appContext;
    public static ProcessType processType;
    public static File storageDir;
    public static File hostDir;
    public static boolean debug;
    public static Bundle extras;
    public static String processName;
    public static Function1<? super String, ? extends Object> valueGetter;
    public static Function1<? super String, ? extends Object> logSink;

    /**
     * A concurrent map, so several threads can cache and look up Resources by key without extra
     * locking.
     */
    public static final ConcurrentHashMap<String, Resources> resourcesCache = new ConcurrentHashMap<>();
    /**
     * Created when the class is first loaded and bound to the main looper, so anything posted to
     * it runs on the main thread whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final File getHostDir() {
        File file = hostDir;
        if (file == null) {
            Intrinsics.throwUninitializedPropertyAccessException("host");
            throw null;
        }
        return file;
    }
    public static final Function1<String, Object> getValueGetter() {
        Function1<? super String, ? extends Object> function1 = valueGetter;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueGet");
            throw null;
        }
        return (Function1<String, Object>) function1;
    }
    public static final ProcessType getProcessType() {
        ProcessType processType2 = processType;
        if (processType2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("process");
            throw null;
        }
        return processType2;
    }
    public static final Context getContext() {
        Context context = appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctx");
            throw null;
        }
        return context;
    }
}
