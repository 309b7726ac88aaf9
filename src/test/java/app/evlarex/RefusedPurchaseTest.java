package app.evlarex;

import android.app.Application;

import app.pay.agent.PurchasePayController;
import app.start.BackendApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of a purchase with coins: a discount not below the price is refused, and too few coins pay nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RefusedPurchaseTest {

    @Test
    public void refusedPurchasesPayNothing() {
        GameRequests.startAndLogIn("13900000004");
        GameRequests.remoteSwitch("control_game_items_exchange", "0");
        String player = GameRequests.user().getUuid();
        PayServer pay = BackendApplication.backend.pay;
        pay.credit(player, 100);
        Application app = RuntimeEnvironment.getApplication();

        InternalPurchaseHelper.instance.startInternalPurchase("gem60", "钻石", 600, 600);
        assertTrue("a discount not below the price", shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "core.meta.metaapp.GAME_PAY.FAIL".equals(sent.getAction())));
        assertNull(PurchasePayController.instance.payDialog);

        InternalPurchaseHelper.instance.startInternalPurchase("gem60", "钻石", 600, null);
        GameRequests.idle();
        PurchasePayController.instance.payDialog.payButton.performClick();
        GameRequests.idle();
        assertTrue("too few coins", pay.orders().isEmpty());
        assertEquals(100, pay.balance(player));
    }
}
