/*
 * Reacts to each user-info change by starting a privilege refresh for the owning interactor, but
 * only while the remote ad-removal toggle reports isAdRemoveStatus as true.
 */
package app.interactor;

import androidx.lifecycle.Observer;

import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.function.pandora.PandoraToggle;

import kotlinx.coroutines.GlobalScope;

public final class AdFreeObserver implements Observer {
    public final UserPrivilegeInteractor owner;

    public AdFreeObserver(UserPrivilegeInteractor userPrivilegeInteractor) {
        this.owner = userPrivilegeInteractor;
    }

    @Override
    public final void onChanged(Object value) {
        UserPrivilegeInteractor userPrivilegeInteractor = this.owner;
        MetaUserInfo metaUserInfo = (MetaUserInfo) value;
        timber.log.Timber.d("ad_free_用户信息改变");
        if (PandoraToggle.INSTANCE.isAdRemoveStatus()) {
            // Runs in GlobalScope, so the refresh is not cancelled with any screen lifecycle; the
            // new user info itself is not passed along.
            kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshPrivilegeContinuation(userPrivilegeInteractor, null));
        }
    }
}
