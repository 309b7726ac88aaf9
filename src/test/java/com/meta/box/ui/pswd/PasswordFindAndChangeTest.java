package com.meta.box.ui.pswd;

import com.meta.box.R;
import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.function.pandora.LaterRemoteSwitches;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.accountsetting.AccountSettingFragment;
import com.meta.box.ui.login.LoginFragment;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.start.BackendApplication;

import static com.meta.box.ui.AccountScreens.account;
import static com.meta.box.ui.AccountScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A logged-out player finds the password again from the login screen (233 number, the code texted to the
 * account's phone, a new password) and is signed in to that account; then changes it from account settings. Both
 * entries sit behind PandoraToggle.accountGuestShow, which the tree fixes off: the test begins behind it, the switch
 * set on by the remote config that the app keeps from its last sync (LaterRemoteSwitches). With it on, a guest counts
 * as logged in, so the login screen is the one a game opens when it asks its player to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class, shadows = LaterRemoteSwitches.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PasswordFindAndChangeTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void passwordFoundByPhoneCodeThenChangedInSettings() throws Exception {
        String phone = "13700137000";
        AccountScreens.lastSyncedSwitch("account_guest_show", "true");
        MineFragment mine = screens.startMineFirstRun();
        screens.loginAskedByGame();
        screens.loginByPhone(phone);
        long number = account().metaNumber;
        screens.nav.popBackStack(R.id.main, false);
        screens.idle();
        LoginFragment login = screens.logOutToAccountLogin(mine);
        screens.click(login.getBinding().tvForgetPassword);
        AccountPasswordFindFragment find = (AccountPasswordFindFragment) screens.current();
        find.getBinding().et233Number.setText(String.valueOf(number));
        screens.click(find.getBinding().btnNextStep);
        screens.until("phone page", () -> "137****7000".contentEquals(find.getBinding().tvPhoneNumber.getText()));
        screens.click(find.getBinding().tvVerifyCode);
        screens.until("code texted", () -> BackendApplication.backend.accounts.lastCode(phone) != null);
        find.getBinding().etPhoneCode.setText(BackendApplication.backend.accounts.lastCode(phone));
        screens.click(find.getBinding().btnNextStep);
        screens.until("set page", () -> screens.current() instanceof AccountPasswordSetFragment);
        AccountPasswordSetFragment set = (AccountPasswordSetFragment) screens.current();
        set.getBinding().etPassword.setText("pass1234");
        set.getBinding().etPasswordAgain.setText("pass1234");
        screens.click(set.getBinding().btnConfirm);
        screens.until("signed in to the account", () -> !user().isGuest() && screens.current() != set);
        assertEquals(number, account().metaNumber);
        assertTrue(account().passwordSet);

        screens.tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        screens.click(((AccountSettingFragment) screens.current()).getBinding().tvSetPswd);
        AccountPasswordChangeFragment change = (AccountPasswordChangeFragment) screens.current();
        change.getBinding().etOldPassword.setText("pass1234");
        change.getBinding().etPassword.setText("word5678");
        change.getBinding().etPasswordAgain.setText("word5678");
        screens.click(change.getBinding().btnConfirm);
        screens.until("changed", () -> screens.current() instanceof AccountSettingFragment);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_password_change_success),
                ShadowToast.getTextOfLatestToast());
    }
}
