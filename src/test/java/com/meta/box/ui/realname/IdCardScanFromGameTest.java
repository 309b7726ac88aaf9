package com.meta.box.ui.realname;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meta.box.R;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.permission.GamePermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account.storage.AppKvStore;
import app.pay.agent.AgentPayController;
import app.realname.dialog.RealNameDialog;
import app.realname.dialog.RealNameDialogManager;
import app.start.BackendApplication;
import app.start.MainStartTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Over a game whose pay was refused for want of a real name (22300), the real-name dialog's scan asks for the
 * camera (GamePermissionActivity), which sends the started app's MainActivity to the scan page (KEY_JUMP_ACTION 6).
 * The page is a stand-in that reads nothing: leaving it hands back an empty result, and the form stays as typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IdCardScanFromGameTest {
    private final AccountScreens screens = new AccountScreens();

    static Intent started(Class<? extends Activity> screen) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void scanPageHandsBackNothingRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = MainStartTest.startController(new Intent(app, MainActivity.class));
        screens.activity = main.get();
        screens.nav = main.get().getNavController();
        // the game in front, its activity handed to the real-name dialogs as the engine's RealNameLifecycle does
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameDialogManager.INSTANCE.setApplication(app);
        RealNameDialogManager.INSTANCE.onActivityResumed(game);
        new AgentPayController(app).dispatchFailedMessage(22300, "请先完成实名认证", AgentPayVersion.VERSION_V2, 600L);
        RealNameDialog dialog = (RealNameDialog) RealNameDialogManager.dialogs.get(0);
        dialog.binding.etIdentifyRealName.setText("张三");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screens.click(dialog.binding.tvScanIdCard);
        assertTrue(RealNameDialogManager.dialogs.isEmpty());
        Intent permission = started(GamePermissionActivity.class);
        assertEquals(game.getPackageName(), permission.getStringExtra(GamePermissionActivity.KEY_PACKAGE_NAME));
        Robolectric.buildActivity(GamePermissionActivity.class, permission).setup();
        main.newIntent(started(MainActivity.class));
        screens.idle();
        IDCardScanFragment scan = (IDCardScanFragment) screens.current();

        screens.click(scan.getBinding().tvBack);
        assertEquals(R.id.main, screens.nav.getCurrentDestination().getId());
        assertEquals("nothing read", "", AccountScreens.koin(AppKvStore.class).getIdCardStore().getKv().getString("real_name_id_card_info", null));
        assertEquals("张三", dialog.binding.etIdentifyRealName.getText().toString());
    }
}
