/*
 * Logs whenever the observed user info arrives, and logs a second message when its UUID differs
 * from the one held at construction.
 */
package app.interactor;

import androidx.lifecycle.Observer;

import com.meta.box.data.model.MetaUserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AccountChangeObserver implements Observer {
    public final MgsInteractor owner;
    public final MetaUserInfo previousInfo;

    public AccountChangeObserver(MetaUserInfo metaUserInfo, MgsInteractor mgsInteractor) {
        this.previousInfo = metaUserInfo;
        this.owner = mgsInteractor;
    }

    @Override
    public final void onChanged(Object value) {
        MetaUserInfo metaUserInfo = this.previousInfo;
        MetaUserInfo newInfo = (MetaUserInfo) value;
        timber.log.Timber.d("mgs_message_account");
        // A null previous info compares as a null UUID, so any non-null new UUID counts as a
        // change.
        if (!Intrinsics.areEqual(metaUserInfo == null ? null : metaUserInfo.getUuid(), newInfo.getUuid())) {
            timber.log.Timber.d("mgs_message_account_update_true");
        }
    }
}
