package app.realname.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.pay.agent.AgentPayController;

import com.meta.box.data.model.LoginSource;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pay refused for the real-name limit (codes 12000 / 12001) shows the recharge window over the game: the warning
 * closes on "sure"; the real-name form commits only once a name and an ID number are typed, and closes on its cross.
 * A pay that needs an account (233233233) asks to log in over the game; "log in" opens the host's login.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeRealNameCheckTest {

    /** Robolectric renews the window manager for each test, while the manager object lives on: each test starts as a new process. */
    @Before
    public void newProcess() {
        RealNameDialogManager.mAllWindowViews = null;
        RealNameDialogManager.dialogs.clear();
    }

    @Test
    public void limitCodesShowTheRechargeWindowsOverTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameDialogManager.INSTANCE.setApplication(app);
        RealNameDialogManager.INSTANCE.onActivityResumed(game);
        AgentPayController pay = new AgentPayController(app);

        pay.dispatchFailedMessage(12000, "单笔充值不得超过50元", AgentPayVersion.VERSION_V2, 6000L);
        shadowOf(Looper.getMainLooper()).idle();
        RechargeWarningDialog warning = (RechargeWarningDialog) RealNameDialogManager.dialogs.get(0);
        assertTrue(warning.getView().isAttachedToWindow());
        assertEquals("单笔充值不得超过50元", warning.binding.tvRechargeWarning.getText().toString());
        warning.binding.tvRechargeSure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RealNameDialogManager.dialogs.isEmpty());
        assertFalse(warning.getView().isAttachedToWindow());

        pay.dispatchFailedMessage(12001, "请先完成实名认证", AgentPayVersion.VERSION_OWN, 3000L);
        RechargeTipsDialog tips = (RechargeTipsDialog) RealNameDialogManager.dialogs.get(0);
        assertEquals("member", tips.source);
        assertEquals("请先完成实名认证", tips.binding.tvRechargeTipsDes.getText().toString());
        tips.binding.etRechargeName.setText("张三");
        assertFalse("no ID number yet", tips.binding.tvRechargeCommit.isEnabled());
        tips.binding.etRechargeNumber.setText("110101199003077777");
        assertTrue(tips.binding.tvRechargeCommit.isEnabled());
        tips.binding.imgRechargeTipClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RealNameDialogManager.dialogs.isEmpty());
    }

    @Test
    public void payWithoutAccountOpensTheHostLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        RealNameDialogManager.INSTANCE.setApplication(app);
        RealNameDialogManager.INSTANCE.onActivityResumed(game);

        new AgentPayController(app).dispatchFailedMessage(233233233, "请先登录", AgentPayVersion.VERSION_V2, 600L);
        VirtualSimpleDialog prompt = (VirtualSimpleDialog) RealNameDialogManager.dialogs.get(0);
        assertEquals("请先登录", prompt.binding.content.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        prompt.binding.btnRight.performClick();

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("KEY_JUMP_ACTION", 0));
        assertEquals(LoginSource.VISITOR_DIALOG, login.getSerializableExtra("KEY_LOGIN_SOURCE"));
        assertEquals(game.getPackageName(), login.getStringExtra("KEY_FROM_GAME_PACKAGE_NAME"));
        assertTrue(RealNameDialogManager.dialogs.isEmpty());
    }
}
