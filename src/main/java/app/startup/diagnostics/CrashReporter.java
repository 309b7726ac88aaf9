package app.startup.diagnostics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.pandora.RemoteConfig;
import app.pandora.event.ErrorType;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper.EventWrapperBuilder;
import app.startup.ProcessType2;
import app.pandora.settings.PandoraSettings;
import app.util.ProcessNameUtil;

import com.meta.box.BuildConfig;
import com.meta.box.ui.crash.CrashActivity;
import com.meta.verse.lib.MetaVerseCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.Objects;

import xcrash.XCrash;

public final class CrashReporter {
    public static CrashDataParser crashDataParser;

    public static final void reportCrash(Context context, String filePath, Throwable throwable, boolean isNative) {
        String errorMessage;
        Object stackResult;
        long reportBeginTime = System.currentTimeMillis();
        CrashDataParser parser = crashDataParser;
        if (parser != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filePath, "filePath");
            String packageName = parser.packageNameProvider.invoke();
            ErrorType crashType = parser.getCrashType(isNative);
            File file = new File(filePath);
            String javaStacktrace = "";
            String signal = "";
            String causedBy = "";
            try {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                String content;
                try {
                    StringBuilder sb = new StringBuilder();
                    boolean isStackLine = false;
                    String line;
                    // Only the stack part of the log is reported; reading stops at logcat output or garbled data.
                    while ((line = bufferedReader.readLine()) != null) {
                        if (line.length() == 0 || kotlin.text.StringsKt.startsWith(line, "***", false)) {
                            continue;
                        }
                        if (kotlin.text.StringsKt.startsWith(line, "logcat:", false) || kotlin.text.StringsKt.startsWith(line, "\u0000\u0000", false)) {
                            break;
                        }
                        sb.append(line);
                        sb.append("\n");
                        if (kotlin.text.StringsKt.startsWith(line, "Caused", false) && (causedBy.length() == 0 || kotlin.text.StringsKt.startsWith(causedBy, "Caused by: java.lang.Error", false))) {
                            causedBy = line;
                        }
                        if (javaStacktrace.length() == 0 && kotlin.text.StringsKt.startsWith(line, "java stacktrace", false)) {
                            isStackLine = true;
                            continue;
                        }
                        if (isStackLine) {
                            isStackLine = false;
                            javaStacktrace = line;
                        }
                        if (signal.length() == 0 && kotlin.text.StringsKt.startsWith(line, "signal", false)) {
                            crashType = parser.getCrashType(true);
                            signal = line;
                        }
                    }
                    content = sb.toString();
                } catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(bufferedReader, e);
                    throw e;
                }
                kotlin.io.CloseableKt.closeFinally(bufferedReader, null);
                stackResult = content;
            } catch (Throwable e) {
                stackResult = kotlin.ResultKt.createFailure(e);
            }
            if (stackResult instanceof kotlin.Result.Failure) {
                String realErrorMessage = parser.getRealErrorMessage(throwable);
                if (realErrorMessage == null) {
                    realErrorMessage = packageName;
                }
                causedBy = realErrorMessage;
                if (throwable != null) {
                    StringWriter sw = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(sw));
                    stackResult = sw.toString();
                    if (stackResult == null) {
                        stackResult = "not cool";
                    }
                } else {
                    stackResult = "not cool";
                }
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stackResult, "runCatching {\n            BufferedReader(FileReader(file)).use { br ->\n                var line = \"\"\n                val sb = StringBuilder()\n                var isStackLine = false\n                while (br.readLine()?.also { line = it } != null) {\n                    if (line.isEmpty()) {\n                        continue\n                    }\n                    if (line.startsWith(\"***\")) {\n                        continue\n                    }\n                    //\u53ea\u4e0a\u62a5\u5806\u6808\uff0clocat\u5f80\u540e\u5230\u4fe1\u606f\u4e0d\u4e0a\u62a5\n                    if (line.startsWith(\"logcat:\")) {\n                        break\n                    }\n                    //\u53ef\u80fd\u5b58\u5728\u4e71\u7801\n                    if ((line.startsWith(\"\\u0000\\u0000\"))) {\n                        break\n                    }\n                    sb.append(line).append(\"\\n\")\n\n                    if (line.startsWith(\"Caused\")) {\n                        if (causedBy.isEmpty() || causedBy.startsWith(\"Caused by: java.lang.Error\")) {\n                            causedBy = line\n                        }\n                    }\n\n\n                    if (javaStacktrace.isEmpty() && line.startsWith(\"java stacktrace\")) {\n                        isStackLine = true\n                        continue\n                    }\n                    if (isStackLine) {\n                        javaStacktrace = line\n                        isStackLine = false\n                    }\n                    if (signal.isEmpty() && line.startsWith(\"signal\")) {\n                        signal = line\n                        crashType = getCrashType(true)\n                    }\n\n                }\n                sb.toString()\n            }\n        }.getOrElse {\n            causedBy = getRealErrorMessage(throwable) ?: packageName\n\n            throwable?.let {\n                val sw = StringWriter()\n                val pw = PrintWriter(sw)\n                throwable.printStackTrace(pw)\n                sw.toString()\n            } ?: \"not cool\"\n\n        }");
            String errorStack = (String) stackResult;
            if (parser.removeFileAfterParse) {
                file.delete();
            }
            if (kotlin.text.StringsKt.contains(causedBy, "signal", false)) {
                crashType = parser.getCrashType(true);
            }
            if (signal.length() > 0) {
                errorMessage = signal;
            } else if ((javaStacktrace.length() == 0 || kotlin.text.StringsKt.startsWith(javaStacktrace, "java.lang.Error", false)) && causedBy.length() != 0) {
                errorMessage = causedBy;
            } else {
                errorMessage = javaStacktrace;
            }
            if (errorMessage.length() == 0) {
                errorMessage = packageName;
            }
            if (errorMessage.length() == 0) {
                errorMessage = "WTF";
            }
            String processName = parser.processName;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processName, "processName");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorStack, "errorStack");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crashType, "crashType");
            EventWrapperBuilder builder = new EventWrapperBuilder(RemoteConfig.AnalyticsTracker.newEvent(new EventDescriptor(crashType.name(), errorMessage)));
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            builder.putParam("errorMessage", errorMessage);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processName, "processName");
            builder.putParam("processName", processName);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
            builder.putParam("packageName", packageName);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorStack, "errorStack");
            builder.putParam("errorStack", errorStack);
            CrashDataParser currentParser = crashDataParser;
            if (currentParser != null) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(currentParser.processType, CoreContext.mwProcess)) {
                    String currentGameId = MetaVerseCore.bridge().currentGameId();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentGameId, "bridge().currentGameId()");
                    builder.putParam("gameid", currentGameId);
                }
                builder.wrapper.send();
                Object[] logArgs = {processName, crashType.name(), " duration:" + (System.currentTimeMillis() - reportBeginTime) + "  ", errorStack};
                timber.log.Timber.e("%s %s %s %s", logArgs);
                CrashActivity.Companion companion = CrashActivity.Companion;
                String threadName = Thread.currentThread().getName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(threadName, "currentThread().name");
                String crashTypeName = crashType.name();
                String processId = String.valueOf(android.os.Process.myPid());
                Objects.requireNonNull(companion);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processName, "crashProcessName");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "crashPackageName");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadName, "crashThreadName");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crashTypeName, "crashType");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter("Java", "crashErrorType");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "crashErrorMsg");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processId, "crashProcessId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorStack, "crashErrorStack");
                if (BuildConfig.CRASH_SHOW || PandoraSettings.isDeveloperEnabled()) {
                    Intent intent = new Intent(context, CrashActivity.class);
                    intent.putExtra("crashProcessName", processName);
                    intent.putExtra("crashPackageName", packageName);
                    intent.putExtra("crashThreadName", threadName);
                    intent.putExtra("crashType", crashTypeName);
                    intent.putExtra("crashErrorType", "Java");
                    intent.putExtra("crashErrorMsg", errorMessage);
                    intent.putExtra("crashProcessId", processId);
                    intent.putExtra("crashErrorStack", errorStack);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                try {
                    Thread.sleep(1000L);
                    return;
                } catch (Throwable th5) {
                    kotlin.ResultKt.createFailure(th5);
                    return;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("crashDataParser");
                throw null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("crashDataParser");
            throw null;
        }
    }

    public static final void init(Context context, ProcessType2 processType, kotlin.jvm.functions.Function0<String> packageName) {
        Context baseContext = context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(processType, "processType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, "packageName");
        String currentProcessName = ProcessNameUtil.INSTANCE.getCurrentProcessName(context);
        if (currentProcessName == null) {
            currentProcessName = "";
        }
        crashDataParser = new CrashDataParser(packageName, currentProcessName, processType, true);
        String versionName = BuildConfig.META_VERSION_NAME;
        String[] javaBlacklist = {"^main$", "^Binder:.*", ".*Finalizer.*"};
        CrashLogReporter crashLogReporter = new CrashLogReporter(context);
        String[] nativeBlacklist = {"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"};
        String root = new File(context.getApplicationInfo().dataDir, "xcrash").getAbsolutePath();
        SilentCrashLogReporter silentCrashLogReporter = new SilentCrashLogReporter(context);
        // xCrash keeps at most 10 logs of each kind and 3 placeholders of 512 KB, and cleans up a second after start.
        // Java crashes go to crashLogReporter, native ones to silentCrashLogReporter; the ANR handler stays off.
        XCrash.init(context, new XCrash.InitParameters().setAppVersion(versionName).setLogDir(root)
                .setJavaLogCountMax(10).setNativeLogCountMax(10).setAnrLogCountMax(10).setPlaceholderCountMax(3).setPlaceholderSizeKb(512)
                .setLogFileMaintainDelayMs(1000).setJavaRethrow(true).setJavaLogcatSystemLines(50).setJavaLogcatEventsLines(50)
                .setJavaLogcatMainLines(200).setJavaDumpFds(true).setJavaDumpNetworkInfo(true).setJavaDumpAllThreads(true)
                .setJavaDumpAllThreadsCountMax(10).setJavaDumpAllThreadsWhiteList(javaBlacklist).setJavaCallback(crashLogReporter)
                .setNativeRethrow(true).setNativeLogcatSystemLines(50).setNativeLogcatEventsLines(50).setNativeLogcatMainLines(200)
                .setNativeDumpElfHash(true).setNativeDumpMap(true).setNativeDumpFds(true).setNativeDumpNetwork(true)
                .setNativeDumpAllThreads(true).setNativeDumpAllThreadsCountMax(10).setNativeDumpAllThreadsWhiteList(nativeBlacklist)
                .setNativeCallback(silentCrashLogReporter).disableAnrCrashHandler());
    }
}
