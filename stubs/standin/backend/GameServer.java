package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the game platform's game endpoints, as endpoints of the back-end stand-in: a small catalogue of
 * games kept here (the recommend feed, choice cards and ranks, search and hot words, game detail, rating and
 * related games, the video feed, whether a game shows the banner ad, the helper lists, the games a user played and their play time, the games to delete
 * when the device runs short of space) and the games'
 * files: each game's APK is a real zip made here (manifest, code, native libraries of the usual ABIs, an asset),
 * served with byte ranges so that downloads can resume. Answers use the API's envelope {code, message, data}
 * (code 200 is success), except the game detail, which the app reads bare.
 */
public final class GameServer {
    public static final String INSTALL_VIRTUAL = "VIRTUAL";
    public static final String INSTALL_SYSTEM = "ANDROID_SYSTEM";

    /** A game of the catalogue. */
    public static final class Game {
        public final long id;
        public final String packageName;
        public final String name;
        public final String intro;
        public final String installEnv;
        public final String resType;
        public final String[] tags;
        public final int color;
        public long downloads;
        /** Whether the game shows the platform's banner ad (game/v1/banner/open/{package}); none does at first. */
        public volatile boolean bannerOpen;
        private byte[] apk;

        Game(long id, String packageName, String name, String intro, String installEnv, String resType, int color, String... tags) {
            this.id = id;
            this.packageName = packageName;
            this.name = name;
            this.intro = intro;
            this.installEnv = installEnv;
            this.resType = resType;
            this.color = color;
            this.tags = tags;
            this.downloads = 1000 * (7 - id % 1000);
        }

        /** The game's APK, made on first use and then kept. */
        public synchronized byte[] apk() {
            if (apk == null) {
                apk = makeApk(this);
            }
            return apk;
        }
    }

    private final String baseUrl;
    private final Gson gson = new Gson();
    private final List<Game> games = new ArrayList<>();
    private final Map<String, Long> playTime = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> apkRequests = Collections.synchronizedList(new ArrayList<>());

    /** baseUrl: the server's address as the app reaches it, e.g. http://127.0.0.1:8080/ */
    public GameServer(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        games.add(new Game(1001, "com.standin.game.runner", "星际跑酷", "在星球之间奔跑跳跃，收集能量。", INSTALL_VIRTUAL, "GAME", 0xE8553A, "跑酷", "休闲"));
        games.add(new Game(1002, "com.standin.game.blocks", "方块乐园", "搭建属于你的方块世界。", INSTALL_VIRTUAL, "GAME", 0x3A8EE8, "建造", "休闲"));
        games.add(new Game(1003, "com.standin.game.farm", "海岛农场", "在小岛上种田、养殖、交朋友。", INSTALL_SYSTEM, "GAME", 0x4DB35A, "模拟", "休闲"));
        games.add(new Game(1004, "com.standin.game.party", "派对星球", "和朋友一起在派对星球上玩小游戏。", INSTALL_VIRTUAL, "METAVERSE", 0xA04DD1, "派对", "多人"));
        games.add(new Game(1005, "com.standin.game.racing", "极速赛车", "漂移过弯，冲过终点。", INSTALL_VIRTUAL, "GAME", 0xF2B320, "赛车", "竞技"));
        games.add(new Game(1006, "com.standin.game.defense", "塔防守卫", "布置防线，守住城堡。", INSTALL_VIRTUAL, "GAME", 0x2FB5AE, "塔防", "策略"));
        for (Game game : games) {
            if ("METAVERSE".equals(game.resType)) {
                // the MetaVerse engine runs the catalogue's MetaVerse games under their packages
                com.meta.verse.lib.MetaVerseCore.catalogue(String.valueOf(game.id), game.packageName);
            }
        }
    }

    public List<Game> getGames() {
        return Collections.unmodifiableList(games);
    }

    public Game game(long id) {
        for (Game game : games) {
            if (game.id == id) {
                return game;
            }
        }
        return null;
    }

    /** The paths of the APK requests received, with their Range header, oldest first. */
    public List<String> getApkRequests() {
        synchronized (apkRequests) {
            return new ArrayList<>(apkRequests);
        }
    }

