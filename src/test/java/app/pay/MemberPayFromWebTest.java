package app.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import app.evlarex.GameRequests;
import app.pay.poll2.PayPollHelper;
import app.start.BackendApplication;
import app.ui.web.jsinterfaces.JsBridgeApi;

import com.meta.box.ui.AccountScreens;
import com.meta.box.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayDeque;

import standin.backend.PayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member page, opened as the ad-free entrance opens it (com.meta.box.ui.web.jump), buys a membership through
 * the MetaX bridge's startPay: the member order is placed at the page's price by its channel, WeChat's stand-in answers
 * unpaid, and the page hears so (paysuccess -1). A page that pays again after another page paid hears its own
 * membership's poll result (paysuccess 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MemberPayFromWebTest {

    @Test
    public void pagesStartPayOrdersTheMembershipAndHearsItUnpaid() throws Exception {
        GameRequests.startAndLogIn("13900000006");
        GameRequests.realNameVerified();
        AccountScreens.installed("com.tencent.mm");
        WebView page = open();

        // the page's call comes on the WebView's own thread: month card, 15 yuan, WeChat Pay
        assertEquals(200, new JSONObject(pay(page)).getInt("code"));
        PayServer.Order order = BackendApplication.backend.pay.orders().get(0);
        assertEquals(PayServer.SCENE_OWN, order.scene);
        assertEquals("member-month", order.productCode);
        assertEquals(1500, order.amount);
        assertEquals(PayServer.CHANNEL_WX, order.payChannel);
        assertEquals("javascript:paysuccess('-1')", shadowOf(page).getLastLoadedUrl());
        assertNotEquals(PayServer.Status.PAID, order.status);

        // another member page pays, then this one pays again: the privilege poll reports the membership bought to
        // the callback of the page that paid last
        WebView other = open();
        pay(other);
        pay(page);
        PayPollHelper.instance.callback.onPayResult("member-order", null);
        GameRequests.idle();
        assertEquals("javascript:paysuccess('0')", shadowOf(page).getLastLoadedUrl());
        assertEquals("javascript:paysuccess('-1')", shadowOf(other).getLastLoadedUrl());
    }

    /** A member page opened as the ad-free entrance opens it. */
    private static WebView open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent open = new Intent("com.meta.box.ui.web.jump").setPackage(app.getPackageName())
                .putExtra("url", BackendApplication.backend.baseUrl + "member/center?source=ad&type=1").putExtra("showTitle", false);
        String screen = app.getPackageManager().resolveActivity(open, 0).activityInfo.name;
        Activity web = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), open).setup().get();
        GameRequests.idle();
        return find(web);
    }

    /** The page buys a month card with WeChat Pay, whose stand-in answers unpaid; gives the bridge's answer. */
    private static String pay(WebView page) {
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(page).getJavascriptInterface("MetaX");
        String[] answer = new String[1];
        Thread js = new Thread(() -> answer[0] = bridge.exec("{\"method\":\"startPay\",\"param\":[1500,\"member-month\","
                + PayServer.CHANNEL_WX + ",\"月卡会员\",\"card-1\",\"0\"]}"));
        js.start();
        while (js.isAlive()) {
            GameRequests.idle();
        }
        GameRequests.idle();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), toWeChat.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, toWeChat).setup();
        GameRequests.idle();
        return answer[0];
    }

    private static WebView find(Activity activity) {
        ArrayDeque<android.view.View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof WebView) return (WebView) view;
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no page");
    }
}
