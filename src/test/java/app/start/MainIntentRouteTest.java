package app.start;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meta.box.data.model.LoginSource;
import com.meta.box.function.analytics.resid.ResIdBean;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import app.mgs.intercept.LaunchGameAction;
import app.navigation.GameDetailNavigator2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The intents other screens and games send to the running main activity each reach their screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainIntentRouteTest {

    @Test
    public void eachJumpActionOpensItsScreenOverTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = MainStartTest.startController(new Intent(app, MainActivity.class));
        MainActivity activity = controller.get();
        GameDetailNavigator2.INSTANCE.openGameDetail(app, 113061L, "com.example.game", "Game", null, "Game",
                new ResIdBean(), 0L, "", "", false);
        Intent detail = shadowOf(app).getNextStartedActivity();
        // the scan on a multiplayer invite's QR card, from the game's invite dialog, with the camera allowed
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        new LaunchGameAction(null, app, "com.example.game", "Game", new Dialog(activity), "113061").invoke(new View(app));
        Intent inviteScan = shadowOf(app).getNextStartedActivity();
        Intent login = new Intent(app, MainActivity.class).putExtra(MainActivity.KEY_JUMP_ACTION, MainActivity.JUMP_LOGIN)
                .putExtra(MainActivity.KEY_LOGIN_SOURCE, LoginSource.OTHER);
        Intent web = new Intent(app, MainActivity.class).putExtra(MainActivity.KEY_JUMP_ACTION, MainActivity.JUMP_OPEN_URL)
                .putExtra(MainActivity.KEY_URL, BackendApplication.backend.baseUrl + "page").putExtra(MainActivity.KEY_TITLE, "t");
        Intent[] jumps = {login, web, detail, inviteScan};
        int[] screens = {R.id.login, R.id.web, R.id.gameDetail, R.id.qr_code_scan};
        for (int i = 0; i < jumps.length; i++) {
            controller.newIntent(jumps[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getResources().getResourceEntryName(screens[i]),
                    activity.getResources().getResourceEntryName(activity.getNavController().getCurrentDestination().getId()));
            activity.getNavController().popBackStack(R.id.main, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
