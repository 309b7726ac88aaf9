/*
 * Runnable that sets a view's top padding to a stored value and zeroes left, right and bottom, so
 * the change can be posted to run later.
 */
package app.mgs.room;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PaddingRunnable implements Runnable {
    public final View rootView;
    public final int paddingTop;

    public PaddingRunnable(View rootView, int paddingTop) {

        this.rootView = rootView;
        this.paddingTop = paddingTop;
    }

    @Override
    public final void run() {
        View view = this.rootView;
        int top = this.paddingTop;
        Intrinsics.checkNotNullParameter(view, "$rootView");
        view.setPadding(0, top, 0, 0);
    }
}
