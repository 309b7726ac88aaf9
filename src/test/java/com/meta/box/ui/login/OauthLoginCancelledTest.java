package com.meta.box.ui.login;

import com.meta.box.ui.AccountScreens;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * WeChat and QQ sign-in from the login screen run through the app's launchers to the SDK stand-ins,
 * which answer "cancelled" (WeChat through WXEntryActivity, QQ through QQCallbackActivity): the player stays the
 * guest on the login screen and the back end is not asked to sign anyone in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OauthLoginCancelledTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void cancelledWeChatAndQqSignInKeepTheGuest() throws Exception {
        MineFragment mine = screens.startMine();
        String guest = account().uuid;
        AccountScreens.installed("com.tencent.mm");
        AccountScreens.installed("com.tencent.mobileqq");
        screens.click(mine.getBinding().clUserTop);
        LoginFragment login = (LoginFragment) screens.current();
        login.getBinding().cbAgreeLogin.setChecked(true);

        screens.click(login.getBinding().ivWxLogin);
        screens.runStarted("com.meta.box.wxapi.WXEntryActivity");
        screens.click(login.getBinding().ivQqLogin);
        screens.runStarted("com.meta.box.function.oauth.QQCallbackActivity");

        assertTrue(user().isGuest());
        assertEquals(guest, account().uuid);
        assertSame(login, screens.current());
        assertNull(account().wechatOpenId);
    }
}
