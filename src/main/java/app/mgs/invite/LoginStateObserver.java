/*
 * Toggles the invite dialog between its friend list and its not-logged-in hint whenever the
 * observed user info changes.
 */
package app.mgs.invite;

import android.view.View;

import androidx.lifecycle.Observer;

public final class LoginStateObserver implements Observer
{
    public final GameInviteDialog dialog;

    // Shows the friend list when logged in, the login hint otherwise
    @Override
    public final void onChanged(Object value)
    {
        GameInviteDialog owner = dialog;
        // The emitted value is ignored, and login state is read from the account interactor each
        // time. Visibility 8 is GONE and 0 is VISIBLE, and views not yet bound are skipped.
        boolean isLogin = owner.getAccountInteractor().isLoggedIn();
        View notLoginView = owner.notLoginLayout;
        int gone = 8;
        if (notLoginView != null)
        {
            notLoginView.setVisibility(isLogin ? 8 : 0);
        }
        View recyclerView = owner.friendRecyclerView;
        if (recyclerView != null)
        {
            recyclerView.setVisibility(isLogin ? 0 : gone);
        }
    }

    public LoginStateObserver(GameInviteDialog dialog)
    {
        this.dialog = dialog;
    }
}
