/*
 * Delivers a decoded camera scan to a result callback. When invoked with the callback, it wraps
 * the stored zxing Result as a DecodeResult from the camera source. It then places that inside a
 * successful DataResult and passes it to the callback.
 */
package app.scan;

import com.google.zxing.Result;
import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.qrcode.DecodeResult;
import com.meta.box.data.model.qrcode.Source;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QrScanResultDispatcher extends Lambda implements Function1 {
    public final Result result;
    public QrScanResultDispatcher(Result result) {
        super(1);
        this.result = result;
    }

    public Object invoke(Object obj) {
        Function1 callback = (Function1) obj;
        Intrinsics.checkNotNullParameter(callback, "$this$dispatchOnMainThread");
        callback.invoke(DataResult.Companion.success(new DecodeResult(this.result, Source.Camera), null));
        return Unit.INSTANCE;
    }
}
