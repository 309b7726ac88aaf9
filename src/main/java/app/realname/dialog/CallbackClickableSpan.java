/*
 * A clickable text span that hands each click to the callback given at construction, and draws its
 * text without the underline that ClickableSpan adds by default.
 */
package app.realname.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickableSpan extends ClickableSpan {
    public final Function1<View, Unit> callback;

    public CallbackClickableSpan(Function1<? super View, Unit> callback) {
        this.callback = (Function1<View, Unit>) callback;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        Function1<View, Unit> callback = this.callback;
        // A null callback makes clicks do nothing.
        if (callback != null) {
            callback.invoke(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setUnderlineText(false);
    }
}
