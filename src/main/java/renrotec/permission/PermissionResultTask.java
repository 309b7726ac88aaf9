/*
 * Finishes an overlay-permission request once the permission screen returns. If the fragment is
 * still attached to an activity, it checks whether the overlay permission is granted. It hands
 * that result to the static listener once, clears the listener and removes the fragment. With no
 * activity, nothing happens and the listener stays set.
 */
package renrotec.permission;

import android.app.Activity;

import renrotec.callback.FloatPermissionListener;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultTask implements Runnable {

    public final PermissionFragment host;

    @Override
    public final void run() {
        PermissionFragment fragment = this.host;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            boolean result = PermissionUtils.isOverlayGranted(activity);
            String str = Intrinsics.stringPlus("PermissionFragment onActivityResult: ", result);
            Intrinsics.checkNotNullParameter(str, "msg");
            String message = str.toString();
            Intrinsics.checkNotNullParameter("RenroTec--->", "tag");
            Intrinsics.checkNotNullParameter(message, "msg");
            FloatPermissionListener floatPermissionListener = PermissionFragment.listener;
            if (floatPermissionListener != null) {
                floatPermissionListener.onResult(result);
            }
            // Clearing the static listener stops a second report and drops the reference to the
            // caller.
            PermissionFragment.listener = null;
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public PermissionResultTask(PermissionFragment host) {
        this.host = host;
    }
}
