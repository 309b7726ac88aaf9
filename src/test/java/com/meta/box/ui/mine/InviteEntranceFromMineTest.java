package com.meta.box.ui.mine;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.box.R;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.web.WebFragment;
import com.meta.box.ui.web.WebFragmentArgs;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.interactor.InviteUserInteractor;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;
import app.start.MainStartTest;

import static org.junit.Assert.assertEquals;

/**
 * Job 38: with the Mine tab's invite entrance switched on (the remote config the app keeps from its last sync), the
 * start-up's inviteUser task queries the back end's invite activity; the Mine tab shows its entrance, which opens the
 * activity's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InviteEntranceFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void inviteEntranceOpensTheActivityPage() throws Exception {
        MMKV.mmkvWithID("pandora_cache", 2).putString("key_ab_config_json",
                "{\"control_mine_invite_user_for_no_ad_privilege\":{\"vid\":\"\",\"value\":\"true\"}}");
        screens.activity = MainStartTest.startAndAgree().get();
        ((BottomNavigationView) screens.activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(MainBottomNavItem.mine.itemId);
        screens.idle();
        MineFragment mine = (MineFragment) screens.current().getChildFragmentManager()
                .findFragmentByTag("main_tab_" + MainBottomNavItem.mine.itemId);
        screens.until("invite activity", () -> AccountScreens.koin(InviteUserInteractor.class).getInviteInfo().getValue() != null);
        screens.click(mine.getBinding().rlInviteUserEntrance);
        WebFragment page = (WebFragment) screens.current();
        assertEquals(BackendApplication.backend.baseUrl + "home/sharegetmember",
                WebFragmentArgs.fromBundle(page.requireArguments()).getUrl());
    }
}
