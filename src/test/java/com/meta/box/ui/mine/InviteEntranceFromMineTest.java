package com.meta.box.ui.mine;

import android.view.View;

import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.web.WebFragment;
import com.meta.box.ui.web.WebFragmentArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.interactor.InviteUserInteractor;
import app.start.BackendApplication;

import static org.junit.Assert.assertEquals;

/**
 * With the Mine tab's invite entrance switched on (the remote config the app keeps from its last sync), the
 * start-up's inviteUser task queries the back end's invite activity; the Mine tab shows its entrance, which opens the
 * activity's page. (With the switch off the entrance stays hidden: PhoneLoginFromMineTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InviteEntranceFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void inviteEntranceOpensTheActivityPage() throws Exception {
        AccountScreens.lastSyncedSwitch("control_mine_invite_user_for_no_ad_privilege", "true");
        MineFragment mine = screens.startMineFirstRun();
        screens.until("invite activity", () -> AccountScreens.koin(InviteUserInteractor.class).getInviteInfo().getValue() != null);
        assertEquals(View.VISIBLE, mine.getBinding().rlInviteUserEntrance.getVisibility());
        screens.click(mine.getBinding().rlInviteUserEntrance);
        WebFragment page = (WebFragment) screens.current();
        assertEquals(BackendApplication.backend.baseUrl + "home/sharegetmember",
                WebFragmentArgs.fromBundle(page.requireArguments()).getUrl());
    }
}
