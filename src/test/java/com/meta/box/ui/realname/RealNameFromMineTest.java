package com.meta.box.ui.realname;

import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;

import static com.meta.box.ui.AccountScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A guest's account row leads to real-name verification; a valid name and ID number verify the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RealNameFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void realNameFromTheMineTabVerifiesTheAccount() throws Exception {
        MineFragment mine = screens.startMine();
        screens.tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        RealNameFragment realName = (RealNameFragment) screens.current();
        realName.getBinding().etRealName.setText("张三");
        realName.getBinding().etIdCard.setText("440301200002290015");
        screens.click(realName.getBinding().tvSubmit);
        screens.until("verified", () -> user().getBindIdCard());
        assertEquals("440301200002290015", BackendApplication.backend.accountExtras.profile(user().getUuid()).cardNo);
        screens.until("page closed", () -> !(screens.current() instanceof RealNameFragment));
    }
}
