/*
 * Forwards each new friend list two ways: posts it as a FriendListUpdateEvent on the default
 * HermesEventBus, then launches a FriendListSyncJob in GlobalScope with the same list and
 * interactor.
 */
package app.interactor;

import androidx.lifecycle.Observer;

import com.meta.box.data.model.event.FriendListUpdateEvent;

import java.util.List;

import kotlinx.coroutines.GlobalScope;
import xiaofei.library.hermes.eventbus.HermesEventBus;

public final class FriendListObserver implements Observer {
    public final FriendInteractor friendInteractor;

    public FriendListObserver(FriendInteractor friendInteractor) {
        this.friendInteractor = friendInteractor;
    }

    @Override
    public final void onChanged(Object value) {
        FriendInteractor friendInteractor = this.friendInteractor;
        List list = (List) value;
        HermesEventBus.getDefault().post(new FriendListUpdateEvent(list));
        // The event is posted before the job is launched, and the job is not tied to any observer
        // lifecycle.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FriendListSyncJob(friendInteractor, list, null));
    }
}
