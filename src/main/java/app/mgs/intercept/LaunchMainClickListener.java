/*
 * Confirm counterpart of CancelDialogClickListener: it takes the same shared dialog reference and
 * callback, but reports true. A non-null launcher is attached to the application context and
 * nothing more is done on that route. A null launcher triggers the built-in route instead.
 */
package app.mgs.intercept;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.floatingball.FloatingBallActions;
import app.lock.control.LockController;
import app.lock.control.LockOnGame2AppCoroutine;
import app.realname.dialog.RealNameDialogManager;
import kotlinx.coroutines.BuildersKt;

import com.meta.box.ui.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.GlobalScope;

/**
 * Confirm handler. A supplied launcher brings the main screen forward; without one, it brings the
 * main screen forward itself, resets real-name state and starts the lock coroutine. It then reports
 * true and closes the dialog.
 */
public final class LaunchMainClickListener implements View.OnClickListener {
    public final FloatingBallActions launcher;
    public final Application appContext;
    public final Function1 callBack;
    public final Ref.ObjectRef dialog;

    public LaunchMainClickListener(FloatingBallActions launcher, Application appContext, Function1 callBack, Ref.ObjectRef dialog) {
        this.launcher = launcher;
        this.appContext = appContext;
        this.callBack = callBack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FloatingBallActions launcher = this.launcher;
        Context appContext = this.appContext;
        Function1 callBack = this.callBack;
        Ref.ObjectRef dialog = this.dialog;
        Intrinsics.checkNotNullParameter(appContext, "$metaApp");
        Intrinsics.checkNotNullParameter(callBack, "$callBack");
        Intrinsics.checkNotNullParameter(dialog, "$quiGameDialog");
        // Non-null only after a launcher was attached, so it works as the flag that skips the
        // built-in route.
        Unit launcherValue = null;
        if (launcher != null) {
            launcher.attach(appContext);
            launcherValue = Unit.INSTANCE;
        }
        if (launcherValue == null) {
            Intrinsics.checkNotNullParameter(appContext, "context");
            Intent intent = new Intent(appContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // appContext is an Application and never an Activity, so NEW_TASK is always added
            // here.
            if (!(appContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            appContext.startActivity(intent);
            RealNameDialogManager realNameDialogManager = RealNameDialogManager.INSTANCE;
            // Real-name state is reset only after the main screen has been started: the last game
            // name is cleared and any open real-name dialogs are removed.
            realNameDialogManager.clearLastGameName();
            realNameDialogManager.removeAllDialogs();
            LockController lockController = LockController.INSTANCE;
            // The returned Job is discarded. With an empty context on the global scope the
            // coroutine runs on the default dispatcher and is not cancelled along with this dialog
            // or any screen.
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LockOnGame2AppCoroutine(null));
        }
        // On both routes, the callback runs before the dialog is dismissed.
        callBack.invoke(Boolean.TRUE);

        Dialog d = (Dialog) dialog.element;
        if (d != null) {
            d.dismiss();
        }
        // After clearing, a repeat click skips dismissal but repeats the launch and the true
        // callback.
        dialog.element = null;

    }
}
