/*
 * Singleton startup task that acts only when the PandoraToggle ad-remove status is on. It then
 * starts two GlobalScope jobs on the UserPrivilegeInteractor held lazily by UserPrivilegeHolder: a
 * privilege refresh and an ad-privilege block job. Both launch with an empty context, so they run
 * on Dispatchers.Default, and neither is awaited, so which finishes first is not fixed.
 */
package app.startup2;

import app.interactor.AdPrivilegeBlockJob;
import app.interactor.RefreshPrivilegeContinuation;
import app.interactor.UserPrivilegeInteractor;
import app.startup.diagnostics.UserPrivilegeHolder;
import com.meta.box.function.pandora.PandoraToggle;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;

import java.util.Objects;

public final class UserPrivilegeInitTask extends Lambda implements Function0 {
    public static final UserPrivilegeInitTask INSTANCE = new UserPrivilegeInitTask();

    public UserPrivilegeInitTask() {
        super(0);
    }

    @Override
    public Object invoke() {
        UserPrivilegeHolder userPrivilegeHolder = UserPrivilegeHolder.INSTANCE;
        Timber.d("UserPrivilegeInit_init");
        // With the toggle off, only the debug log runs and the lazy interactor is not created
        // here.
        if (PandoraToggle.INSTANCE.isAdRemoveStatus()) {
            Lazy interactorLazy = UserPrivilegeHolder.privilegeLazy;
            UserPrivilegeInteractor refreshInteractor = (UserPrivilegeInteractor) interactorLazy.getValue();
            Objects.requireNonNull(refreshInteractor);
            GlobalScope globalScope = GlobalScope.INSTANCE;
            BuildersKt.launch(globalScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshPrivilegeContinuation(refreshInteractor, null));
            // The same Lazy is read again, so this is the same interactor the refresh job got.
            UserPrivilegeInteractor adInteractor = (UserPrivilegeInteractor) interactorLazy.getValue();
            Objects.requireNonNull(adInteractor);
            BuildersKt.launch(globalScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AdPrivilegeBlockJob(adInteractor, null));
        }
        return Unit.INSTANCE;
    }
}
