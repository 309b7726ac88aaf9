package com.meta.box.ui.register;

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

/** Jobs 22, 18: an account registered from the login screen signs in again by its name and password after logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterAndAccountLoginTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void registeredAccountLogsInAgainByNameAndPassword() throws Exception {
        MineFragment mine = screens.startMine();
        screens.click(mine.getBinding().clUserTop);
        screens.click(((LoginFragment) screens.current()).getBinding().tvRegister);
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