    /** Play time reported for each game id, in seconds. */
    public Map<String, Long> getPlayTime() {
        synchronized (playTime) {
            return new LinkedHashMap<>(playTime);
        }
    }

    /** The answer to a request of this server's paths, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
        if (path == null) {
            return null;
        }
        Map<String, String> query = params(request);
        switch (path) {
            case "/rec/v1/feed/list":
                return ok(feed(intParam(query, "offset", 0), intParam(query, "reqCount", 20)));
            case "/game/v1/info/detail": {
                Game game = game(longParam(query, "gameId"));
                return game == null ? error(404, "no such game") : json(detail(game).toString());
            }
            case "/game/v1/info/extra": {
                Game game = game(longParam(query, "gameId"));
                return game == null ? error(404, "no such game") : ok(rating(game));
            }
            case "/game/v1/info/link": {
                // by id, or by package (an ad's game, InterCircleListenerImpl): the address of the game's info
                Game game = query.containsKey("packageName") ? gameByPackage(query.get("packageName"))
                        : game(longParam(query, "gameId"));
                return game == null ? error(404, "no such game") : ok(gson.toJsonTree(baseUrl + "game/v1/info/detail?gameId=" + game.id));
            }
            case "/rec/v1/i2i/list":
                return ok(related(longParam(query, "id"), intParam(query, "index", 0), intParam(query, "size", 10)));
            case "/se/v1/search":
                return ok(search(query.getOrDefault("keyword", ""), intParam(query, "gameStartFlag", 0), intParam(query, "gameSize", 20)));
            case "/se/v1/hot/tags":
                return ok(hotTags());
            case "/choice/v1/card/list/query":
                return ok(cards(intParam(query, "pageNum", 1), intParam(query, "pageSize", 10)));
            case "/choice/v1/card/game/query":
                return ok(cardGames(query.getOrDefault("cardId", ""), intParam(query, "pageNum", 1), intParam(query, "pageSize", 20)));
            case "/choice/v1/rank/list/query":
                return ok(ranks());
            case "/choice/v1/rank/game/query":
                return ok(rankGames(query.getOrDefault("rankId", ""), intParam(query, "pageNum", 1), intParam(query, "pageSize", 20)));
            case "/videorec/v1/feed/list":
                return ok(videos(intParam(query, "index", 1), intParam(query, "size", 10)));
            case "/player/v1/playtime/sync":
                return syncPlayTime(query);
            case "/player/v1/my/games":
            case "/rec/v1/my/games":
                return ok(myGames());
            case "/rec/v1/my/games/delete":
                return ok(gamesToDelete(JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject()));
            case "/helper/v1/game/list/query":
                return ok(helperGames(query.getOrDefault("shelfId", "")));
            case "/helper/v1/menu/list/query":
                return ok(menu(longParam(query, "gameId")));
            default:
                break;
        }
        if (path.startsWith("/game/v1/banner/open/")) {
            Game game = gameByPackage(path.substring("/game/v1/banner/open/".length()));
            return ok(new JsonPrimitive(game != null && game.bannerOpen));
        }
        if (path.startsWith("/games/") && path.endsWith(".apk")) {
            return apk(request, path);
        }
        if (path.startsWith("/games/") && path.endsWith(".png")) {
            Game game = gameByFile(path, ".png");
            return game == null ? error(404, "no such image") : file("image/png", png(64, game.color));
        }
        return null;
    }

    /**
     * The space check: none of the device's games while its free space is at least a tenth of its storage, else its
     * games largest first until what they take brings the free space back to a tenth.
     */
    private JsonObject gamesToDelete(JsonObject body) {
        long wanted = body.has("sdSize") ? body.get("sdSize").getAsLong() / 10 : 0L;
        long free = body.has("sdFreeSize") ? body.get("sdFreeSize").getAsLong() : 0L;
        List<JsonObject> reported = new ArrayList<>();
        if (body.has("games") && body.get("games").isJsonArray()) {
            for (JsonElement game : body.getAsJsonArray("games")) {
                reported.add(game.getAsJsonObject());
            }
        }
        reported.sort((a, b) -> Long.compare(b.get("size").getAsLong(), a.get("size").getAsLong()));
        JsonArray items = new JsonArray();
        for (JsonObject game : reported) {
            if (free >= wanted) {
                break;
            }
            JsonObject item = new JsonObject();
            item.add("id", game.get("gameId"));
            item.add("packageName", game.get("packageName"));
            items.add(item);
            free += Math.max(0L, game.get("size").getAsLong());
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    private JsonObject info(Game game) {
        JsonObject json = new JsonObject();
        json.addProperty("id", game.id);
        json.addProperty("packageName", game.packageName);
        json.addProperty("displayName", game.name);
        json.addProperty("iconUrl", baseUrl + "games/" + game.packageName + ".png");
        json.addProperty("briefIntro", game.intro);
        // bit 0: a multiplayer (MGS) game, as the catalogue's 多人 tag says
        json.addProperty("gameFlag", java.util.Arrays.asList(game.tags).contains("多人") ? 1 : 0);
        json.addProperty("fileSize", game.apk().length);
        json.addProperty("rating", rating10(game));
        JsonArray tags = new JsonArray();
        for (String tag : game.tags) {
            tags.add(tag);
        }
        json.add("tags", tags);
        return json;
    }

    private JsonObject detail(Game game) {
        JsonObject json = info(game);
        json.addProperty("appName", game.name);
        json.addProperty("appVersionName", "1.0." + game.id % 1000);
        json.addProperty("appVersionCode", game.id % 1000);
        json.addProperty("apkUrl", apkUrl(game));
        json.addProperty("installEnvStatus", game.installEnv);
        json.addProperty("resType", game.resType);
        json.addProperty("description", game.intro);
        json.addProperty("manufacturer", "Standin Studio");
        json.addProperty("appDownCount", game.downloads);
        json.addProperty("centralDirectorySHA1", centralDirectorySha1(game.apk()));
        JsonArray images = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject image = new JsonObject();
            image.addProperty("url", baseUrl + "games/" + game.packageName + ".png");
            image.addProperty("width", 720);
            image.addProperty("height", 1280);
            images.add(image);
        }
        json.add("images", images);
        return json;
    }

    private String apkUrl(Game game) {
        return baseUrl + "games/" + game.packageName + ".apk";
    }

    private static double rating10(Game game) {
        return 7.0 + (game.id % 7) * 0.4;
    }

    private JsonObject rating(Game game) {
        JsonObject json = new JsonObject();
        json.addProperty("gameId", game.id);
        json.addProperty("rating", rating10(game));
        json.addProperty("ratingCount", game.downloads / 10);
        return json;
    }

    private JsonObject feed(int offset, int count) {
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(games.size(), offset + Math.max(1, count)); i++) {
            items.add(info(games.get(i)));
        }
        JsonObject json = new JsonObject();
        json.add("items", items);
        json.addProperty("isEnd", offset + count >= games.size());
        json.addProperty("nextOffset", offset + items.size());
        json.addProperty("reqId", "feed-" + offset);
        return json;
    }

