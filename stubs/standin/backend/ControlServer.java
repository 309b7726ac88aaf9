package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the back end's control keys (control/v1/condition/handle): the app names the keys it wants
 * ([{"key": ...}]) and gets, for each key that has a rule here, {key, results: [{isHit, params}]}; every user meets
 * the rules it holds, so each answers isHit 1. The area lock (control/v2/common/match, {keys, latitude, longitude,
 * uuid}) answers from the same rules: {results: [{key, isHit 1, params as text, cds []}], permissions []}. It starts
 * with no rules; putRule adds one. Answers use the API's envelope {code, message, data}; code 200 is success.
 */
public final class ControlServer {
    private final Map<String, JsonObject> rules = new ConcurrentHashMap<>();

    /** Gives the control key [key] a rule with these params. */
    public void putRule(String key, JsonObject params) {
        rules.put(key, params);
    }

    /** The answer to a request of this server's path, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url != null && url.encodedPath().equals("/control/v2/common/match")) {
            return match(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject());
        }
        if (url == null || !url.encodedPath().equals("/control/v1/condition/handle")) {
            return null;
        }
        String text = request.getBody().readUtf8();
        JsonElement body = text.isEmpty() ? new JsonArray() : JsonParser.parseString(text);
        JsonObject data = new JsonObject();
        for (JsonElement item : body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
            JsonElement key = item.isJsonObject() ? item.getAsJsonObject().get("key") : null;
            JsonObject params = key == null || key.isJsonNull() ? null : rules.get(key.getAsString());
            if (params != null) {
                JsonObject rule = new JsonObject();
                rule.addProperty("isHit", 1);
                rule.add("params", params.deepCopy());
                JsonArray results = new JsonArray();
                results.add(rule);
                JsonObject hub = new JsonObject();
                hub.addProperty("key", key.getAsString());
                hub.add("results", results);
                data.add(key.getAsString(), hub);
            }
        }
        return GameServer.ok(data);
    }

    private MockResponse match(JsonObject body) {
        JsonArray results = new JsonArray();
        for (JsonElement key : body.has("keys") ? body.getAsJsonArray("keys") : new JsonArray()) {
            JsonObject params = rules.get(key.getAsString());
            if (params != null) {
                JsonObject result = new JsonObject();
                result.addProperty("key", key.getAsString());
                result.addProperty("isHit", 1);
                result.addProperty("params", params.toString());
                result.add("cds", new JsonArray());
                results.add(result);
            }
        }
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.add("permissions", new JsonArray());
        return GameServer.ok(data);
    }
}
