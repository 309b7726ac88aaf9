package app.permission;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import y.v.c.Function1;
import y.v.d.Intrinsics;

/**
 * Passes a permission dialog's result to the callback as a Boolean; the fragment manager is kept
 * so the one-shot result and listener can be removed.
 */
public final class PermissionResultListener implements FragmentResultListener {
    public final Function1 callback;
    public final FragmentManager fragmentManager;

    public PermissionResultListener(FragmentManager fragmentManager, Function1 function1) {
        this.fragmentManager = fragmentManager;
        this.callback = function1;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        FragmentManager fragmentManager = this.fragmentManager;
        Function1 function1 = this.callback;
        Intrinsics.e(fragmentManager, "$supportFragmentManager");
        Intrinsics.e(function1, "$callback");
        Intrinsics.e(str, "requestKey");
        Intrinsics.e(bundle, "bundle");
        if (Intrinsics.a(str, "PermissionDialogFragment_REQUEST_KEY_PERMISSION")) {
            // A bundle without KEY_PERMISSION_RESULT reads as false.
            boolean z2 = bundle.getBoolean("KEY_PERMISSION_RESULT", false);
            // Result and listener are cleared before the callback runs, so a listener the callback
            // registers for this key is not removed afterwards.
            fragmentManager.clearFragmentResult("PermissionDialogFragment_REQUEST_KEY_PERMISSION");
            fragmentManager.clearFragmentResultListener("PermissionDialogFragment_REQUEST_KEY_PERMISSION");
            function1.invoke(Boolean.valueOf(z2));
        }
    }
}
