package app.startup.diagnostics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.analytics.RemoteConfig;
import app.pandora.event.ErrorType;
import app.pandora.event.EventWrapperBuilder;
import app.core.main.common.process.model.ProcessType;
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

import xcrash.NativeHandler;

public final class CrashReporter {
    public static CrashDataParser crashDataParser;

    public static final void reportCrash(Context context, String filePath, Throwable throwable, boolean isNative) {
        String errorMessage;
        Object obj;
        long reportBeginTime = System.currentTimeMillis();
        CrashDataParser parser = crashDataParser;
        if (parser != null) {
            y.v.d.j.e(filePath, "filePath");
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
                        if (line.length() == 0 || y.b0.e.L(line, "***", false, 2)) {
                            continue;
                        }
                        if (y.b0.e.L(line, "logcat:", false, 2) || y.b0.e.L(line, "\u0000\u0000", false, 2)) {
                            break;
                        }
                        sb.append(line);
                        sb.append("\n");
                        if (y.b0.e.L(line, "Caused", false, 2) && (causedBy.length() == 0 || y.b0.e.L(causedBy, "Caused by: java.lang.Error", false, 2))) {
                            causedBy = line;
                        }
                        if (javaStacktrace.length() == 0 && y.b0.e.L(line, "java stacktrace", false, 2)) {
                            isStackLine = true;
                            continue;
                        }
                        if (isStackLine) {
                            isStackLine = false;
                            javaStacktrace = line;
                        }
                        if (signal.length() == 0 && y.b0.e.L(line, "signal", false, 2)) {
                            crashType = parser.getCrashType(true);
                            signal = line;
                        }
                    }
                    content = sb.toString();
                } catch (Throwable th2) {
                    b.s.a.e.a.G(bufferedReader, th2);
                    throw th2;
                }
                b.s.a.e.a.G(bufferedReader, null);
                obj = content;
            } catch (Throwable th4) {
                obj = b.s.a.e.a.P(th4);
            }
            if (y.h.a(obj) != null) {
                String realErrorMessage = parser.getRealErrorMessage(throwable);
                if (realErrorMessage == null) {
                    realErrorMessage = packageName;
                }
                causedBy = realErrorMessage;
                if (throwable != null) {
                    StringWriter sw = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(sw));
                    obj = sw.toString();
                    if (obj == null) {
                        obj = "not cool";
                    }
                } else {
                    obj = "not cool";
                }
            }
            y.v.d.j.d(obj, "runCatching {\n            BufferedReader(FileReader(file)).use { br ->\n                var line = \"\"\n                val sb = StringBuilder()\n                var isStackLine = false\n                while (br.readLine()?.also { line = it } != null) {\n                    if (line.isEmpty()) {\n                        continue\n                    }\n                    if (line.startsWith(\"***\")) {\n                        continue\n                    }\n                    //\u53ea\u4e0a\u62a5\u5806\u6808\uff0clocat\u5f80\u540e\u5230\u4fe1\u606f\u4e0d\u4e0a\u62a5\n                    if (line.startsWith(\"logcat:\")) {\n                        break\n                    }\n                    //\u53ef\u80fd\u5b58\u5728\u4e71\u7801\n                    if ((line.startsWith(\"\\u0000\\u0000\"))) {\n                        break\n                    }\n                    sb.append(line).append(\"\\n\")\n\n                    if (line.startsWith(\"Caused\")) {\n                        if (causedBy.isEmpty() || causedBy.startsWith(\"Caused by: java.lang.Error\")) {\n                            causedBy = line\n                        }\n                    }\n\n\n                    if (javaStacktrace.isEmpty() && line.startsWith(\"java stacktrace\")) {\n                        isStackLine = true\n                        continue\n                    }\n                    if (isStackLine) {\n                        javaStacktrace = line\n                        isStackLine = false\n                    }\n                    if (signal.isEmpty() && line.startsWith(\"signal\")) {\n                        signal = line\n                        crashType = getCrashType(true)\n                    }\n\n                }\n                sb.toString()\n            }\n        }.getOrElse {\n            causedBy = getRealErrorMessage(throwable) ?: packageName\n\n            throwable?.let {\n                val sw = StringWriter()\n                val pw = PrintWriter(sw)\n                throwable.printStackTrace(pw)\n                sw.toString()\n            } ?: \"not cool\"\n\n        }");
            String errorStack = (String) obj;
            if (parser.removeFileAfterParse) {
                file.delete();
            }
            if (y.b0.e.c(causedBy, "signal", false, 2)) {
                crashType = parser.getCrashType(true);
            }
            if (signal.length() > 0) {
                errorMessage = signal;
            } else if ((javaStacktrace.length() == 0 || y.b0.e.L(javaStacktrace, "java.lang.Error", false, 2)) && causedBy.length() != 0) {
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
            y.v.d.j.e(errorMessage, "errorMessage");
            y.v.d.j.e(processName, "processName");
            y.v.d.j.e(packageName, "packageName");
            y.v.d.j.e(errorStack, "errorStack");
            y.v.d.j.e(crashType, "crashType");
            EventWrapperBuilder builder = RemoteConfig.AnalyticsTracker.createEventBuilder(crashType);
            y.v.d.j.e(errorMessage, "errorMessage");
            builder.putParam("errorMessage", errorMessage);
            y.v.d.j.e(processName, "processName");
            builder.putParam("processName", processName);
            y.v.d.j.e(packageName, "packageName");
            builder.putParam("packageName", packageName);
            y.v.d.j.e(errorStack, "errorStack");
            builder.putParam("errorStack", errorStack);
            CrashDataParser currentParser = crashDataParser;
            if (currentParser != null) {
                CoreContext coreContext = CoreContext.INSTANCE;
                if (y.v.d.j.a(currentParser.processType, CoreContext.mwProcess)) {
                    String currentGameId = MetaVerseCore.bridge().currentGameId();
                    y.v.d.j.d(currentGameId, "bridge().currentGameId()");
                    builder.putParam("gameid", currentGameId);
                }
                builder.wrapper.send();
                Object[] logArgs = {processName, crashType.name(), " duration:" + (System.currentTimeMillis() - reportBeginTime) + "  ", errorStack};
                f0.a.a.d.c("%s %s %s %s", logArgs);
                CrashActivity.Companion companion = CrashActivity.Companion;
                String threadName = Thread.currentThread().getName();
                y.v.d.j.d(threadName, "currentThread().name");
                String crashTypeName = crashType.name();
                String processId = String.valueOf(android.os.Process.myPid());
                Objects.requireNonNull(companion);
                y.v.d.j.e(context, "context");
                y.v.d.j.e(processName, "crashProcessName");
                y.v.d.j.e(packageName, "crashPackageName");
                y.v.d.j.e(threadName, "crashThreadName");
                y.v.d.j.e(crashTypeName, "crashType");
                y.v.d.j.e("Java", "crashErrorType");
                y.v.d.j.e(errorMessage, "crashErrorMsg");
                y.v.d.j.e(processId, "crashProcessId");
                y.v.d.j.e(errorStack, "crashErrorStack");
                PandoraSettings pandoraSettings = PandoraSettings.INSTANCE;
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
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                }
                try {
                    Thread.sleep(1000L);
                    return;
                } catch (Throwable th5) {
                    b.s.a.e.a.P(th5);
                    return;
                }
            } else {
                y.v.d.j.m("crashDataParser");
                throw null;
            }
        } else {
            y.v.d.j.m("crashDataParser");
            throw null;
        }
    }

    public static final void init(Context context, ProcessType processType, y.v.c.a<String> packageName) {
        Context baseContext = context;
        y.v.d.j.e(context, "context");
        y.v.d.j.e(processType, "processType");
        y.v.d.j.e(packageName, "packageName");
        String currentProcessName = ProcessNameUtil.getCurrentProcessName(context);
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
        synchronized (g0.j.class) {
            if (!g0.j.a) {
                g0.j.a = true;
                Context appContext = context.getApplicationContext();
                if (appContext == null) {
                    appContext = baseContext;
                }
                g0.j.b = appContext.getPackageName();
                if (TextUtils.isEmpty(g0.j.b)) {
                    g0.j.b = "unknown";
                }
                if (TextUtils.isEmpty(versionName)) {
                    String installedVersionName;
                    try {
                        installedVersionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    } catch (Exception e) {
                        installedVersionName = null;
                    }
                    versionName = TextUtils.isEmpty(installedVersionName) ? "unknown" : installedVersionName;
                }
                String appVersion = versionName;
                g0.j.d = appContext.getApplicationInfo().nativeLibraryDir;
                String logDir;
                if (TextUtils.isEmpty(root)) {
                    logDir = appContext.getFilesDir() + "/tombstones";
                } else {
                    logDir = root;
                }
                int myPid = android.os.Process.myPid();
                String processName = g0.i.m(appContext, myPid);
                g0.e logStore = g0.e.a;
                logStore.g(logDir, 10, 10, 10, 3, 512, 1000);
                if (appContext instanceof Application) {
                    g0.b_2 activityTracker = g0.b_2.a;
                    Application app = (Application) appContext;
                    activityTracker.b = new LinkedList<>();
                    app.registerActivityLifecycleCallbacks(new g0.a(activityTracker));
                }
                g0.h.a_4.d(myPid, processName, g0.j.b, appVersion, logDir, true, 50, 50, 200, true, true, true, 10, javaBlacklist, crashLogReporter);
                NativeHandler.a_4.a(appContext, null, g0.j.b, appVersion, logDir, true, true, 50, 50, 200, true, true, true, true,
                        true, 10, nativeBlacklist, silentCrashLogReporter, false, true, true, 50, 50, 200, true, true, null);
                logStore.h();
            }
        }
    }
}
