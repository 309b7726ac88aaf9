package com.meta.box.ui.mine;

import com.meta.box.data.model.CustomerServiceActionItem;
import com.meta.box.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.start.BackendApplication;

/**
 * The Mine tab's customer-service row runs KefuLauncher through the 7moor SDK stand-in (it starts, has no
 * web-chat schedule and no agent group): the app tells the player that no service channel is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CustomerServiceFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void customerServiceRowReachesTheChatSdk() throws Exception {
        MineFragment mine = screens.startMine();
        screens.tap(mine.getBinding().rvList, CustomerServiceActionItem.class);
        String none = RuntimeEnvironment.getApplication().getString(com.meta.box.R.string.peer_no_number);
        screens.until("the SDK's answer", () -> none.equals(ShadowToast.getTextOfLatestToast()));
    }
}
