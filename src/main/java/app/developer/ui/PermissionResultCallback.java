/*
 * Receives the result of a multiple-permission request for the clean-restart fragment. It writes
 * into the fragment's AtomicBoolean whether every requested permission was granted. The map goes
 * from permission name to granted flag. Each result overwrites the flag, so an earlier grant does
 * not survive a later denial.
 */
package app.developer.ui;

import androidx.activity.result.ActivityResultCallback;

import com.meta.box.ui.developer.CleanRestartFragment;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final CleanRestartFragment fragment;

    public PermissionResultCallback(CleanRestartFragment cleanRestartFragment) {
        this.fragment = cleanRestartFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CleanRestartFragment cleanRestartFragment = this.fragment;
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(cleanRestartFragment, "this$0");
        AtomicBoolean atomicBoolean = cleanRestartFragment.hasPermission;
        Intrinsics.checkNotNullExpressionValue(map, "result");
        // Granted only if every requested permission was granted
        boolean allGranted = true;
        // An empty map skips the loop and leaves allGranted true, so a result with no entries
        // counts as granted.
        if (!map.isEmpty()) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Object value = ((Map.Entry) it.next()).getValue();
                Intrinsics.checkNotNullExpressionValue(value, "it.value");
                // The loop stops at the first denial; for example, a map of {CAMERA=true,
                // STORAGE=false} stores false.
                if (!((Boolean) value).booleanValue()) {
                    allGranted = false;
                    break;
                }
            }
        }
        atomicBoolean.set(allGranted);
    }
}
