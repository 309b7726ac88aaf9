package com.meta.box.ui.register;

import com.meta.box.function.pandora.LaterRemoteSwitches;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.login.LoginFragment;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;

import static com.meta.box.ui.AccountScreens.account;
import static com.meta.box.ui.AccountScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An account registered from the login screen signs in again by its name and password after logging out.
 * Register and account login sit behind PandoraToggle.accountGuestShow, which the tree fixes off: the test begins
 * behind it, the switch set on by the remote config that the app keeps from its last sync (LaterRemoteSwitches). With
 * it on, a guest counts as logged in, so the login screen is the one a game opens when it asks its player to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class, shadows = LaterRemoteSwitches.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterAndAccountLoginTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void registeredAccountLogsInAgainByNameAndPassword() throws Exception {
        AccountScreens.lastSyncedSwitch("account_guest_show", "true");
        MineFragment mine = screens.startMineFirstRun();
        screens.click(screens.loginAskedByGame().getBinding().tvRegister);
        RegisterFragment register = (RegisterFragment) screens.current();
        register.getBinding().etAccount.setText("player01");
        register.getBinding().etPassword.setText("abc12345");
        register.getBinding().etPasswordAgain.setText("abc12345");
        screens.click(register.getBinding().tvRegister);
        screens.until("registered", () -> !user().isGuest());
        String uuid = user().getUuid();
        assertEquals("player01", account().accountName);
        screens.until("back on the main screen", () -> screens.current() != register);

        LoginFragment login = screens.logOutToAccountLogin(mine);
        login.getBinding().cbAgreeLogin.setChecked(true);
        login.getBinding().inputAccountNumber.setText("player01");
        login.getBinding().inputAccountPassword.setText("abc12345");
        screens.click(login.getBinding().tvSendSmsCodeOrAccountLogin);
        screens.until("account login", () -> !user().isGuest());
        assertEquals(uuid, user().getUuid());
        assertTrue(account().passwordSet);
    }
}
