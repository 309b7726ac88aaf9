package app.start;

import android.content.Intent;
import android.os.Build;

import com.google.gson.JsonObject;
import com.meta.box.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A launch with consent given reports the device (its start-up task deviceId) and the apps the user
 * installed (trackInstalledPkgList) to the back end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartReportsTest {

    @Test
    public void theStartReportsTheDeviceAndTheInstalledApps() throws Exception {
        MainStartTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        for (int i = 0; i < 10 && (BackendApplication.backend.reports.getDevices().isEmpty()
                || BackendApplication.backend.reports.getAppReports().isEmpty()); i++) {
            MainStartTest.settle(null);
        }
        JsonObject device = BackendApplication.backend.reports.getDevices().get(0);
        assertEquals(Build.MODEL, device.get("model").getAsString());
        String installed = BackendApplication.backend.reports.getAppReports().get(0).get("pkg_list").getAsString();
        assertTrue(installed, installed.startsWith("["));
    }
}
