/*
 * Bridges a fragment-result listener to a three-value callback. When a result arrives with its
 * request key and bundle, it reads two boolean flags and a remark string out of the bundle and
 * passes them on, returning Unit either way.
 */
package app.navigation;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatSettingResultListener extends Lambda implements Function2 {
  public final Function3<Boolean, Boolean, String, Unit> callback;

  public ChatSettingResultListener(Function3<? super Boolean, ? super Boolean, ? super String, Unit> callback2) {
    super(2);
    this.callback = (Function3<Boolean, Boolean, String, Unit>) callback2;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    String requestKey = (String) p1;
    Bundle bundle = (Bundle) p2;
    Intrinsics.checkNotNullParameter(requestKey, "$noName_0");
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    Function3<Boolean, Boolean, String, Unit> function3 = this.callback;
    // A null callback makes the result a no-op, but the key and bundle are still checked for null
    // above.
    if (function3 != null) {
      // Missing boolean keys read as false, and a missing remark reads as an empty string, so the
      // callback never gets a null remark.
      Boolean valueOf = Boolean.valueOf(bundle.getBoolean("msg.clear.result.chatsetting"));
      Boolean valueOf2 = Boolean.valueOf(bundle.getBoolean("delete.friend.result.chatsetting"));
      String string = bundle.getString("remark.result.chatsetting", "");
      Intrinsics.checkNotNullExpressionValue(string, "getString(KEY_CHATSETTING_RESULT_REMARK, \"\")");
      function3.invoke(valueOf, valueOf2, string);
    }
    return Unit.INSTANCE;
  }
}
