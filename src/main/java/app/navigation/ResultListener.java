/*
 * A fragment-result listener that passes the remark text from the result bundle to an optional
 * callback.
 */
package app.navigation;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultListener extends Lambda implements Function2 {
    public final Function1<String, Unit> $callback;

    public ResultListener(Function1<? super String, Unit> callback) {
        super(2);
        this.$callback = (Function1<String, Unit>) callback;
    }

    @Override
    public Object invoke(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        Intrinsics.checkNotNullParameter((String) key, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A missing entry yields null and the callback is skipped, so an empty remark reaches the
        // callback only when the bundle holds an empty string.
        String string = bundle.getString("remark.result", null);
        if (string != null) {
            Function1<String, Unit> callback = this.$callback;
            if (callback != null) {
                callback.invoke(string);
            }
        }
        return Unit.INSTANCE;
    }
}
