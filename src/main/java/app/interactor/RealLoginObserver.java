/*
 * Account LiveData observer: each new user info is logged along with whether it is a real,
 * non-guest login, and a refund-check coroutine is launched on the hub only for a non-guest user.
 */
package app.interactor;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;
import com.meta.box.data.model.MetaUserInfo;

import kotlinx.coroutines.GlobalScope;

public final class RealLoginObserver implements Observer {

    public final InteractorHub owner;

    public RealLoginObserver(InteractorHub owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        InteractorHub hub = this.owner;
        MetaUserInfo metaUserInfo = (MetaUserInfo) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hub, "this$0");
        // A null user info throws NullPointerException at isGuest.
        timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("AutoRefundInteractor accountLiveData isRealLogin:", !metaUserInfo.isGuest()), new Object[0]);
        if (!metaUserInfo.isGuest()) {
            // GlobalScope ties the coroutine to no lifecycle, and each non-guest update starts a
            // new one.
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefundCheckCoroutine(hub, null));
        }
    }
}
