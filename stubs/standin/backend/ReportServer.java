package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the back end's reports from the app's start: the device it describes (user/v1/device/upload) and the
 * apps installed beside it (/information/v1/report/app), each kept as sent; both answer true in the API's envelope.
 */
public final class ReportServer {
    private final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    private final List<JsonObject> appReports = new CopyOnWriteArrayList<>();

    /** The answer to a request of this server's paths, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        List<JsonObject> into = path.equals("/user/v1/device/upload") ? devices
                : path.equals("/information/v1/report/app") ? appReports : null;
        if (into == null || !"POST".equals(request.getMethod())) {
            return null;
        }
        into.add(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
        return GameServer.ok(new JsonPrimitive(true));
    }

    public List<JsonObject> getDevices() {
        return devices;
    }

    public List<JsonObject> getAppReports() {
        return appReports;
    }
}
