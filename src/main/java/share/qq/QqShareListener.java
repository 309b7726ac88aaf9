/*
 * Turns Tencent SDK completion, cancel and error events into calls to one two-argument callback.
 */
package share.qq;

import com.tencent.tauth.UiError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.tencent.tauth.DefaultUiListener;

public final class QqShareListener extends DefaultUiListener {
    public final Function2<Boolean, Object, Unit> callback;

    @SuppressWarnings("unchecked")
    public QqShareListener(Function2<? super Boolean, Object, Unit> callback) {
        // The cast widens the parameter type so that invoke accepts a Boolean directly.
        this.callback = (Function2<Boolean, Object, Unit>) callback;
    }

    @Override
    public void onComplete(Object result) {
        Function2<Boolean, Object, Unit> function = this.callback;
        // A null callback makes each event a no-op.
        if (function != null) {
            function.invoke(true, result);
        }
    }

    @Override
    public void onCancel() {
        Function2<Boolean, Object, Unit> function = this.callback;
        if (function != null) {
            // A cancel passes a false flag and a null result.
            function.invoke(false, null);
        }
    }

    @Override
    public void onError(UiError error) {
        Function2<Boolean, Object, Unit> function = this.callback;
        if (function != null) {
            // An error passes false and the error's string form.
            function.invoke(false, String.valueOf(error));
        }
    }
}
