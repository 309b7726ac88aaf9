/*
 * Observer that re-broadcasts the login response with the account-changed action through the
 * owning LoginResponseSender each time the user value changes.
 */
package app.evlarex;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.meta.box.data.model.MetaUserInfo;

public final class UserChangeObserver implements Observer {
   public final Context appContext;
   public final LoginResponseSender owner;

   public UserChangeObserver(LoginResponseSender owner, Context appContext) {
      this.owner = owner;
      this.appContext = appContext;
   }

   @Override
   public final void onChanged(Object value) {
      MetaUserInfo info = (MetaUserInfo) value;
      timber.log.Timber.i("user change=============" + info);
      // The new value is only logged, because sendLoginResponse reads the user again from its own
      // service.
      this.owner.sendLoginResponse(this.appContext, MetaBroadcastRegistrar.accountChangedAction);
   }
}
