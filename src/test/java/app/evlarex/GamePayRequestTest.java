package app.evlarex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import app.pay.MainPayFragment;
import app.start.BackendApplication;
import app.pay.poll.PayPollTimer;
import com.meta.box.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game's pay request (<package>_META_PAY_INIT) opens the pay popup over the game; each channel
 * (Alipay, WeChat Pay, QQ wallet) runs to its stand-in, which answers unpaid, and the app shows that result; the game
 * hears it (com.meta.mpg.PAY_RETURN) with the order id its server placed; the order poll ends once the pay is over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GamePayRequestTest {

    @Test
    public void payRequestOpensThePopupAndEachChannelComesBackUnpaid() throws Exception {
        ActivityController<Activity> game = GameRequests.startAndLogIn("13900000002");
        GameRequests.realNameVerified();
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.installed("com.tencent.mm");
        AccountScreens.installed("com.tencent.mobileqq");
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        GameRequests.gameServerPlacesOrders();

        String[] shown = {"支付宝支付失败", "微信支付取消", "QQ支付失败"};
        int[] channels = {PayServer.CHANNEL_ALI, PayServer.CHANNEL_WX, PayServer.CHANNEL_QQ};
        for (int i = 0; i < channels.length; i++) {
            MainPayFragment popup = GameRequests.askToPay(600);
            assertTrue(popup.isVisible());
            assertEquals("钻石", popup.productNameView.getText().toString());
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            GameRequests.pay(popup, channels[i]);
            assertEquals(channels[i], popup.getChannelType());

            Intent toWallet = shadowOf(app).getNextStartedActivity();
            ResolveInfo walletScreen = app.getPackageManager().resolveActivity(toWallet, 0);
            String screen = toWallet.getComponent() != null ? toWallet.getComponent().getClassName() : walletScreen.activityInfo.name;
            Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), toWallet).setup();
            GameRequests.idle();
            game.pause().resume();

            assertEquals(shown[i], ShadowToast.getTextOfLatestToast());
            assertFalse(popup.isVisible());
            PayServer.Order order = BackendApplication.backend.pay.orders().get(i);
            assertEquals(channels[i], order.payChannel);
            assertNotEquals(PayServer.Status.PAID, order.status);
            Intent told = shadowOf(app).getBroadcastIntents().stream()
                    .filter(sent -> "com.meta.mpg.PAY_RETURN".equals(sent.getAction())).reduce((first, last) -> last).get();
            assertEquals(-1, told.getIntExtra("payStatus", 0));
            assertEquals(GameRequests.getLastCpOrderId(), told.getStringExtra("payOrderId"));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GameRequests.idle();
        assertTrue("the order poll ends on the unpaid answer", PayPollTimer.instance.isStopped);
    }
}
