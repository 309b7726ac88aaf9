/*
 * Turns the result that the simple dialog fragment posts back into calls on its builder's
 * listeners. Result code 0 runs the left listener, 1 the right one and 2 neither, and each then
 * passes its code to resultCallback. A handled code also clears the stored result and this
 * listener's registration, so the listener handles at most one such result.
 */
package app.dev.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.meta.box.ui.dialog.SimpleDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class DialogResultListener implements FragmentResultListener {
    /**
     * Builder whose listener fields are read when the result arrives, not when this listener is
     * created.
     */
    public final SimpleDialogFragment.Builder dialog;
    /**
     * Its support fragment manager is where the result and this listener get cleared.
     */
    public final FragmentActivity activity;

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // Results under any other request key are ignored.
        if (Intrinsics.areEqual(requestKey, "SimpleDialogFragment_Request_Key_Result")) {
            // A missing result code defaults to 2, so e.g. an empty Bundle logs DISMISS and calls
            // resultCallback with 2.
            switch (result.getInt("SimpleDialogFragment_Result_Key", 2)) {
                case 0: {
                    Timber.d("LEFT");
                    // The click listener runs before resultCallback; either may be null and is
                    // then skipped.
                    Function0<Unit> leftClickListener = dialog.leftClickListener;
                    if (leftClickListener != null) {
                        leftClickListener.invoke();
                    }
                    Function1 resultCallback = dialog.resultCallback;
                    if (resultCallback != null) {
                        resultCallback.invoke(0);
                    }
                    // Clearing both makes this one-shot; a later result needs a newly registered
                    // listener.
                    activity.getSupportFragmentManager().clearFragmentResult("SimpleDialogFragment_Request_Key_Result");
                    activity.getSupportFragmentManager()
                            .clearFragmentResultListener("SimpleDialogFragment_Request_Key_Result");
                    break;
                }
                case 1: {
                    Timber.d("RIGHT");
                    Function0<Unit> rightClickListener = dialog.rightClickListener;
                    if (rightClickListener != null) {
                        rightClickListener.invoke();
                    }
                    Function1 resultCallback = dialog.resultCallback;
                    if (resultCallback != null) {
                        resultCallback.invoke(1);
                    }
                    activity.getSupportFragmentManager().clearFragmentResult("SimpleDialogFragment_Request_Key_Result");
                    activity.getSupportFragmentManager()
                            .clearFragmentResultListener("SimpleDialogFragment_Request_Key_Result");
                    break;
                }
                case 2: {
                    Timber.d("DISMISS");
                    Function1 resultCallback = dialog.resultCallback;
                    if (resultCallback != null) {
                        resultCallback.invoke(2);
                    }
                    activity.getSupportFragmentManager().clearFragmentResult("SimpleDialogFragment_Request_Key_Result");
                    activity.getSupportFragmentManager()
                            .clearFragmentResultListener("SimpleDialogFragment_Request_Key_Result");
                    break;
                }
                // Unknown codes do nothing and leave this listener registered.
                default:
                    break;
            }
        }
    }

    public DialogResultListener(SimpleDialogFragment.Builder dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
