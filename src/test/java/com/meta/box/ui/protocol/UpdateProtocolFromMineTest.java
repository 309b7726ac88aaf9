package com.meta.box.ui.protocol;

import androidx.fragment.app.Fragment;

import app.protocol.ProtocolDialogHelper;
import app.start.BackendApplication;
import com.meta.box.data.model.SettingItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.main.nav.MainBottomNavItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The Mine tab asks for agreement to the updated protocol; agreeing stores it, so the tab asks no more and the
 * next launch asks no first-run consent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateProtocolFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void agreeingToTheUpdatedProtocolStoresItSoTheTabAsksNoMore() throws Exception {
        MineFragment mine = screens.startMine();
        UpdateProtocolDialogFragment dialog = asked(mine);
        assertNotNull(dialog);
        screens.click(dialog.getBinding().tvAgree);
        assertNull(asked(mine));

        screens.tap(mine.getBinding().rvList, SettingItem.class);
        screens.nav.popBackStack();
        screens.idle();
        assertNull(asked((MineFragment) screens.current().getChildFragmentManager()
                .findFragmentByTag("main_tab_" + MainBottomNavItem.mine.itemId)));
        assertFalse(ProtocolDialogHelper.INSTANCE.isProtocolNotAgreed());
    }

    @Test
    public void leavingTheAppAndComingBackKeepsOneProtocolDialog() throws Exception {
        MineFragment mine = screens.startMine();
        assertNotNull(asked(mine));
        screens.main.pause().stop();
        screens.main.restart().start().resume();
        screens.idle();
        assertEquals(1, mine.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof UpdateProtocolDialogFragment).count());
    }

    private static UpdateProtocolDialogFragment asked(MineFragment mine) {
        Fragment dialog = mine.getChildFragmentManager().findFragmentByTag("ProtocolDialogFragment");
        return dialog instanceof UpdateProtocolDialogFragment && dialog.isAdded() ? (UpdateProtocolDialogFragment) dialog : null;
    }
}
