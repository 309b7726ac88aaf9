package com.meta.box.ui.autorefund;

import android.app.AlertDialog;

import app.evlarex.GameRequests;
import app.start.BackendApplication;

import com.google.gson.Gson;
import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.data.model.CustomerServiceActionItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.accountsetting.AccountSettingFragment;
import com.meta.box.ui.mine.MineFragment;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.ScheduleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import standin.backend.PayServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A player with a paid order (the test settles it: the WeChat stand-in never does) is offered the quick refund
 * at login, once the refund-amount config (TTai 301) allows it: customer service from the Mine tab lists the refund
 * beside the 7moor schedule's entrances, and choosing it shows the refund notice, whose "agree" opens the refund orders
 * page (H5 page 21).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AutoRefundNoticeTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void paidPlayerChoosesTheRefundInCustomerServiceAndSeesItsNotice() throws Exception {
        BackendApplication.backend.adFlows.setSlot("301", "100");
        IMChatManager.getInstance().webchatSchedule = new Gson().fromJson("{\"scheduleId\":\"s1\",\"processId\":\"p1\","
                + "\"entranceNode\":{\"entrances\":[{\"_id\":\"e1\",\"name\":\"游戏问题\"},{\"_id\":\"e2\",\"name\":\"账号问题\"}]},"
                + "\"leavemsgNodes\":[]}", ScheduleConfig.class);
        MineFragment mine = screens.startMine();
        screens.login(mine, "13900000007");
        screens.nav.popBackStack(com.meta.box.R.id.main, false);
        screens.idle();
        GameRequests.realNameVerified();
        GameRequests.game();
        AccountScreens.installed("com.tencent.mm");
        GameRequests.gameServerPlacesOrders();
        GameRequests.pay(GameRequests.askToPay(600), PayServer.CHANNEL_WX);
        BackendApplication.backend.pay.orders().get(0).status = PayServer.Status.PAID;

        screens.tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        screens.click(((AccountSettingFragment) screens.current()).getBinding().vLogout);
        screens.confirm();
        screens.loggedOut();
        screens.login(mine, "13900000007");
        screens.nav.popBackStack(com.meta.box.R.id.main, false);
        screens.idle();
        screens.tap(mine.getBinding().rvList, CustomerServiceActionItem.class);
        screens.until("the entrances", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog entrances = ShadowAlertDialog.getLatestAlertDialog();
        String refund = RuntimeEnvironment.getApplication().getString(com.meta.box.R.string.youth_refund_entrance);
        int item = Arrays.asList(shadowOf(entrances).getItems()).indexOf(refund);
        shadowOf(entrances).clickOnItem(item);
        screens.idle();

        AutoRefundNoticeDialog notice = (AutoRefundNoticeDialog) mine.getChildFragmentManager().findFragmentByTag("AutoRefundNoticeDialog");
        screens.click(notice.getBinding().tvAutoRefundAgree);
        assertEquals(com.meta.box.R.id.web, screens.nav.getCurrentDestination().getId());
        assertEquals(BackendApplication.backend.baseUrl + "h5/21", screens.nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }
}
