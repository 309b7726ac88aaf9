package share.qq;

import b.r.e.e;

import y.Unit;
import y.v.c.Function2;

/**
 * Each outcome maps to the callback: success with its result, cancel with null, error as text.
 */
public final class QqShareListener extends b.r.e.a {
    public final Function2<Boolean, Object, Unit> callback;

    @SuppressWarnings("unchecked")
    public QqShareListener(Function2<? super Boolean, Object, Unit> callback) {
        this.callback = (Function2<Boolean, Object, Unit>) callback;
    }

    @Override
    public void c(Object result) {
        Function2<Boolean, Object, Unit> function = this.callback;
        if (function != null) {
            function.invoke(true, result);
        }
    }

    @Override
    public void onCancel() {
        Function2<Boolean, Object, Unit> function = this.callback;
        if (function != null) {
            function.invoke(false, null);
        }
    }

    @Override
    public void a(e error) {
        Function2<Boolean, Object, Unit> function = this.callback;
        if (function != null) {
            // A null error still arrives as the text "null", so cancel is the only failure that
            // passes null.
            function.invoke(false, String.valueOf(error));
        }
    }
}
