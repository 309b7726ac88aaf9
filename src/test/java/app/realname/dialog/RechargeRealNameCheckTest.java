package app.realname.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.evlarex.GameRequests;
import app.pay.MainPayFragment;
import app.pay.PayController2;
import app.start.BackendApplication;

import com.meta.box.data.model.LoginSource;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.backend.AccountExtrasServer;
import standin.backend.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A guest's pay from a game asks to log in over the game, and "log in" opens the host's login. A pay that the
 * back end refuses for the real-name rules shows the recharge windows over the game: with no real name yet (12001) the
 * form asks for one, commits once a name and an ID number are typed, and the check records them; a minor's pay over
 * the limit (12000) gets the warning, which closes on "sure".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeRealNameCheckTest {

    @Test
    public void guestIsAskedToLogInAndAPlayerWithoutRealNameForIt() throws Exception {
        AccountScreens screens = new AccountScreens();
        MineFragment mine = screens.startMine();
        ActivityController<Activity> game = GameRequests.game();
        Application app = RuntimeEnvironment.getApplication();
        GameRequests.pay(GameRequests.askToPay(600), PayServer.CHANNEL_WX);
        VirtualSimpleDialog prompt = (VirtualSimpleDialog) RealNameDialogManager.dialogs.get(0);
        assertEquals(app.getString(com.meta.box.R.string.pay_not_login), prompt.binding.content.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        prompt.binding.btnRight.performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("KEY_JUMP_ACTION", 0));
        assertEquals(LoginSource.VISITOR_DIALOG, login.getSerializableExtra("KEY_LOGIN_SOURCE"));
        assertEquals(game.get().getPackageName(), login.getStringExtra("KEY_FROM_GAME_PACKAGE_NAME"));
        assertTrue(RealNameDialogManager.dialogs.isEmpty());

        screens.login(mine, "13900000005");
        game.pause().resume();
        AccountScreens.installed("com.tencent.mm");
        GameRequests.gameServerPlacesOrders();
        MainPayFragment popup = GameRequests.askToPay(600);
        GameRequests.pay(popup, PayServer.CHANNEL_WX);
        RechargeTipsDialog tips = (RechargeTipsDialog) RealNameDialogManager.dialogs.get(0);
        assertTrue(tips.getView().isAttachedToWindow());
        assertEquals("根据国家相关规定，充值前请先完成实名认证", tips.binding.tvRechargeTipsDes.getText().toString());
        assertFalse("the popup has gone", popup.isVisible());
        assertFalse("the next pay may start", PayController2.isPayInProgress());
        tips.binding.etRechargeName.setText("李小明");
        assertFalse("no ID number yet", tips.binding.tvRechargeCommit.isEnabled());
        tips.binding.etRechargeNumber.setText("110101201305011236");
        tips.binding.tvRechargeCommit.performClick();
        GameRequests.idle();
        assertTrue(RealNameDialogManager.dialogs.get(0) instanceof RechargeTipDialog);
        AccountExtrasServer.Profile profile = BackendApplication.backend.accountExtras.profile(GameRequests.user().getUuid());
        assertEquals("110101201305011236", profile.cardNo);
        ((RechargeTipDialog) RealNameDialogManager.dialogs.get(0)).binding.imgRechargeTipClose.performClick();

        GameRequests.pay(GameRequests.askToPay(6000), PayServer.CHANNEL_WX);
        RechargeWarningDialog warning = (RechargeWarningDialog) RealNameDialogManager.dialogs.get(0);
        assertEquals("未满16周岁的用户单笔充值不得超过50元", warning.binding.tvRechargeWarning.getText().toString());
        warning.binding.tvRechargeSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RealNameDialogManager.dialogs.isEmpty());
        assertFalse(warning.getView().isAttachedToWindow());
        assertTrue("no order was placed", BackendApplication.backend.pay.orders().isEmpty());
    }
}
