package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A permission asked for through the permission dialog: the answer of the system reaches the caller. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PermissionRequestTest {

    private String ask(boolean grant) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<String> outcome = new AtomicReference<>("none");
        new PermissionRequest2.Builder(activity)
                .addPermissions(PermissionType.CAMERA)
                .onGranted(() -> { outcome.set("granted"); return kotlin.Unit.INSTANCE; })
                .onDenied(() -> { outcome.set("denied"); return kotlin.Unit.INSTANCE; })
                .request();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf((Activity) activity).getLastRequestedPermission();
        assertNotNull("the dialog asks the system", asked);
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        return outcome.get();
    }

    @Test
    public void grantAndDenialReachTheCaller() {
        assertEquals("granted", ask(true));
        assertEquals("denied", ask(false));
    }
}
