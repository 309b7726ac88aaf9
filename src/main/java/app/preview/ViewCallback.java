/*
 * Adapts a Kotlin one-argument function to EasyFloat's view callback, passing the inflated view
 * through and requiring a non-null result.
 */
package app.preview;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewCallback implements com.lzf.easyfloat.interfaces.OnInvokeView {
    public final Function1 callback;

    public ViewCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(View view) {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(view), "invoke(...)");
    }
}
