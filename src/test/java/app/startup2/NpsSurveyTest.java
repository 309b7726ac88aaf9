package app.startup2;

import android.os.Looper;

import app.start.BackendApplication;
import app.start.MainStartTest;
import com.google.gson.JsonObject;
import com.meta.box.data.model.event.GameStatusEvent;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * With the survey switched on (the remote config the app keeps from its last sync) and the back end's NPS
 * control rule, coming back to the main screen from a game that paused opens the survey dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NpsSurveyTest {

    @Test
    public void returnFromAGameOpensTheSurvey() throws Exception {
        AccountScreens.lastSyncedSwitch("control_satisfaction_survey", "true");
        JsonObject nps = new JsonObject();
        nps.addProperty("url", BackendApplication.backend.baseUrl + "nps");
        nps.addProperty("multiple_config", "1,0,0,0,1");
        BackendApplication.backend.control.putRule("key_lock_nps_url", nps);
        ActivityController<MainActivity> controller = MainStartTest.startAndAgree();
        controller.pause();
        HermesEventBus.getDefault().post(new GameStatusEvent("onPause"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.npsDialog, controller.get().getNavController().getCurrentDestination().getId());
    }
}