    private JsonObject related(long id, int index, int size) {
        Game source = game(id);
        JsonArray items = new JsonArray();
        if (source != null) {
            for (Game game : games) {
                if (game.id != id && sharesTag(game, source)) {
                    items.add(info(game));
                }
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("hasRec", 1);
        json.addProperty("nextIndex", index + items.size());
        json.addProperty("isEnd", true);
        json.add("items", items);
        json.add("source", source == null ? new JsonObject() : info(source));
        return json;
    }

    private static boolean sharesTag(Game a, Game b) {
        for (String x : a.tags) {
            for (String y : b.tags) {
                if (x.equals(y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Games whose name, introduction or a tag holds the keyword, the name matches first. */
    private JsonObject search(String keyword, int start, int size) {
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        List<Game> found = new ArrayList<>();
        List<Game> weaker = new ArrayList<>();
        for (Game game : games) {
            if (word.isEmpty()) {
                continue;
            }
            if (game.name.toLowerCase(Locale.ROOT).contains(word) || game.packageName.contains(word)) {
                found.add(game);
            } else if (game.intro.contains(word) || String.join(" ", game.tags).contains(word)) {
                weaker.add(game);
            }
        }
        found.addAll(weaker);
        JsonArray list = new JsonArray();
        int page = Math.max(1, start);
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject item = info(found.get(i));
            item.addProperty("description", found.get(i).intro);
            item.addProperty("categoryId", 3400);
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("dataList", list);
        json.addProperty("end", from + size >= found.size());
        json.addProperty("reqId", "search-" + word);
        return json;
    }

    private JsonObject hotTags() {
        JsonArray hot = new JsonArray();
        JsonArray tags = new JsonArray();
        int id = 1;
        for (Game game : games) {
            JsonObject word = new JsonObject();
            word.addProperty("id", id);
            word.addProperty("keyword", game.name);
            hot.add(word);
            JsonObject tag = new JsonObject();
            tag.addProperty("id", id++);
            tag.addProperty("keyword", game.tags[0]);
            tags.add(tag);
        }
        JsonObject json = new JsonObject();
        json.add("hotSearch", hot);
        json.add("hotTags", tags);
        return json;
    }

    private JsonObject card(String id, String name, int type, long... ids) {
        JsonObject card = new JsonObject();
        card.addProperty("cardId", id);
        card.addProperty("cardName", name);
        card.addProperty("cardType", type);
        JsonArray list = new JsonArray();
        for (long gameId : ids) {
            JsonObject info = info(game(gameId));
            JsonObject picture = new JsonObject();
            picture.addProperty("url", baseUrl + "games/" + game(gameId).packageName + ".png");
            info.add("bigPicture", picture);
            list.add(info);
        }
        card.add("gameList", list);
        return card;
    }

    private JsonObject cards(int page, int size) {
        JsonArray list = new JsonArray();
        if (page <= 1) {
            list.add(card("1", "本周精选", 1, 1001, 1002, 1004));
            list.add(card("2", "热门推荐", 2, 1003, 1005, 1006));
        }
        JsonObject json = new JsonObject();
        json.add("dataList", list);
        json.addProperty("end", true);
        return json;
    }

    private JsonObject cardGames(String cardId, int page, int size) {
        JsonObject card = "1".equals(cardId) ? card("1", "本周精选", 1, 1001, 1002, 1004) : card("2", "热门推荐", 2, 1003, 1005, 1006);
        JsonObject json = new JsonObject();
        json.add("dataList", page <= 1 ? card.get("gameList") : new JsonArray());
        json.addProperty("end", true);
        return json;
    }

    private JsonArray ranks() {
        JsonArray list = new JsonArray();
        JsonObject hot = new JsonObject();
        hot.addProperty("rankId", "hot");
        hot.addProperty("rankName", "热门榜");
        list.add(hot);
        JsonObject fresh = new JsonObject();
        fresh.addProperty("rankId", "new");
        fresh.addProperty("rankName", "新游榜");
        list.add(fresh);
        return list;
    }

    /** "hot": by downloads, most first; "new": newest (highest id) first. */
    private JsonObject rankGames(String rankId, int page, int size) {
        List<Game> sorted = new ArrayList<>(games);
        if ("new".equals(rankId)) {
            sorted.sort((a, b) -> Long.compare(b.id, a.id));
        } else {
            sorted.sort((a, b) -> Long.compare(b.downloads, a.downloads));
        }
        JsonArray list = new JsonArray();
        int from = (Math.max(1, page) - 1) * size;
        for (int i = from; i < Math.min(sorted.size(), from + size); i++) {
            list.add(info(sorted.get(i)));
        }
        JsonObject json = new JsonObject();
        json.add("dataList", list);
        json.addProperty("end", from + size >= sorted.size());
        return json;
    }

    /** The page'th (from 1) page of videos, one a game, as the app asks for them by index. */
    private JsonObject videos(int page, int size) {
        JsonArray list = new JsonArray();
        int from = (Math.max(1, page) - 1) * Math.max(1, size);
        for (int i = from; i < Math.min(games.size(), from + Math.max(1, size)); i++) {
            Game game = games.get(i);
            JsonObject video = new JsonObject();
            video.addProperty("videoId", "v" + game.id);
            video.addProperty("cover", baseUrl + "games/" + game.packageName + ".png");
            video.addProperty("title", game.name + "：" + game.intro);
            video.addProperty("width", 720);
            video.addProperty("height", 1280);
            JsonObject info = info(game);
            info.addProperty("installEnvStatus", game.installEnv);
            info.addProperty("resType", game.resType);
            info.addProperty("cdnUrl", apkUrl(game));
            JsonArray tags = new JsonArray();
            for (String tag : game.tags) {
                JsonObject t = new JsonObject();
                t.addProperty("tag", tag);
                tags.add(t);
            }
            info.add("tags", tags);
            video.add("game", info);
            list.add(video);
        }
        JsonObject json = new JsonObject();
        json.add("dataList", list);
        json.addProperty("end", from + size >= games.size());
        json.addProperty("pageNum", Math.max(1, page));
        json.addProperty("total", games.size());
        return json;
    }

    private MockResponse syncPlayTime(Map<String, String> query) {
        String gameId = query.get("gameId");
        if (gameId == null || game(parseLong(gameId)) == null) {
            return error(400, "unknown game");
        }
        long seconds = parseLong(query.getOrDefault("second", "0"));
        synchronized (playTime) {
            playTime.put(gameId, playTime.getOrDefault(gameId, 0L) + Math.max(0, seconds));
        }
        return ok(gson.toJsonTree("ok"));
    }

    /** The games played (play time reported), the most played first. */
    private JsonObject myGames() {
        List<Map.Entry<String, Long>> played = new ArrayList<>(getPlayTime().entrySet());
        played.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> entry : played) {
            Game game = game(parseLong(entry.getKey()));
            JsonObject item = new JsonObject();
            item.addProperty("gameId", game.id);
            item.addProperty("name", game.name);
            item.addProperty("iconUrl", baseUrl + "games/" + game.packageName + ".png");
            item.addProperty("packageName", game.packageName);
            item.addProperty("duration", entry.getValue() * 1000);
            item.addProperty("fileSize", game.apk().length);
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("dataList", list);
        json.addProperty("end", true);
        json.addProperty("total", list.size());
        JsonArray items = new JsonArray();
        for (JsonElement element : list) {
            items.add(info(game(element.getAsJsonObject().get("gameId").getAsLong())));
        }
        json.add("items", items);
        return json;
    }

    private JsonObject helperGames(String shelfId) {
        JsonArray list = new JsonArray();
        for (Game game : games) {
            if (!game.packageName.equals(shelfId)) {
                list.add(info(game));
            }
        }
        JsonObject json = new JsonObject();
        json.add("dataList", list);
        return json;
    }

    private JsonObject menu(long gameId) {
        JsonArray list = new JsonArray();
        String[] titles = {"游戏攻略", "礼包", "反馈"};
        for (int i = 0; i < titles.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("type", i + 1);
            item.addProperty("title", titles[i]);
            item.addProperty("jumpUrl", baseUrl + "helper/" + gameId + "/" + (i + 1));
            list.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("dataList", list);
        return json;
    }

    private Game gameByFile(String path, String suffix) {
        return gameByPackage(path.substring("/games/".length(), path.length() - suffix.length()));
    }

    /** The game of the catalogue with this package name, or null. */
    public Game gameByPackage(String packageName) {
        for (Game game : games) {
            if (game.packageName.equals(packageName)) {
                return game;
            }
        }
        return null;
    }

    /** The game's APK; a Range header gets that part of it (206), as a download that resumes asks. */
    private MockResponse apk(RecordedRequest request, String path) {
        Game game = gameByFile(path, ".apk");
        if (game == null) {
            return error(404, "no such file");
        }
        byte[] bytes = game.apk();
        String range = request.getHeader("Range");
        apkRequests.add(path + (range == null ? "" : " " + range));
        game.downloads++;
        if (range == null || !range.startsWith("bytes=")) {
            return file("application/vnd.android.package-archive", bytes);
        }
        String[] bounds = range.substring("bytes=".length()).split("-", -1);
        long from = bounds[0].isEmpty() ? 0 : Long.parseLong(bounds[0].trim());
        long to = bounds.length > 1 && !bounds[1].trim().isEmpty() ? Long.parseLong(bounds[1].trim()) : bytes.length - 1;
        to = Math.min(to, bytes.length - 1);
        if (from >= bytes.length || from > to) {
            return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
        }
        Buffer body = new Buffer().write(bytes, (int) from, (int) (to - from + 1));
        return new MockResponse().setResponseCode(206)
            .setHeader("Content-Type", "application/vnd.android.package-archive")
            .setHeader("Accept-Ranges", "bytes")
            .setHeader("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length)
            .setBody(body);
    }

    /**
     * A zip laid out as an APK: AndroidManifest.xml, classes.dex, resources.arsc, a native library for each common ABI
     * and an asset of incompressible bytes (about 256 KB) so that the file takes several segments.
     */
    static byte[] makeApk(Game game) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Random random = new Random(game.id);
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                put(zip, "AndroidManifest.xml", ("<manifest package=\"" + game.packageName + "\" versionCode=\"" + game.id % 1000 + "\"/>").getBytes(StandardCharsets.UTF_8), true);
                byte[] dex = new byte[4096];
                random.nextBytes(dex);
                System.arraycopy("dex\n035\0".getBytes(StandardCharsets.ISO_8859_1), 0, dex, 0, 8);
                put(zip, "classes.dex", dex, false);
                put(zip, "resources.arsc", game.name.getBytes(StandardCharsets.UTF_8), true);
                for (String abi : new String[]{"arm64-v8a", "armeabi-v7a", "x86_64", "x86"}) {
                    byte[] so = new byte[2048];
                    random.nextBytes(so);
                    System.arraycopy(new byte[]{0x7f, 'E', 'L', 'F'}, 0, so, 0, 4);
                    put(zip, "lib/" + abi + "/libgame.so", so, false);
                }
                byte[] asset = new byte[256 * 1024];
                random.nextBytes(asset);
                put(zip, "assets/data.bin", asset, false);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ZipOutputStream zip, String name, byte[] bytes, boolean deflate) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        if (!deflate) {
            CRC32 crc = new CRC32();
            crc.update(bytes);
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(bytes.length);
            entry.setCompressedSize(bytes.length);
            entry.setCrc(crc.getValue());
        }
        zip.putNextEntry(entry);
        zip.write(bytes);
        zip.closeEntry();
    }

    /** SHA-1 of the zip's central directory, in hex, as the engine hashes an installed APK. */
    public static String centralDirectorySha1(byte[] zip) {
        for (int i = zip.length - 22; i >= 0; i--) {
            if (le32(zip, i) == 0x06054b50L) {
                int size = (int) le32(zip, i + 12);
                int offset = (int) le32(zip, i + 16);
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    digest.update(zip, offset, size);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest.digest()) {
                        sb.append(String.format("%02x", b));
                    }
                    return sb.toString();
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return "";
    }

    private static long le32(byte[] b, int i) {
        return (b[i] & 0xffL) | ((b[i + 1] & 0xffL) << 8) | ((b[i + 2] & 0xffL) << 16) | ((b[i + 3] & 0xffL) << 24);
    }

    /** A square PNG of one colour. */
    static byte[] png(int size, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            header.write(new byte[]{0, 0, (byte) (size >> 8), (byte) size, 0, 0, (byte) (size >> 8), (byte) size, 8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (java.util.zip.DeflaterOutputStream deflater = new java.util.zip.DeflaterOutputStream(data)) {
                deflater.write(raw.toByteArray());
            }
            chunk(png, "IDAT", data.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    /** An answer in the API's envelope {code 200, message ok, data}; the other stand-ins' endpoints use it too. */
    static MockResponse ok(JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 200);
        json.addProperty("message", "ok");
        json.add("data", data);
        return json(json.toString());
    }

    private MockResponse error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        return json(json.toString());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static MockResponse file(String type, byte[] bytes) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type)
            .setHeader("Accept-Ranges", "bytes").setBody(new Buffer().write(bytes));
    }

    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> map = new LinkedHashMap<>();
        if (request.getRequestUrl() != null) {
            for (String name : request.getRequestUrl().queryParameterNames()) {
                map.put(name, request.getRequestUrl().queryParameter(name));
            }
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : request.getBody().clone().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException ignored) {
                    }
                }
            }
        } else if (type != null && type.startsWith("application/json")) {
            try {
                JsonElement body = JsonParser.parseString(request.getBody().clone().readUtf8());
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) {
                            map.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            } catch (RuntimeException ignored) {
            }
        }
        return map;
    }

    private static int intParam(Map<String, String> query, String name, int def) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long longParam(Map<String, String> query, String name) {
        return parseLong(query.get(name));
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
