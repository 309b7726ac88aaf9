package com.meta.box.ui.realname;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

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

import app.pay.agent.AgentPayController;
import app.realname.dialog.RealNameDialog;
import app.realname.dialog.RealNameDialogManager;
import app.start.BackendApplication;
import app.start.MainStartTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * With a card read: what the scan page hands back fills the real-name form that the game shows next. A class
 * of its own, as the app's start keeps state in statics (IdCardScanFromGameTest covers the page reading nothing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IdCardReadToFormTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void readCardFillsTheNextForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = MainStartTest.startController(new Intent(app, MainActivity.class));
        screens.activity = main.get();
        screens.nav = main.get().getNavController();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameDialogManager.INSTANCE.setApplication(app);
        RealNameDialogManager.INSTANCE.onActivityResumed(game);
        AgentPayController pay = new AgentPayController(app);
        pay.dispatchFailedMessage(22300, "请先完成实名认证", AgentPayVersion.VERSION_V2, 600L);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screens.click(((RealNameDialog) RealNameDialogManager.dialogs.get(0)).binding.tvScanIdCard);
        Robolectric.buildActivity(GamePermissionActivity.class, IdCardScanFromGameTest.started(GamePermissionActivity.class)).setup();
        main.newIntent(IdCardScanFromGameTest.started(MainActivity.class));
        screens.idle();
        Bundle read = new Bundle();
        read.putString(IDCardScanFragment.KEY_ID_CARD_SCAN_RESULT, "{\"name\":\"张三\",\"cardNumber\":\"110101199003077777\"}");
        screens.current().getParentFragmentManager().setFragmentResult(IDCardScanFragment.KEY_ID_CARD_SCAN_RESULT, read);
        screens.idle();

        RealNameDialogManager.INSTANCE.onActivityResumed(game);
        pay.dispatchFailedMessage(22300, "请先完成实名认证", AgentPayVersion.VERSION_V2, 600L);
        RealNameDialog next = (RealNameDialog) RealNameDialogManager.dialogs.get(0);
        assertEquals("张三", next.binding.etIdentifyRealName.getText().toString());
        assertEquals("110101199003077777", next.binding.etIdentifyNumber.getText().toString());
    }
}
