package app.startup.diagnostics;

import android.content.Intent;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;

import app.start.MainStartTest;
import com.meta.box.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start-up registers the storage check; the first screen warns when free storage is low. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.meta.box.app.MetaApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DiskStorageCheckTest {

    private static DialogFragment startWithFreeMegabytes(int megabytes) throws Exception {
        int blocks = megabytes * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks * 4, blocks, blocks);
        MainActivity activity = MainStartTest.startController(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DiskStorageCheckTask");
    }

    @Test
    public void lowStorageShowsTheWarningOverTheFirstScreen() throws Exception {
        DialogFragment dialog = startWithFreeMegabytes(50);
        assertTrue(dialog != null && dialog.getDialog().isShowing());
    }

    @Test
    public void enoughStorageShowsNoWarning() throws Exception {
        assertNull(startWithFreeMegabytes(500));
    }
}
