/*
 * Lifecycle observer that ignores the new value and asks the owning FriendInteractor to refresh if
 * stale on every change.
 */
package app.interactor;

import androidx.lifecycle.Observer;

public final class UserInfoObserver implements Observer {

    public final FriendInteractor owner;

    public UserInfoObserver(FriendInteractor friendInteractor) {
        this.owner = friendInteractor;
    }

    @Override
    public final void onChanged(Object newValue) {
        FriendInteractor friendInteractorVar = owner;
        friendInteractorVar.refreshIfStale();
    }

}
