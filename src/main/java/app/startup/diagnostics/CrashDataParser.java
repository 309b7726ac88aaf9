/*
 * Holds one process's crash-reporting context: a package-name supplier, the process name and type,
 * and whether the crash log is deleted after reading. It classifies a crash as an ErrorType from a
 * native flag and the process type. It also recovers a readable exception class name by walking
 * past plain Error wrappers.
 */
package app.startup.diagnostics;

import app.pandora.event.ErrorType;
import app.startup.ProcessType2;

public final class CrashDataParser {
    /**
     * Invoked each time a crash is reported, so the name is read when the crash happens.
     */
    public final kotlin.jvm.functions.Function0<String> packageNameProvider;
    public final String processName;
    public final ProcessType2 processType;
    public final boolean removeFileAfterParse;

    public CrashDataParser(kotlin.jvm.functions.Function0<String> packageNameCall, String processName, ProcessType2 processType, boolean removeFileAfterParse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageNameCall, "packageNameCall");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processName, "processName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processType, "processType");
        this.packageNameProvider = packageNameCall;
        this.processName = processName;
        this.processType = processType;
        this.removeFileAfterParse = removeFileAfterParse;
    }

    /** Skips plain java.lang.Error wrappers and returns the class name of the underlying cause. */
    public final String getRealErrorMessage(Throwable throwable) {
        // A null throwable returns null, and so does a chain of plain Errors that ends without a
        // cause. Example: an Error wrapping an IllegalStateException yields
        // java.lang.IllegalStateException.
        if (throwable == null) {
            return null;
        }
        // This is an exact class match, so Error subclasses such as OutOfMemoryError are returned
        // as they are, not unwrapped.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(throwable.getClass(), Error.class)) {
            return throwable.getClass().getCanonicalName();
        }
        return getRealErrorMessage(throwable.getCause());
    }

    public final ErrorType getCrashType(boolean isNative) {
        // Process types other than main, plugin and mw fall back to this value in both the native
        // and the Java branch.
        ErrorType result = ErrorType.XOCrash;
        if (isNative) {
            ProcessType2 type = this.processType;
            if (kotlin.jvm.internal.Intrinsics.areEqual(type, CoreContext.mainProcess)) {
                return ErrorType.NATIVE;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(type, CoreContext.pluginProcess)) {
                return ErrorType.PLUGIN_NATIVE_CRASH;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(type, CoreContext.mwProcess) ? ErrorType.MW_NATIVE_CRASH : result;
        }
        ProcessType2 type = this.processType;
        if (kotlin.jvm.internal.Intrinsics.areEqual(type, CoreContext.mainProcess)) {
            return ErrorType.JAVA_CRASH;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(type, CoreContext.pluginProcess) ? ErrorType.PLUGIN_CRASH : kotlin.jvm.internal.Intrinsics.areEqual(type, CoreContext.mwProcess) ? ErrorType.MW_JAVA_CRASH : result;
    }
}
