package app.interactor;

import androidx.lifecycle.Observer;

import app.support.core.ext.CoroutineUtils;
import com.meta.box.data.model.MetaUserInfo;

import kotlinx.coroutines.GlobalScope;

public final class RealLoginObserver implements Observer {

    public final InteractorHub owner;

    public RealLoginObserver(InteractorHub owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        InteractorHub this_ = this.owner;
        MetaUserInfo metaUserInfo = (MetaUserInfo) obj;
        y.v.d.j.e(this_, "this$0");
        f0.a.a.d.a(y.v.d.j.k("AutoRefundInteractor accountLiveData isRealLogin:", !metaUserInfo.isGuest()), new Object[0]);
        // Only non-guest users start the refund check; every such update launches another
        // GlobalScope coroutine.
        if (!metaUserInfo.isGuest()) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, null, new RefundCheckCoroutine(this_, null), 3, null);
        }
    }
}
