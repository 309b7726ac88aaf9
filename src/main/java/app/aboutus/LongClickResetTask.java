/*
 * A Runnable that sets an about-us fragment's long-click counter back to zero and then posts the
 * fragment's openDeveloper action on the fragment's Handler, wrapped in an ActionRunnable and run
 * one second later.
 */
package app.aboutus;

import android.os.Handler;

import com.meta.box.ui.aboutus.AboutUsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickResetTask implements Runnable {

    public final AboutUsFragment fragment;

    public LongClickResetTask(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }

    @Override
    public final void run() {
        AboutUsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.longClickCount = 0;
        Handler handler = fragment.getHandler();
        Function0 openDeveloper = fragment.openDeveloper;
        // The counter is cleared when this task runs, not when the delayed action fires 1000 ms
        // later.
        handler.postDelayed(new ActionRunnable(openDeveloper), 1000L);
    }
}
