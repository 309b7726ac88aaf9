package com.meta.box.ui.accountsetting;

import com.meta.box.R;
import com.meta.box.data.model.AccountSettingActionItem;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Binding WeChat and QQ from account settings runs through the app's launchers to the SDK stand-ins, which
 * answer "cancelled": neither gets bound, on the back end or in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OauthBindFromSettingsTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void cancelledWeChatAndQqBindLeaveThemUnbound() throws Exception {
        MineFragment mine = screens.startMine();
        screens.login(mine, "13600136000");
        screens.nav.popBackStack(R.id.main, false);
        screens.idle();
        AccountScreens.installed("com.tencent.mm");
        AccountScreens.installed("com.tencent.mobileqq");
        screens.tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        AccountSettingFragment settings = (AccountSettingFragment) screens.current();

        screens.click(settings.getBinding().vWx);
        screens.runStarted("com.meta.box.wxapi.WXEntryActivity");
        screens.click(settings.getBinding().vQq);
        screens.runStarted("com.meta.box.function.oauth.QQCallbackActivity");

        assertNull(account().wechatOpenId);
        assertNull(account().qqOpenId);
        assertFalse(user().getBindWeChat());
        assertFalse(user().getBindQQ());
    }
}
