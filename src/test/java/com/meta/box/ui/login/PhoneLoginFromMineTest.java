package com.meta.box.ui.login;

import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;
import com.meta.box.ui.realname.RealNameFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;
import app.interactor.AccountInteractor;

import static com.meta.box.ui.AccountScreens.account;
import static com.meta.box.ui.AccountScreens.koin;
import static com.meta.box.ui.AccountScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The started app keeps the guest that its start-up's account check makes; a phone-code login
 * from the Mine tab runs through AccountInteractor, MetaDataApiService and Retrofit to the stand-in and replaces it.
 * The signed-in player's auto-refund check asks for the refund entry, and neither it nor the start's login switch
 * applies for or cancels log-off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneLoginFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void guestAtStartThenPhoneCodeLoginFromTheMineTab() throws Exception {
        MineFragment mine = screens.startMine();
        assertTrue("the invite entrance stays hidden while its remote switch is off",
                mine.getBinding().rlInviteUserEntrance.getVisibility() != android.view.View.VISIBLE);
        MetaUserInfo guest = user();
        assertTrue(guest.isGuest());
        assertEquals(account().uuid, guest.getUuid());

        screens.login(mine, "13800138000");
        MetaUserInfo user = user();
        assertFalse(user.isGuest());
        assertEquals("13800138000", account().phone);
        assertEquals(account().uuid, user.getUuid());
        assertEquals(user.getUuid(), koin(AccountInteractor.class).loadLocalUserInfo().getUuid());
        screens.until("real-name page after login", () -> screens.current() instanceof RealNameFragment);
        screens.until("refund entry asked for the signed-in player",
                () -> BackendApplication.backend.paths().stream().anyMatch(p -> p.startsWith("/order/v1/refund/auto/entry")));
        assertEquals(0, account().logoffAt);
        List<String> paths = BackendApplication.backend.paths();
        assertTrue(paths.toString(), paths.stream().noneMatch(p -> p.startsWith("/auth/v1/dieout/apply") || p.startsWith("/auth/v1/dieout/cancel")));
    }
}
