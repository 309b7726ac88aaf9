package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.start.BackendApplication;
import app.ui.web.jsinterfaces.JsBridgeApi;

import com.meta.box.ui.web.WebActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.FutureTask;

/**
 * A web page and its JS bridge: the page that the action com.meta.box.ui.web.jump opens, as the ad-free
 * entrance opens it, calls the MetaX bridge that WebFragment hands its WebView, and each call's result comes back to
 * the page: at once for a plain call, through the page's callback for an async one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebBridgeJobTest {
    private WebView page;
    private JsBridgeApi bridge;

    @Before
    public void openPage() throws Exception {
        Intent intent = new Intent("com.meta.box.ui.web.jump")
                .putExtra("url", BackendApplication.backend.baseUrl + "home/page")
                .putExtra("showTitle", false);
        Activity activity = Screens.start(intent).get();
        assertEquals(WebActivity.class, activity.getClass());
        Screens.until("the page", () -> Screens.find(activity.getWindow().getDecorView(), WebView.class) != null);
        page = Screens.find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals(BackendApplication.backend.baseUrl + "home/page", shadowOf(page).getLastLoadedUrl());
        bridge = (JsBridgeApi) shadowOf(page).getJavascriptInterface("MetaX");
    }

    /** A call of the page: the WebView runs it on its own bridge thread, not on the main one. */
    private JSONObject exec(String call) throws Exception {
        FutureTask<String> answer = new FutureTask<>(() -> bridge.exec(call));
        new Thread(answer, "JavaBridge").start();
        Screens.until("the bridge's answer", answer::isDone);
        return new JSONObject(answer.get());
    }

    @Test
    public void pageCallsReturnTheirResults() throws Exception {
        JSONObject saved = exec("{\"method\":\"saveString\",\"param\":[\"level\",\"7\"]}");
        assertEquals(200, saved.getInt("code"));
        assertEquals("com.meta.box", exec("{\"method\":\"getAppPackageName\"}").getString("data"));

        JSONObject async = exec("{\"method\":\"getString\",\"param\":[\"level\"],\"asyncCallback\":\"onLevel\"}");
        assertEquals(302, async.getInt("code"));
        Screens.until("the page's callback", () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:onLevel("));
        String call = shadowOf(page).getLastLoadedUrl();
        JSONObject result = new JSONObject(call.substring("javascript:onLevel('".length(), call.length() - "')".length()));
        assertEquals(200, result.getInt("code"));
        assertEquals("7", result.getString("data"));
    }

    @Test
    public void bridgeRefusesEmptyUnknownAndIncompleteCalls() throws Exception {
        assertEquals(501, exec("").getInt("code"));
        JSONObject unknown = exec("{\"method\":\"formatDisk\"}");
        assertEquals(404, unknown.getInt("code"));
        assertTrue(unknown.getString("msg").contains("formatDisk"));
        assertEquals(502, exec("{\"method\":\"saveString\",\"param\":[\"level\",\" \"]}").getInt("code"));
        assertEquals("", exec("{\"method\":\"getString\",\"param\":[\"level\"]}").getString("data"));
    }
}
