package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the youth-mode game list of the back end (study/v1/game/query), on the game catalogue that GameServer
 * keeps: youth mode offers the catalogue's casual games ("休闲"), a page at a time (pageNum from 1, pageSize).
 * Answers use the API's envelope {code, message, data}; code 200 is success.
 */
public final class YouthGamesServer {
    public static final String YOUTH_TAG = "休闲";

    private final GameServer games;
    private final String baseUrl;

    public YouthGamesServer(GameServer games, String baseUrl) {
        this.games = games;
        this.baseUrl = baseUrl;
    }

    /** The answer to a request of this server's path, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null || !url.encodedPath().equals("/study/v1/game/query")) {
            return null;
        }
        int pageNum = parse(url.queryParameter("pageNum"), 1);
        int pageSize = parse(url.queryParameter("pageSize"), 20);
        JsonArray list = new JsonArray();
        int index = 0;
        int from = Math.max(0, pageNum - 1) * pageSize;
        boolean end = true;
        for (GameServer.Game game : games.getGames()) {
            if (!Arrays.asList(game.tags).contains(YOUTH_TAG)) {
                continue;
            }
            if (index >= from && list.size() < pageSize) {
                JsonObject item = new JsonObject();
                item.addProperty("gameId", game.id);
                item.addProperty("packageName", game.packageName);
                item.addProperty("displayName", game.name);
                item.addProperty("iconUrl", baseUrl + "games/" + game.packageName + ".png");
                list.add(item);
            } else if (index >= from) {
                end = false;
            }
            index++;
        }
        JsonObject data = new JsonObject();
        data.add("dataList", list);
        data.addProperty("end", end);
        return GameServer.ok(data);
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
