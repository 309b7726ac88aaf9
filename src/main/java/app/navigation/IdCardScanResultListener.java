/*
 * A fragment-result listener that forwards the ID card scan result string from the result bundle
 * to an optional callback.
 */
package app.navigation;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdCardScanResultListener extends Lambda implements Function2 {
    public final Function1<String, Unit> $callback;

    public IdCardScanResultListener(Function1<? super String, Unit> callback) {
        super(2);
        this.$callback = (Function1<String, Unit>) callback;
    }

    @Override
    public Object invoke(Object key, Object result) {
        Bundle bundle = (Bundle) result;
        // The request key is only checked for null; every key is handled the same way.
        Intrinsics.checkNotNullParameter((String) key, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Function1<String, Unit> callback = this.$callback;
        // With a null callback the result is dropped. A missing entry arrives as the empty string,
        // so whenever a callback exists it is always called.
        if (callback != null) {
            String string = bundle.getString("id_card_scan_result", "");
            Intrinsics.checkNotNullExpressionValue(string, "getString(IDCardScanFragment.KEY_ID_CARD_SCAN_RESULT, \"\")");
            callback.invoke(string);
        }
        return Unit.INSTANCE;
    }
}
