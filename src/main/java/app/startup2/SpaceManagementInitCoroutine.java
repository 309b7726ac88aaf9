/*
 * Coroutine body that starts space-management setup at app launch. It fetches
 * SpaceManagementInteractor from the global Koin container, which must already be started. It
 * launches a SpaceAppCreatedJob in GlobalScope only when the PandoraToggle space-management switch
 * is on and the interactor's initialized flag is still false. The body itself never suspends, and
 * the launched job is not awaited.
 */
package app.startup2;

import android.app.Application;

import app.interactor.SpaceAppCreatedJob;
import app.interactor.SpaceManagementInteractor;
import app.startup.launcher.StartupProject;
import com.meta.box.function.pandora.PandoraToggle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import java.util.Objects;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$spaceManagement$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final class SpaceManagementInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartupProject $context;

    public SpaceManagementInitCoroutine(StartupProject startupProject, Continuation<? super SpaceManagementInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = startupProject;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SpaceManagementInitCoroutine(this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SpaceManagementInitCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // getOrNull gives null before Koin has started, which becomes an IllegalStateException
        // here.
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        SpaceManagementInteractor spaceManagementInteractor = (SpaceManagementInteractor) koin.get(Reflection.getOrCreateKotlinClass(SpaceManagementInteractor.class), null, null);
        Application application = this.$context.getApplication();
        Objects.requireNonNull(spaceManagementInteractor);
        Intrinsics.checkNotNullParameter(application, "application");
        // The toggle is checked first, so the initialized flag is read only when the feature is
        // on; reading it here does not change it.
        if (PandoraToggle.INSTANCE.isSpaceManagementOpen() && !spaceManagementInteractor.initialized.get()) {
            // An empty context in GlobalScope runs the job on Dispatchers.Default, outside this
            // coroutine's lifetime.
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SpaceAppCreatedJob(spaceManagementInteractor, application, null));
        }
        return Unit.INSTANCE;
    }
}
