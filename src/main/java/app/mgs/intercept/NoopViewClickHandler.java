/*
 * Single shared click function that only null-checks the clicked view and returns Unit.
 */
package app.mgs.intercept;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopViewClickHandler extends Lambda implements Function1 {
    public static final NoopViewClickHandler INSTANCE;

    public NoopViewClickHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast also throws for an argument that is not a View.
        Intrinsics.checkNotNullParameter((View) o, "it");
        kotlin.Unit kunit = kotlin.Unit.INSTANCE;
        return kunit;
    }

    static {
        INSTANCE = new NoopViewClickHandler();
    }
}
