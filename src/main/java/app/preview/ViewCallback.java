package app.preview;

import android.view.View;

import y.v.c.l;
import y.v.d.j;

public final class ViewCallback implements b.n.a.e.f {
    public final l callback;

    public ViewCallback(l callback) {
        this.callback = callback;
    }

    @Override
    public final void a(View view) {
        // Forwards the view to the wrapped function and ignores the result.
        j.d(this.callback.invoke(view), "invoke(...)");
    }
}
