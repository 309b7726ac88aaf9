/*
 * Logs each fragment result it receives by writing the request key and the bundle's "result"
 * string at debug level. The one shared INSTANCE can be registered wherever a result only needs to
 * be logged.
 */
package app.navigation;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentResultLogger extends Lambda implements Function2 {
  public static final FragmentResultLogger INSTANCE = new FragmentResultLogger();

  public FragmentResultLogger() {
    super(2);
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    String requestKey = (String) p1;
    Bundle result = (Bundle) p2;
    Intrinsics.checkNotNullParameter(requestKey, "requestKey");
    Intrinsics.checkNotNullParameter(result, "bundle");
    timber.log.Timber.d("setFragmentResultListener requestKey:%s, result:%s", new Object[]{requestKey, result.getString("result")});
    return Unit.INSTANCE;
  }
}
