package com.meta.box.ui.youthslimit;

import com.meta.box.data.model.YouthsLimitItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;

import static org.junit.Assert.assertTrue;

/** Job 96 from the main screen: the Mine tab's youth row opens the youth-mode switch, which asks for a password first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouthModeFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void youthRowOpensTheSwitchAndItsPassword() throws Exception {
        MineFragment mine = screens.startMine();
        screens.tap(mine.getBinding().rvList, YouthsLimitItem.class);
        screens.click(((ToggleYouthsLimitFragment) screens.current()).getBinding().tvToggleYouthsLimit);
        assertTrue(screens.current() instanceof YouthsPasswordFragment);
    }
}
