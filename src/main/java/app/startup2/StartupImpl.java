/*
 * Startup driver behind the AppStartup hooks. attachContext resolves the current process name and
 * builds a StartupConfig through StartupInitAction. That config gets the application, the name, a
 * package-based process type factory and three startup projects. It derives the process type,
 * publishes the config as StartupInstance.instance and blocks while the attachContext project
 * runs. onCreate reads that published config and blocks on the onCreate project, so attachContext
 * must come first in the process. terminate exits the tracking SDK only if the login tracker's
 * registered flag is set, and destroys the event bus either way.
 */
package app.startup2;

import android.app.Application;

import app.account.AccountLoginTracker;
import app.startup.ProcessType2;
import app.startup.StartupConfig;
import app.startup.StartupHolder;
import app.startup.StartupInstance;
import app.startup.diagnostics.ProcessTypeFactory;
import app.startup.launcher.StartRunBlockingCoroutine;
import app.startup.launcher.StartupProject;
import app.util.ProcessNameUtil;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.BuildersKt;

import com.reyun.tracking.sdk.Tracking;

import timber.log.Timber;

import java.util.Objects;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartupImpl implements AppStartup {
    public final Application application;

    public StartupImpl(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Override
    public void terminate() {
        if (AccountLoginTracker.registered.get()) {
            Tracking.exitSdk();
        }
        HermesEventBus.getDefault().destroy();
    }

    @Override
    public void attachContext() {
        try {
            // A null process name leads to the throw below before any config is published, so a
            // later onCreate fails with "startup has not been started".
            String curProcName = ProcessNameUtil.INSTANCE.getCurrentProcessName(this.application);
            if (curProcName != null) {
                StartupHolder startupHolder = new StartupHolder();
                // The action fills the holder's config in place; the process type is derived
                // afterwards from the name it stored.
                new StartupInitAction(curProcName).invoke(startupHolder);
                StartupConfig startupConfig = startupHolder.startup;
                Function1 processTypeFactory = startupConfig.processTypeFactory;
                // These checks mirror Kotlin lateinit access:
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached.
                if (processTypeFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("processTypeFactory");
                    throw null;
                }
                String processName = startupConfig.processName;
                if (processName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("processName");
                    throw null;
                }
                // The factory built from the package name maps the stored process name to a
                // ProcessType2.
                startupConfig.processType = (ProcessType2) processTypeFactory.invoke(processName);
                StartupConfig startedConfig = startupHolder.startup;
                // Published globally before the null check; onCreate and the log below both read
                // it back from here.
                StartupInstance.instance = startedConfig;
                if (startedConfig == null) {
                    throw new IllegalStateException("startup has not been started");
                }
                StartupProject findProject = startedConfig.findProject("attachContext");
                // runBlocking holds the calling thread until the attachContext project finishes,
                // so later hooks see its work done.
                BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new StartRunBlockingCoroutine(findProject));
                Timber.Tree tag = Timber.tag("MetaStartup");
                Object[] objArr = new Object[2];
                objArr[0] = curProcName;
                StartupConfig currentConfig = StartupInstance.instance;
                if (currentConfig == null) {
                    throw new IllegalStateException("startup has not been started");
                }
                objArr[1] = currentConfig.getProcessType();
                tag.d("processName:%s, processType:%s", objArr);
                return;
            }
            throw new Exception("finally init process type failed");
        } catch (Throwable throwable) {
            // The original throwable propagates as is, neither wrapped nor logged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate() {
        try {
            StartupConfig startupConfig = StartupInstance.instance;
            if (startupConfig == null) {
                throw new IllegalStateException("startup has not been started");
            }
            // Projects are looked up by name, the same way attachContext looks up its own.
            StartupProject findProject = startupConfig.findProject("onCreate");
            BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new StartRunBlockingCoroutine(findProject));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class so it can reach the enclosing StartupImpl's application; it fills a
     * StartupHolder's config in place.
     */
    public final class StartupInitAction extends Lambda<Unit> implements Function1<StartupHolder, Unit> {
        private final String processName;

        public StartupInitAction(String processName) {
            super(1);
            this.processName = processName;
        }

        @Override
        public Unit invoke(StartupHolder startupHolder) {
            StartupHolder startupHolder2 = startupHolder;
            Intrinsics.checkNotNullParameter(startupHolder2, "$this$launchStartup");
            Application application = StartupImpl.this.application;
            Intrinsics.checkNotNullParameter(startupHolder2, "<this>");
            Intrinsics.checkNotNullParameter(application, "application");
            // Every step writes to the same holder.startup config; the null checks around it only
            // validate and change nothing.
            startupHolder2.startup.application = application;
            Intrinsics.checkNotNullParameter(startupHolder2, "<this>");
            Objects.requireNonNull(startupHolder2.startup);
            Intrinsics.checkNotNullParameter(startupHolder2, "<this>");
            StartupConfig startupConfig = startupHolder2.startup;
            Objects.requireNonNull(startupConfig);
            Intrinsics.checkNotNullParameter(processName, "<set-?>");
            startupConfig.processName = processName;
            String packageName = StartupImpl.this.application.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "application.packageName");
            ProcessTypeFactory processTypeFactory = new ProcessTypeFactory(packageName);
            Intrinsics.checkNotNullParameter(startupHolder2, "<this>");
            Intrinsics.checkNotNullParameter(processTypeFactory, "factory");
            StartupConfig factoryConfig = startupHolder2.startup;
            Objects.requireNonNull(factoryConfig);
            factoryConfig.processTypeFactory = processTypeFactory;
            // Projects are listed in this order: attachContext, onCreate, onAgreeProtocol. There
            // is no duplicate check, so running the action twice on one holder lists each project
            // twice.
            StartupProject[] startupProjectsArr = {StartupProjects.getAttachContextProject(), StartupProjects.getOnCreateProject(),
                    StartupProjects.getOnAgreeProtocolProject()};
            Intrinsics.checkNotNullParameter(startupHolder2, "<this>");
            Intrinsics.checkNotNullParameter(startupProjectsArr, "projects");
            Iterable projects = ArraysKt.asIterable(startupProjectsArr);
            StartupConfig startupConfig2 = startupHolder2.startup;
            Objects.requireNonNull(startupConfig2);
            Intrinsics.checkNotNullParameter(projects, "projects");
            for (StartupProject startupProject : (Iterable<StartupProject>) projects) {
                Objects.requireNonNull(startupProject);
                Intrinsics.checkNotNullParameter(startupConfig2, "<set-?>");
                // Each project gets a back-reference to the config before it is listed, so a
                // project found later by findProject can reach its config.
                startupProject.startup = startupConfig2;
                startupConfig2.projects.add(startupProject);
            }
            return Unit.INSTANCE;
        }
    }
}
