package app.navigation;

import android.os.Bundle;

import y.Unit;
import y.v.c.Function1;
import y.v.c.Function2;
import y.v.d.Intrinsics;
import y.v.d.Lambda;

/**
 * Fragment result listener for the ID card scan. Unlike ResultListener, it always invokes the
 * callback, passing an empty string when the result is absent or null.
 */
public final class IdCardScanResultListener extends Lambda implements Function2 {
    public final Function1<String, Unit> $callback;

    public IdCardScanResultListener(Function1<? super String, Unit> callback) {
        super(2);
        this.$callback = (Function1<String, Unit>) callback;
    }

    @Override
    public Object invoke(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        Intrinsics.e((String) key, "$noName_0");
        Intrinsics.e(bundle, "bundle");
        // A null callback skips reading the bundle at all.
        Function1<String, Unit> callback = this.$callback;
        if (callback != null) {
            String string = bundle.getString("id_card_scan_result", "");
            Intrinsics.d(string, "getString(IDCardScanFragment.KEY_ID_CARD_SCAN_RESULT, \"\")");
            callback.invoke(string);
        }
        return Unit.INSTANCE;
    }
}
