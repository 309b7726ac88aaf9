package app.evlarex;

import android.app.Application;

import app.pay.agent.PurchasePayController;
import app.pay.internal.InternalPurchaseDialog;
import app.start.BackendApplication;
import com.meta.box.data.model.MetaUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game's item bought with the player's coins: the purchase popup shows the item over the game, "exchange"
 * pays the order from the stand-in's balance and the game is told (core.meta.metaapp.GAME_PAY). The game's SDK asks
 * through InternalPurchaseHelper.startInternalPurchase, which nothing in the host calls; the exchange switch, off by
 * default, is on as a later remote config sets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BalancePurchaseTest {

    @Test
    public void itemIsPaidFromTheBalance() {
        GameRequests.startAndLogIn("13900000003");
        GameRequests.remoteSwitch("control_game_items_exchange", "0");
        MetaUserInfo player = GameRequests.user();
        PayServer pay = BackendApplication.backend.pay;
        pay.credit(player.getUuid(), 1000);

        InternalPurchaseHelper.instance.startInternalPurchase("gem60", "钻石", 600, null);
        GameRequests.idle();
        InternalPurchaseDialog popup = PurchasePayController.instance.payDialog;
        assertTrue(popup.isVisible());
        popup.payButton.performClick();
        GameRequests.idle();

        PayServer.Order order = pay.orders().get(0);
        assertEquals(PayServer.Status.PAID, order.status);
        assertEquals(1000 - order.payAmount, pay.balance(player.getUuid()));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> "core.meta.metaapp.GAME_PAY".equals(sent.getAction())));
    }
}
