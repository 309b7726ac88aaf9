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
      LoginResponseSender owner = this.owner;
      Context appContext = this.appContext;
      MetaUserInfo info = (MetaUserInfo) value;
      String message = "user change=============" + info;
      timber.log.Timber.i(message);
      owner.sendLoginResponse(appContext, MetaBroadcastRegistrar.accountChangedAction);
   }
}
