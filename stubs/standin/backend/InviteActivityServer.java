package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the back end's invite-a-friend activities (activity/v1/share/entrance/query): the activities it runs,
 * by id, each with the image of its entrance and the page it opens. It starts with the invite activity
 * "sharegetmember", whose page and image it names under its own base URL; more can be added. An unknown or ended
 * activity answers code 404. Answers use the API's envelope {code, message, data}; code 200 is success.
 */
public final class InviteActivityServer {
    private final Map<String, String[]> activities = new ConcurrentHashMap<>();

    public InviteActivityServer(String baseUrl) {
        putActivity("sharegetmember", baseUrl + "activity/sharegetmember.png", baseUrl + "home/sharegetmember");
    }

    /** Runs the activity [id] with this entrance image and page. */
    public void putActivity(String id, String imageUrl, String url) {
        activities.put(id, new String[]{imageUrl, url});
    }

    /** Ends the activity [id]: it is no longer found. */
    public void endActivity(String id) {
        activities.remove(id);
    }

    /** The answer to a request of this server's path, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null || !url.encodedPath().equals("/activity/v1/share/entrance/query")) {
            return null;
        }
        String text = request.getBody().readUtf8();
        JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
        JsonElement id = body != null && body.isJsonObject() ? body.getAsJsonObject().get("activityId") : null;
        String[] activity = id == null || id.isJsonNull() ? null : activities.get(id.getAsString());
        JsonObject json = new JsonObject();
        if (activity == null) {
            json.addProperty("code", 404);
            json.addProperty("message", "no such activity");
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("imageUrl", activity[0]);
            data.addProperty("url", activity[1]);
            json.addProperty("code", 200);
            json.addProperty("message", "ok");
            json.add("data", data);
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(json.toString());
    }
}
