package app.analytics2;

import app.start.BackendApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A call of the app's HTTP client that the back end answers 404 is reported by the API monitor as an err_404
 * log with its URL; the report goes to the monitor's fixed log host (BuildConfig.ANALYTICS_MONITOR, which no setting
 * points at this machine), so the test reads it from the monitor's own request log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
public class ApiMonitorTest {

    @Test
    public void notFoundAnswerIsReportedToTheMonitorLog() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(new Handler() {
            @Override public void publish(LogRecord record) { log.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        OkHttpClient client = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(OkHttpClient.class), null, null);
        String url = BackendApplication.backend.baseUrl + "standin/no-such-endpoint";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(404, response.code());
        }
        for (int i = 0; i < 100 && !String.join("\n", log).contains("err_404"); i++) {
            Thread.sleep(100);
        }
        String all = String.join("\n", log);
        assertTrue(all, all.contains("--> POST https://push.analytics.example/log/monitor"));
        assertTrue(all, all.contains("err_404") && all.contains("no-such-endpoint"));
    }
}
