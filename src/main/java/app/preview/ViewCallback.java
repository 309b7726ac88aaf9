package app.preview;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewCallback implements b.n.a.e.f {
    public final Function1 callback;

    public ViewCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(View view) {
        // Forwards the view to the wrapped function and ignores the result.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(view), "invoke(...)");
    }
}
