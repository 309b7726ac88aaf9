/*
 * Boots the virtual core for one process. initialize records the context, process name, callbacks,
 * manifest metadata, host APK path and storage directory in AppState, then classifies the process
 * from its name. It sends a hotfix startup event and passes R and its nested resource classes to
 * Bootstrap.logResourceFields. Finally it either posts the startup task in the host process or
 * starts MetaCore in every other process type. Value lookups from the core go through an inner
 * function reference, and init-environment queries go through InitEnvValueProvider. Any failure,
 * checked or not, propagates unchanged via sneakyThrow.
 */
package app.virtual.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.archive.AppState;
import app.archive.Bootstrap;
import app.archive.FileUtils;
import app.archive.StartupTask;
import app.interactor.AccountInteractor;

import com.meta.box.BuildConfig;
import com.meta.box.function.virtualcore.lifecycle.VirtualLifecycleRegistry;
import com.meta.p4n.delegate.ValueGet;
import com.meta.p4n.tags.enums.initialize.ProcessType;

import kotlin.LazyKt;

import core.client.MetaCore;

import app.dex.HotfixEvents;

import java.io.File;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import meta.core.R;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class VirtualCoreInitializer {
  public static final VirtualCoreInitializer INSTANCE = new VirtualCoreInitializer();
  /**
   * Caches the auto-test tag check after its first successful run; AppState.hostDir must be set
   * before the first IS_AUTO_TEST query.
   */
  public static final Lazy autoTestLazy;

  public static VirtualLifecycleRegistry lifecycleRegistry;

  static {
    autoTestLazy = LazyKt.lazy(AutoTestTagChecker.INSTANCE);
  }

  public final void initialize(final Application application, final String processName) {
    try {
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(processName, "processName");

      final Context baseContext = application.getBaseContext();

      final String appVersionName = BuildConfig.META_VERSION_NAME;

      // Function reference to onValueGet, answering value lookups by key
      final class OnValueGetReference extends FunctionReferenceImpl implements Function1 {

        /**
         * Arity 1, bound to this initializer, carrying the name and JVM signature that Kotlin
         * reflection reports for this reference.
         */
        public OnValueGetReference(final VirtualCoreInitializer receiver) {
          super(1, receiver, VirtualCoreInitializer.class, "onValueGet",
              "onValueGet(Ljava/lang/String;)Ljava/lang/Object;", 0);
        }

        @Override
        public Object invoke(final Object o) {
          final String key = (String) o;
          Intrinsics.checkNotNullParameter(key, "p0");

          String value = null;

          // Keys other than these four yield null.
          switch (key) {
            case "getGameForceUpdateH4xReqType": {
              value = BuildConfig.CONTROL_GAME_FORCE_UPDATE_H4X_REQ_TYPE;
              break;
            }
            case "getGameAdH4xReqType": {
              value = BuildConfig.CONTROL_GAME_AD_H4X_REQ_TYPE;
              break;
            }
            case "getRequestPrefix": {
              value = "https://www.gamehub.example";
              break;
            }
            case "getUserUUID": {
              // Koin is checked when the uuid is requested, not when initialize runs, so it may be
              // started later.
              final KoinApplication koinApplication = GlobalContext.INSTANCE.getKoinApplicationOrNull();
              if (koinApplication == null) {
                final IllegalStateException illegalStateException = new IllegalStateException(
                    "KoinApplication has not been started".toString());
                throw illegalStateException;
              }

              value = ((AccountInteractor) koinApplication.getKoin().get(
                  Reflection.getOrCreateKotlinClass(AccountInteractor.class), null, null))
                  .metaKv.accountKv().getUuid();

              break;
            }
            default: {
              value = null;
            }
          }
          return value;
        }
      }

      final Function1<String, Object> onValueGet = new OnValueGetReference(this);

      final InitEnvValueProvider onInitEnv = new InitEnvValueProvider(application);

      Intrinsics.checkNotNullParameter(baseContext, "context");
      Intrinsics.checkNotNullParameter(processName, "processName");
      Intrinsics.checkNotNullParameter(appVersionName, "appVersionName");
      Intrinsics.checkNotNullParameter(onValueGet, "onValueGet");
      Intrinsics.checkNotNullParameter(onInitEnv, "onInitEnv");

      // AppState is filled in this order because later steps read it back: appContext just below,
      // hostDir in the auto-test check, and processType in the final branch.
      AppState.appContext = baseContext;

      AppState.debug = false;
      AppState.logSink = onInitEnv;
      AppState.processName = processName;

      ValueGet.DEBUG = false;

      AppState.valueGetter = onValueGet;

      final Context appContext = AppState.appContext;
      if (appContext == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ctx");
        throw null;
      }
      final String packageName = appContext.getPackageName();
      final PackageManager packageManager = appContext.getPackageManager();
      // getPackageInfo throws the checked NameNotFoundException for an unknown package;
      // sneakyThrow passes it on.
      final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
      Bundle metaData;
      // If the metadata lookup throws or returns null, the stack trace is printed and an empty
      // Bundle is used, so AppState.extras is never null.
      try {
        metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;

        Intrinsics.checkNotNullExpressionValue(metaData,
            "{\n            pkgMgr.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData\n        }");
      } catch (final Throwable throwable) {
        throwable.printStackTrace();
        metaData = new Bundle();
      }
      AppState.extras = metaData;
      File hostDir;
      // publicSourceDir is preferred; sourceDir is the fallback when it is null.
      if (applicationInfo.publicSourceDir != null) {
        hostDir = new File(applicationInfo.publicSourceDir);
      } else {
        hostDir = new File(applicationInfo.sourceDir);
      }
      AppState.hostDir = hostDir;

      FileUtils.fileHash(hostDir, "SHA1");

      final String dataDir = baseContext.getApplicationInfo().dataDir;
      // Private storage lives in the p4n.c2e.v0 subdirectory of the app data directory.
      final File storageDir = new File(dataDir, "p4n.c2e.v0");
      AppState.storageDir = storageDir;

      final String hostPackageName = AppState.getContext().getPackageName();
      // An empty process name leaves processType null, which ends in the exception below.
      boolean empty = true;
      if (processName.length() != 0) {
        empty = false;
      }
      // With host package pkg, names classify as follows: pkg is H, pkg:x is X, pkg:m is M,
      // pkg:auto_test is AUTO, pkg:p7 or pkg:p12 is P, and anything else, such as pkg:push, is O.
      ProcessType processType = null;
      if (!empty) {
        if (Intrinsics.areEqual(processName, hostPackageName)) {
          processType = ProcessType.H;
        } else {

          String candidate = Intrinsics.stringPlus(hostPackageName, ":x");
          if (Intrinsics.areEqual(processName, candidate)) {
            processType = ProcessType.X;
          } else {

            candidate = Intrinsics.stringPlus(hostPackageName, ":m");
            if (Intrinsics.areEqual(processName, candidate)) {
              processType = ProcessType.M;
            } else {
              final String autoTestProcess = Intrinsics.stringPlus(hostPackageName, ":auto_test");
              if (Intrinsics.areEqual(processName, autoTestProcess)) {
                processType = ProcessType.AUTO;
              } else {
                // The whole name must match, so pkg:p3 is P, while pkg:p3x and pkg:p fall through
                // to O.
                final String pattern = Intrinsics.stringPlus(hostPackageName, ":p\\d+");
                Intrinsics.checkNotNullParameter(pattern, "pattern");
                final Pattern compiledPattern = Pattern.compile(pattern);
                Intrinsics.checkNotNullExpressionValue(compiledPattern, "Pattern.compile(pattern)");
                Intrinsics.checkNotNullParameter(compiledPattern, "nativePattern");
                Intrinsics.checkNotNullParameter(processName, "input");
                if (compiledPattern.matcher(processName).matches()) {
                  processType = ProcessType.P;
                } else {
                  processType = ProcessType.O;
                }
              }
            }
          }
        }
      }
      if (processType == null) {
        throw new Exception("finally init process type failed");
      }
      AppState.processType = processType;

      HotfixEvents.sendEvent(HotfixEvents.newEvent(HotfixEvents.startupEvent));

      Bootstrap bootstrap = Bootstrap.INSTANCE;
      // R itself goes to logResourceFields first, then each nested R class whose type is listed in
      // Bootstrap.resourceTypes. A failure for one type, such as a missing class, is printed and
      // skipped, so the loop always finishes.
      bootstrap.logResourceFields(R.class);

      final String[] resourceTypes = Bootstrap.resourceTypes;
      for (final String type : resourceTypes) {
        try {
          final String name = R.class.getName();
          final Class resourceClass = Class.forName(name + '$' + type);
          Intrinsics.checkNotNullExpressionValue(resourceClass,
              "forName(\"${meta.core.R::class.java.name}${'$'}${clazz}\")");
          Bootstrap.logResourceFields(resourceClass);
        } catch (final Throwable error) {
          System.out.println(error);
        }
      }

      // Both branches initialise the host first. The host process then posts StartupTask to
      // Bootstrap.mainHandler to run later, while every other process type starts MetaCore
      // synchronously with the app context.
      if (AppState.getProcessType() == ProcessType.H) {

        Bootstrap.host.init();

        final StartupTask startupTask = StartupTask.INSTANCE;
        Bootstrap.mainHandler.post(startupTask);

      } else {

        Bootstrap.host.init();

        final MetaCore core = MetaCore.get();
        core.startup(AppState.getContext());
      }
    } catch (Throwable throwable) {
      // Rethrows the original throwable unchanged, including checked ones such as the process-type
      // Exception, without a throws clause.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
