/*
 * Single-argument callback for an input in the developer toggle fragment. It checks the entered
 * string, then either passes it to the handler it was built with or shows a toast on the fragment.
 */
package app.developer.ui;

import com.meta.box.ui.developer.DevPandoraToggleFragment;
import com.meta.box.util.extension.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards non-empty input to $onInput. Null or empty input never reaches $onInput and goes to
 * a toast with a message instead.
 */
public final class PandoraInputLambda extends Lambda implements Function1 {
    public final Function1<String, Unit> $onInput;
    public final DevPandoraToggleFragment this$0;

    public PandoraInputLambda(Function1<? super String, Unit> function1, DevPandoraToggleFragment devPandoraToggleFragment) {
        super(1);
        // The cast only narrows the generic type; the same function object is stored and later
        // called.
        this.$onInput = (Function1<String, Unit>) function1;
        this.this$0 = devPandoraToggleFragment;
    }

    @Override
    public Object invoke(Object obj) {
        String input = (String) obj;
        // Starts as empty and flips only when the input is non-null with at least one character,
        // so a single space counts as non-empty and is forwarded.
        boolean isEmpty = true;
        if (input != null && input.length() != 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            this.$onInput.invoke(input);
        } else {
            ViewExtKt.toast(this.this$0, "当前设置值为空");
        }
        return Unit.INSTANCE;
    }
}
