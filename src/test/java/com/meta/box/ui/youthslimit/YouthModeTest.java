package com.meta.box.ui.youthslimit;

import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.box.R;
import com.meta.box.data.model.YouthsLimitItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;
import com.meta.box.ui.view.PasswordLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.account.storage.AppKvStore;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the main screen: the Mine tab's youth row opens the youth-mode switch; a password typed twice turns youth
 * mode on, and the open main screen's tabs become the youth home and Mine; only that password turns it off again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouthModeTest {
    private final AccountScreens screens = new AccountScreens();

    private YouthsPasswordFragment type(String digits) {
        YouthsPasswordFragment page = (YouthsPasswordFragment) screens.current();
        PasswordLayout layout = page.getBinding().passwordLayout;
        layout.clear();
        ((TextView) layout.findViewById(R.id.etPassword)).setText(digits);
        return page;
    }

    private void enter(String digits) {
        screens.click(type(digits).getBinding().tvSubmit);
    }

    private ToggleYouthsLimitFragment toggleFromMine(MineFragment mine) {
        screens.tap(mine.getBinding().rvList, YouthsLimitItem.class);
        return (ToggleYouthsLimitFragment) screens.current();
    }

    @Test
    public void passwordOpensAndClosesTheLimit() throws Exception {
        MineFragment mine = screens.startMine();
        AppKvStore kv = AccountScreens.koin(AppKvStore.class);
        screens.click(toggleFromMine(mine).getBinding().tvToggleYouthsLimit);
        assertEquals("0", ((YouthsPasswordFragment) screens.current()).getState());

        screens.click(type("12").getBinding().coverView);
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast());
        enter("1234");
        enter("4321");
        assertEquals("a different confirmation keeps the page", "1", ((YouthsPasswordFragment) screens.current()).getState());
        assertFalse(kv.getYouthsLimitStore().isLimitOpened());
        enter("1234");
        assertTrue(kv.getYouthsLimitStore().isLimitOpened());
        assertEquals("关闭青少年模式", ((ToggleYouthsLimitFragment) screens.current()).getBinding().tvToggleYouthsLimit.getText().toString());

        screens.nav.popBackStack(R.id.main, false);
        screens.idle();
        Menu tabs = ((BottomNavigationView) screens.activity.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(2, tabs.size());
        assertNotNull(tabs.findItem(MainBottomNavItem.youthsHome.itemId));
        assertNotNull(tabs.findItem(MainBottomNavItem.mine.itemId));

        screens.click(toggleFromMine(mine).getBinding().tvToggleYouthsLimit);
        assertEquals("2", ((YouthsPasswordFragment) screens.current()).getState());
        enter("9999");
        assertTrue("a wrong password keeps the limit", kv.getYouthsLimitStore().isLimitOpened());
        enter("1234");
        assertFalse(kv.getYouthsLimitStore().isLimitOpened());
        assertTrue(screens.current() instanceof ToggleYouthsLimitFragment);
    }
}
