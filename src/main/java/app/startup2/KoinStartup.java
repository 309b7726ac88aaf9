/*
 * Starts the global Koin container as one startup coroutine step. invokeSuspend creates a
 * KoinApplication and registers it as the global one under a lock. Only after that does Setup
 * declare the Android context, switch to an Android logger and load nine app modules. A second
 * start fails with KoinAppAlreadyStartedException, so this step runs once per process. It must
 * also run before any code that reads GlobalContext, such as the holders and the crash callback,
 * which throw otherwise.
 */
package app.startup2;

import android.app.Application;

import app.startup.launcher.StartupProject;
import app.di.AppModule;
import app.di.AppModuleHolder;
import app.di.ViewModelModule;
import app.di.DataModule;
import app.di.DataModule2;
import app.di.DatabaseModule;
import app.di.PayModule;
import app.di.UserRepoModule;
import app.di.WxModule;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$koin$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final  class KoinStartup extends SuspendLambda implements  Function2<CoroutineScope, Continuation<? super Unit>, Object>{

    // Supplies the Application that Setup registers as the Android context.
    public final StartupProject config;
    public  KoinStartup(final StartupProject config,
                    final Continuation<? super KoinStartup> continuation) {
        super(2, (Continuation) continuation);
        this.config = config;
    }
    @Override
    public final Continuation<Unit> create(
            final Object obj, final Continuation<?> continuation) {
        return (Continuation) new KoinStartup(this.config, (Continuation) continuation);
    }
    @Override
    public  Object invoke(final CoroutineScope coroutineScope, final Continuation<? super Unit> continuation) {
        // Builds a fresh copy bound to the given continuation and runs its body at once; the body
        // has no suspension point, so Koin is fully started before invoke returns Unit.
        KoinStartup koinStartup = new KoinStartup(this.config, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        koinStartup.invokeSuspend(unit);
        return unit;
    }
    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            Unit unit;
            kotlin.ResultKt.throwOnFailure(result);
            Setup appDeclaration = new Setup(this.config);
            Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
            org.koin.core.context.GlobalContext koinGlobal = org.koin.core.context.GlobalContext.INSTANCE;
            Intrinsics.checkNotNullParameter(appDeclaration, "appDeclaration");
            // Locking GlobalContext makes the already-started check and the registration one step,
            // so two concurrent starts cannot both pass the check.
            synchronized (koinGlobal) {
                final org.koin.core.KoinApplication koinDeclaration = org.koin.core.KoinApplication.Companion.init();
                if (org.koin.core.context.GlobalContext.INSTANCE.getOrNull() != null) {
                    throw new org.koin.core.error.KoinAppAlreadyStartedException("A Koin Application has already been started");
                }
                // Registered before appDeclaration runs, so the definitions loaded in Setup go
                // into the same instance that other code reads from GlobalContext.
                org.koin.core.context.GlobalContext.INSTANCE.startKoin(koinDeclaration);
                appDeclaration.invoke(koinDeclaration);
                unit = Unit.INSTANCE;
            }
            return unit;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked ones included, instead of
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Setup  extends Lambda implements Function1 {
        public final StartupProject config;

        public Setup(final StartupProject config) {
            super(1);
            this.config = config;
        }
        @Override
        public Object invoke(final Object o) {
            org.koin.core.KoinApplication koinDeclaration = (org.koin.core.KoinApplication)o;
            Intrinsics.checkNotNullParameter(koinDeclaration, "$this$startKoin");
            Application application = this.config.getApplication();
            Intrinsics.checkNotNullParameter(koinDeclaration, "<this>");
            Intrinsics.checkNotNullParameter(application, "androidContext");
            // This check and its message use the logger in place before setupLogger below, not the
            // Android logger.
            if (koinDeclaration.getKoin().getLogger().isAt(org.koin.core.logger.Level.INFO)) {
                koinDeclaration.getKoin().getLogger().info("[init] declare Android Context");
            }
            // Registers a module built around the application, so definitions can resolve the
            // Android context.
            koinDeclaration.getKoin().loadModules(kotlin.collections.CollectionsKt.listOf(org.koin.dsl.ModuleKt.module(false, new unnamed.ContextModuleLambda(0, application))), true);
            org.koin.core.logger.Level level = org.koin.core.logger.Level.DEBUG;
            Intrinsics.checkNotNullParameter(koinDeclaration, "<this>");
            Intrinsics.checkNotNullParameter(level, "level");
            org.koin.core.Koin koinApp = koinDeclaration.getKoin();
            org.koin.android.logger.AndroidLogger logger = new org.koin.android.logger.AndroidLogger(level);
            Objects.requireNonNull(koinApp);
            Intrinsics.checkNotNullParameter(logger, "logger");
            // From here on Koin logs through Android at DEBUG level, which also lets INFO messages
            // through.
            koinApp.setupLogger(logger);
            // Nine modules, passed in this array order as one list to modules() below.
            org.koin.core.module.Module[] array = new org.koin.core.module.Module[9];
            array[0] = AppModule.appModule;
            array[1] = UserRepoModule.module;
            array[2] = ViewModelModule.module;
            array[3] = DataModule.INSTANCE;
            array[4] = DatabaseModule.module;
            array[5] = AppModuleHolder.appModule;
            array[6] = DataModule2.module;
            array[7] = WxModule.module;
            array[8] = PayModule.module;
            Intrinsics.checkNotNullParameter(array, "modules");
            List modules = kotlin.collections.ArraysKt.toList(array);
            Intrinsics.checkNotNullParameter(modules, "modules");
            // With INFO enabled, loading is timed and the definition count is logged.
            koinDeclaration.modules(modules);
            return Unit.INSTANCE;
        }
    }
}
