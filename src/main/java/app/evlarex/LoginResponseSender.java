/*
 * Broadcasts the current user's uid, session id, nickname, avatar and guest flag to this app's own
 * package under a given action. The user interactor and the key-value store both come lazily from
 * Koin. UserChangeObserver calls this with the account-changed action.
 */
package app.evlarex;

import android.content.Context;
import android.content.Intent;

import app.account.storage.AppKvStore;
import app.account.storage.UserMetaStore;
import app.interactor.AccountInteractor;

import com.meta.box.data.model.MetaUserInfo;

import kotlin.Lazy;

public final class LoginResponseSender {
   public static LoginResponseSender instance;
   public final Lazy userService$delegate = kotlin.LazyKt.lazy(LoginServiceLookup.INSTANCE);
   public final Lazy accountService$delegate = kotlin.LazyKt.lazy(AccountServiceLookup.INSTANCE);

   public final void sendLoginResponse(Context context, String action) {
      // userInfo is null when no user is loaded; defaults then fill the nickname and avatar, and
      // the user is flagged as a guest.
      MetaUserInfo userInfo = ((AccountInteractor) userService$delegate.getValue()).getUserInfo().getValue();
      String nickname;
      // A missing user or missing nickname is replaced by a fixed default nickname.
      if (userInfo == null || (nickname = userInfo.getNickname()) == null) {
         nickname = "\u6e38\u5ba2";
      }
      String avatar;
      if (userInfo == null || (avatar = userInfo.getAvatar()) == null) {
         // A missing avatar falls back to a fixed icon address.
         avatar = "http://cdn.example/icon/1.png";
      }
      Intent intent = new Intent(action);
      String uid = ((AppKvStore) accountService$delegate.getValue()).getResIdStore().getUuid2();
      UserMetaStore resIdStore = ((AppKvStore) accountService$delegate.getValue()).getResIdStore();
      // The session id is read through a delegated property of the store and may be null.
      String sid = (String) resIdStore.com_sessionId.getValue(resIdStore, UserMetaStore.$$delegatedProperties[3]);
      // The log masks the session id as *** (or prints null when absent) but shows uid, nickname
      // and avatar in full.
      String message = "login response\uff0c" + action + " uid=" + uid + ",sid=" + (sid == null ? null : "***")
            + ",nickName:=" + nickname + ",avatar=" + avatar;
      timber.log.Timber.d(message);
      intent.putExtra("extra_cpuid", uid);
      intent.putExtra("extra_cpsid", sid);
      intent.putExtra("extra_username", nickname);
      intent.putExtra("extra_usericon", avatar);
      // A null user is reported as a guest; otherwise the user's own flag is used.
      intent.putExtra("extra_user_guest", userInfo == null ? true : userInfo.isGuest());
      // With a null context nothing is sent and no error is raised.
      if (context != null) {
         // The games run as this app's own activities: the player's session goes to this package alone
         intent.setPackage(context.getPackageName());
         context.sendBroadcast(intent);
      }
   }
}
