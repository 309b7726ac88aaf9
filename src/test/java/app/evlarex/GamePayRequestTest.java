package app.evlarex;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.pay.MainPayFragment;
import app.start.BackendApplication;
import app.pay.agent.AgentPayV1Controller;
import app.pay.poll.PayPollTimer;
import com.meta.box.data.model.pay.PayChannelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import standin.backend.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 74 and 77: a game's pay request (<package>_META_PAY_INIT) opens the pay popup over the game; each channel
 * (Alipay, WeChat Pay, QQ wallet) runs to its stand-in, which answers unpaid, and the app shows that result; the
 * order poll ends once the pay is over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GamePayRequestTest {

    /** The game's side of a V1 pay: its server places the order the host asks for and hands the order back. */
    private static final class GameServer extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent request) {
            HashMap<String, String> order = new HashMap<>();
            order.put("productCode", request.getStringExtra("extra_code"));
            order.put("productName", request.getStringExtra("extra_name"));
            order.put("price", request.getStringExtra("extra_price"));
            order.put("payType", request.getStringExtra("extra_type"));
            order.put("cpOrderId", "cp-" + System.nanoTime());
            context.sendBroadcast(GameRequests.gameBroadcast("PAY_FILL").putExtra("extra_map", order));
        }
    }

    @Test
    public void payRequestOpensThePopupAndEachChannelComesBackUnpaid() throws Exception {
        ActivityController<Activity> game = GameRequests.startAndLogIn("13900000002");
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        for (String wallet : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = wallet;
            packages.installPackage(info);
        }
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        app.registerReceiver(new GameServer(), new IntentFilter(app.getPackageName() + "_META_PAY_NOTIFY"));

        String[] shown = {"支付宝支付失败", "微信支付取消", "QQ支付失败"};
        int[] channels = {PayServer.CHANNEL_ALI, PayServer.CHANNEL_WX, PayServer.CHANNEL_QQ};
        for (int i = 0; i < channels.length; i++) {
            app.sendBroadcast(GameRequests.gameBroadcast("PAY_INIT").putExtra("extra_name", "钻石")
                    .putExtra("extra_code", "gem60").putExtra("extra_count", "1").putExtra("extra_price", "600"));
            GameRequests.idle();
            MainPayFragment popup = AgentPayV1Controller.instance.v1Dialog;
            assertTrue(popup.isVisible());
            assertEquals("钻石", popup.productNameView.getText().toString());

            RecyclerView list = popup.channelList;
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                PayChannelInfo way = popup.presenter.payChannels.get(position);
                if (way.getPayChannel() == channels[i]) {
                    list.findViewHolderForAdapterPosition(position).itemView.performClick();
                }
            }
            assertEquals(channels[i], popup.getChannelType());
            while (shadowOf(app).getNextStartedActivity() != null) {
            }
            popup.payLayout.performClick();
            GameRequests.idle();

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
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GameRequests.idle();
        assertTrue("the order poll ends on the unpaid answer", PayPollTimer.instance.isStopped);
    }
}
