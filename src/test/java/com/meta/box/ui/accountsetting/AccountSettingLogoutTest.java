package com.meta.box.ui.accountsetting;

import android.view.View;

import com.meta.box.R;
import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.login.LoginFragment;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;
import app.account.storage.AppKvStore;

import static com.meta.box.ui.AccountScreens.account;
import static com.meta.box.ui.AccountScreens.koin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account settings from the Mine tab show the account; log out ends its session and leaves a guest;
 * the login screen then fills in the last login's phone and shows no 上次登录 tip (those are for WeChat and QQ). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountSettingLogoutTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void accountSettingsShowTheAccountAndLogOutEndsTheSession() throws Exception {
        MineFragment mine = screens.startMine();
        screens.login(mine, "13900139000");
        screens.nav.popBackStack(R.id.main, false);
        screens.idle();
        String token = koin(AppKvStore.class).accountStore().getToken();
        screens.tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        AccountSettingFragment settings = (AccountSettingFragment) screens.current();
        assertEquals("139****9000", settings.getBinding().vPhone.getDescView().getText().toString());

        screens.click(settings.getBinding().vLogout);
        screens.confirm();
        screens.loggedOut();
        assertNull(BackendApplication.backend.accounts.accountOfToken(token));
        assertTrue(account().guest);

        screens.click(mine.getBinding().clUserTop);
        LoginFragment login = (LoginFragment) screens.current();
        screens.until("last login's phone", () -> "13900139000".equals(login.getBinding().inputPhone.getPhoneText()));
        assertEquals(View.GONE, login.getBinding().vQqLastLoginTip.getVisibility());
        assertEquals(View.GONE, login.getBinding().vWxLastLoginTip.getVisibility());
    }
}
