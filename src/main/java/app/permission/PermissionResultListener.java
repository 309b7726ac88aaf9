/*
 * Receives fragment results from the permission dialog and hands the granted flag to a callback.
 * Results under any other request key are ignored. A matching result is read, then cleared
 * together with its listener before the callback runs, so each registration delivers at most once.
 */
package app.permission;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultListener implements FragmentResultListener {
    public final Function1 callback;
    public final FragmentManager fragmentManager;

    public PermissionResultListener(FragmentManager fragmentManager, Function1 callback) {
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        FragmentManager fragmentManager = this.fragmentManager;
        Function1 callback = this.callback;
        Intrinsics.checkNotNullParameter(fragmentManager, "$supportFragmentManager");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (Intrinsics.areEqual(requestKey, "PermissionDialogFragment_REQUEST_KEY_PERMISSION")) {
            // A bundle without this key counts as denied.
            boolean granted = bundle.getBoolean("KEY_PERMISSION_RESULT", false);
            // Clearing both before calling back stops a stored or later result under this key from
            // reaching this listener again. It also means a listener the callback registers for
            // the same key is not removed afterwards.
            fragmentManager.clearFragmentResult("PermissionDialogFragment_REQUEST_KEY_PERMISSION");
            fragmentManager.clearFragmentResultListener("PermissionDialogFragment_REQUEST_KEY_PERMISSION");
            // The flag is boxed because Function1 takes an Object.
            callback.invoke(Boolean.valueOf(granted));
        }
    }
}
