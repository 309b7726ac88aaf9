package app.navigation;

import android.os.Bundle;

import y.Unit;
import y.v.c.Function1;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Fragment result listener that forwards the "remark.result" string to the callback. The result
 * key itself is ignored.
 */
public final class ResultListener extends Lambda implements Function2 {
    public final Function1<String, Unit> $callback;

    public ResultListener(Function1<? super String, Unit> callback) {
        super(2);
        this.$callback = (Function1<String, Unit>) callback;
    }

    @Override
    public Object invoke(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        Intrinsics.e((String) key, "$noName_0");
        Intrinsics.e(bundle, "bundle");
        String string = bundle.getString("remark.result", null);
        // An absent or null result, or a null callback, means nothing is invoked.
        if (string != null) {
            Function1<String, Unit> callback = this.$callback;
            if (callback != null) {
                callback.invoke(string);
            }
        }
        return Unit.INSTANCE;
    }
}
