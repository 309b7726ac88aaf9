package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import com.ly123.tes.mgs.metacloud.MetaCloud;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the platform's social endpoints, as endpoints of the back-end stand-in, on their own state: users
 * (each request's "uuid" header says who asks), friend requests (the receiver hears of one by an IM command, through
 * the IM stand-in), friends and their remarks (friend/v1/...), user search, the IM token, the private and room chat
 * checks, the web pages the server names (protocol/v1/query/batch; its own ones it serves at /h5/<code>) and the
 * multiplayer game server (/mgs/...): per-game
 * players with their open ids, rooms and teams with their members, invites, shares and the data relay. Answers use
 * the API's envelope {code, message, data}; code 200 is success.
 */
public final class SocialServer {
    public static final String IM_APP_KEY = "standin-im-app-key";

    /** A user as the social endpoints know them. */
    public static final class User {
        public final String uuid;
        public String nickname;
        public String avatar;
        public int gender;
        public String metaNumber;
        public String lastPlayGameName;

        User(String uuid, String nickname, String avatar, String metaNumber) {
            this.uuid = uuid;
            this.nickname = nickname;
            this.avatar = avatar;
            this.metaNumber = metaNumber;
        }
    }

    /** A game room (a team has its room as parent). */
    public static final class Room {
        public final String gameId;
        public final String roomIdFromCp;
        public final String roomId;
        public final String roomChatId;
        public final String roomShowNum;
        public final String roomName;
        public final int roomLimit;
        public final Room parent;
        /** The members' open ids, in order of joining. */
        public final Set<String> members = new LinkedHashSet<>();

        Room(String gameId, String roomIdFromCp, String roomShowNum, String roomName, int roomLimit, Room parent) {
            this.gameId = gameId;
            this.roomIdFromCp = roomIdFromCp;
            this.roomId = UUID.randomUUID().toString();
            this.roomChatId = "chat_" + roomId;
            this.roomShowNum = roomShowNum;
            this.roomName = roomName;
            this.roomLimit = roomLimit;
            this.parent = parent;
        }
    }

    private static final class Request {
        final String from;
        final String reason;
        final long time;
        int status;

        Request(String from, String reason, long time) {
            this.from = from;
            this.reason = reason;
            this.time = time;
        }
    }

    private final Gson gson = new Gson();
    private final AtomicLong clock = new AtomicLong(1_700_000_000_000L);
    private final Map<String, User> users = new LinkedHashMap<>();
    /** The users who have asked the server anything: online to their friends. */
    private final Set<String> seen = new LinkedHashSet<>();
    /** Per user, the requests received, by sender, newest last. */
    private final Map<String, LinkedHashMap<String, Request>> requests = new HashMap<>();
    private final Map<String, Integer> unreadRequests = new HashMap<>();
    /** Per user, their friends and the remark each has (empty for none). */
    private final Map<String, LinkedHashMap<String, String>> friends = new HashMap<>();
    private final Map<Long, String[]> pages = new LinkedHashMap<>();
    /** Per game, the players' open ids by uuid. */
    private final Map<String, Map<String, String>> openIds = new HashMap<>();
    private final Map<String, Map<String, Room>> rooms = new HashMap<>();
    private final Map<String, JsonObject> shares = new LinkedHashMap<>();
    /** The name of a game of the catalogue by its id (BackendServer hands in GameServer's), for the shares. */
    public java.util.function.Function<String, String> gameNames = id -> null;
    private final List<String> invites = Collections.synchronizedList(new ArrayList<>());
    private final List<String> checkedMessages = Collections.synchronizedList(new ArrayList<>());

    /** Adds or updates a user of the platform. */
    public synchronized User putUser(String uuid, String nickname, String avatar, String metaNumber) {
        User user = users.get(uuid);
        if (user == null) {
            user = new User(uuid, nickname, avatar, metaNumber);
            users.put(uuid, user);
        } else {
            user.nickname = nickname;
            user.avatar = avatar;
            user.metaNumber = metaNumber;
        }
        return user;
    }

    public synchronized User user(String uuid) {
        return users.get(uuid);
    }

    /** Makes a web page of the given code known to protocol/v1/query/batch. */
    public synchronized void putPage(long code, String title, String url) {
        pages.put(code, new String[]{title, url});
    }

    /**
     * The web pages that the stand-in serves itself, a plain page each (GET /h5/<code>), by code and title: those that the
     * app asks protocol/v1/query/batch for.
     */
    private static final Object[][] OWN_PAGES = {{9L, "社区"}, {13L, "实名认证须知"}, {14L, "什么是身份证?"},
            {15L, "用户特权充值中心"}, {16L, "会员中心"}, {17L, "我的乐币"}, {18L, "家长监护说明"}, {19L, "忘记家长密码"},
            {21L, "退款订单"}, {22L, "用户协议"}, {23L, "隐私政策"}, {24L, "儿童隐私保护指引"}, {25L, "侵权投诉指引"},
            {26L, "免责声明"}, {39L, "儿童/青少年使用须知"}};

    /** Lists the stand-in's own pages at their addresses under its base URL. */
    public synchronized void ownPages(String baseUrl) {
        for (Object[] page : OWN_PAGES) {
            putPage((Long) page[0], (String) page[1], baseUrl + "h5/" + page[0]);
        }
    }

    /** The plain page of a code that protocol/v1/query/batch lists, or null. */
    private synchronized MockResponse webPage(String code) {
        String[] page = code.matches("\\d{1,18}") ? pages.get(Long.parseLong(code)) : null;
        if (page == null) {
            return null;
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>" + page[0] + "</h1></body></html>");
    }

    public synchronized Room room(String gameId, String roomIdFromCp) {
        Map<String, Room> own = rooms.get(gameId);
        return own == null ? null : own.get(roomIdFromCp);
    }

    public List<String> invites() {
        return invites;
    }

    public List<String> checkedMessages() {
        return checkedMessages;
    }

    /** The answer to a request of this server's paths, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) {
            return null;
        }
        String path = url.encodedPath();
        if (path.startsWith("/h5/")) {
            return webPage(path.substring(4));
        }
        if (!path.startsWith("/friend/") && !path.startsWith("/user/v1/search") && !path.startsWith("/im/v1/")
                && !path.startsWith("/mgs/") && !path.equals("/protocol/v1/query/batch")) {
            return null;
        }
        synchronized (this) {
            String me = request.getHeader("uuid");
            if (me != null && !me.isEmpty() && !users.containsKey(me)) {
                putUser(me, "用户" + me.substring(Math.max(0, me.length() - 4)), null, String.valueOf(10000 + users.size()));
            }
            if (me != null && !me.isEmpty()) {
                seen.add(me);
            }
            JsonObject body = body(request);
            try {
                return route(path, url, body, me);
            } catch (IllegalArgumentException e) {
                return error(400, e.getMessage());
            }
        }
    }

    private MockResponse route(String path, HttpUrl url, JsonObject body, String me) {
        switch (path) {
            case "/im/v1/token/get":
                return me == null || me.isEmpty() ? error(401, "not logged in") : ok(imInfo(me));
            case "/im/v1/chat/private/check":
                checkedMessages.add(str(body, "otherUuid") + ":" + str(body, "content"));
                return ok(true);
            case "/im/v1/upload/error":
                return ok(true);
            case "/user/v1/search":
                return ok(search(url.queryParameter("keyword"), me, page(url), pageSize(url)));
            case "/protocol/v1/query/batch":
                return ok(pages(body));
            default:
                break;
        }
        if (path.startsWith("/friend/")) {
            if (me == null || me.isEmpty()) {
                return error(401, "not logged in");
            }
            return friend(path, url, body, me);
        }
        return mgs(path, url, body, me);
    }

    // ---- friends ----

    private MockResponse friend(String path, HttpUrl url, JsonObject body, String me) {
        switch (path) {
            case "/friend/v1/add": {
                String to = require(body, "friendId");
                if (to.equals(me) || !users.containsKey(to)) {
                    return error(404, "no such user");
                }
                if (friendsOf(me).containsKey(to)) {
                    return ok(true);
                }
                Request old = requestsOf(to).remove(me);
                requestsOf(to).put(me, new Request(me, str(body, "reason"), clock.incrementAndGet()));
                if (old == null || old.status != 0) {
                    unreadRequests.merge(to, 1, Integer::sum);
                    askCount(to);
                }
                return ok(true);
            }
            case "/friend/v1/ask/apply":
            case "/friend/v1/ask/deny": {
                Request ask = requestsOf(me).get(require(body, "friendId"));
                if (ask == null || ask.status != 0) {
                    return error(404, "no pending request");
                }
                boolean agree = path.endsWith("apply");
                ask.status = agree ? 1 : 2;
                if (agree) {
                    friendsOf(me).put(ask.from, "");
                    friendsOf(ask.from).put(me, "");
                }
                return ok(true);
            }
            case "/friend/v1/ask/list/query": {
                List<Request> list = new ArrayList<>(requestsOf(me).values());
                Collections.reverse(list);
                JsonArray items = new JsonArray();
                for (Request r : list) {
                    JsonObject item = userJson(users.get(r.from));
                    item.addProperty("reason", r.reason);
                    item.addProperty("status", r.status);
                    item.addProperty("createTime", r.time);
                    items.add(item);
                }
                return ok(paging(items, page(url), pageSize(url)));
            }
            case "/friend/v1/ask/unread/count/query":
                return ok(unreadRequests.getOrDefault(me, 0));
            case "/friend/v1/ask/unread/count/clear":
                unreadRequests.put(me, 0);
                return ok(true);
            case "/friend/v1/list/query": {
                JsonArray items = new JsonArray();
                for (Map.Entry<String, String> e : friendsOf(me).entrySet()) {
                    items.add(friendJson(e.getKey(), e.getValue()));
                }
                return ok(paging(items, page(url), pageSize(url)));
            }
            case "/friend/v1/info/query": {
                String id = url.queryParameter("friendId");
                User user = id == null ? null : users.get(id);
                if (user == null) {
                    return error(404, "no such user");
                }
                return ok(friendJson(id, friendsOf(me).get(id)));
            }
            case "/friend/v1/remark/add": {
                String friend = require(body, "friendId");
                if (!friendsOf(me).containsKey(friend)) {
                    return error(404, "not a friend");
                }
                friendsOf(me).put(friend, str(body, "remark") == null ? "" : str(body, "remark"));
                return ok(true);
            }
            case "/friend/v1/delete": {
                String friend = require(body, "friendId");
                if (friendsOf(me).remove(friend) == null) {
                    return error(404, "not a friend");
                }
                friendsOf(friend).remove(me);
                return ok(true);
            }
            default:
                return error(404, "no such path");
        }
    }

    /** The friend command the back end sends a user through the IM when a request comes: their unread count. */
    private void askCount(String uuid) {
        MetaCloud.sendCommand(uuid, "{\"type\":\"friendAsk\",\"unreadAskCount\":{\"count\":" + unreadRequests.get(uuid) + "}}");
    }

    private JsonObject friendJson(String uuid, String remark) {
        JsonObject item = userJson(users.get(uuid));
        item.addProperty("remark", remark == null || remark.isEmpty() ? null : remark);
        item.add("status", presence(uuid));
        return item;
    }

    /** A friend's presence: playing (2) the game whose room holds them, else online (1) once seen, else offline. */
    private JsonObject presence(String uuid) {
        JsonObject status = new JsonObject();
        status.addProperty("status", seen.contains(uuid) ? 1 : 0);
        for (Map<String, Room> own : rooms.values()) {
            for (Room room : own.values()) {
                Map<String, String> ids = openIds.get(room.gameId);
                if (ids != null && room.members.contains(ids.get(uuid))) {
                    status.addProperty("status", 2);
                    status.addProperty("gameId", room.gameId);
                    status.addProperty("gameName", gameNames.apply(room.gameId));
                }
            }
        }
        return status;
    }

    private JsonObject userJson(User user) {
        JsonObject item = new JsonObject();
        item.addProperty("uuid", user.uuid);
        item.addProperty("name", user.nickname);
        item.addProperty("avatar", user.avatar);
        item.addProperty("gender", user.gender);
        item.addProperty("metaNumber", user.metaNumber);
        return item;
    }

    private JsonObject search(String keyword, String me, int page, int pageSize) {
        JsonArray items = new JsonArray();
        String word = keyword == null ? "" : keyword.trim();
        if (!word.isEmpty()) {
            for (User user : users.values()) {
                boolean byName = user.nickname != null && user.nickname.contains(word);
                if (byName || word.equals(user.metaNumber)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("uuid", user.uuid);
                    item.addProperty("nickname", user.nickname);
                    item.addProperty("avatar", user.avatar);
                    item.addProperty("metaNumber", user.metaNumber);
                    item.addProperty("lastPlayGameName", user.lastPlayGameName);
                    item.addProperty("bothFriend", me != null && friendsOf(me).containsKey(user.uuid));
                    item.addProperty("isSelf", user.uuid.equals(me));
                    items.add(item);
                }
            }
        }
        JsonObject result = paging(items, page, pageSize);
        result.addProperty("pageNum", page);
        return result;
    }

    private JsonObject imInfo(String me) {
        JsonObject info = new JsonObject();
        info.addProperty("imAppKey", IM_APP_KEY);
        info.addProperty("imToken", "im-token-" + me);
        return info;
    }

    private JsonArray pages(JsonObject body) {
        JsonArray result = new JsonArray();
        JsonArray ids = body.has("pageIds") && body.get("pageIds").isJsonArray() ? body.getAsJsonArray("pageIds") : new JsonArray();
        for (JsonElement id : ids) {
            String[] page = pages.get(id.getAsLong());
            if (page != null) {
                JsonObject item = new JsonObject();
                item.addProperty("code", id.getAsLong());
                item.addProperty("title", page[0]);
                item.addProperty("url", page[1]);
                item.addProperty("isTrue", true);
                result.add(item);
            }
        }
        return result;
    }

    private LinkedHashMap<String, Request> requestsOf(String uuid) {
        return requests.computeIfAbsent(uuid, k -> new LinkedHashMap<>());
    }

    private LinkedHashMap<String, String> friendsOf(String uuid) {
        return friends.computeIfAbsent(uuid, k -> new LinkedHashMap<>());
    }

    // ---- multiplayer game server ----

    private MockResponse mgs(String path, HttpUrl url, JsonObject body, String me) {
        switch (path) {
            case "/mgs/user/login": {
                if (me == null || me.isEmpty()) {
                    return error(401, "not logged in");
                }
                String gameId = require(body, "gameId");
                User user = users.get(me);
                JsonObject info = new JsonObject();
                info.addProperty("openId", openId(gameId, me));
                info.addProperty("uuid", me);
                info.addProperty("nickname", user.nickname);
                info.addProperty("avatar", user.avatar);
                info.addProperty("openCode", str(body, "openCode"));
                return ok(info);
            }
            case "/mgs/room/join":
            case "/mgs/team/join": {
                if (me == null || me.isEmpty()) {
                    return error(401, "not logged in");
                }
                String gameId = require(body, "gameId");
                String roomIdFromCp = require(body, "roomIdFromCp");
                Room parent = null;
                if (path.startsWith("/mgs/team")) {
                    String parentId = str(body, "parentRoomIdFromCp");
                    parent = parentId == null ? null : room(gameId, parentId);
                    if (parentId != null && parent == null) {
                        return error(404, "no such room");
                    }
                }
                Room room = room(gameId, roomIdFromCp);
                if (room == null) {
                    int limit = body.has("roomLimit") ? body.get("roomLimit").getAsInt() : 0;
                    room = new Room(gameId, roomIdFromCp, String.valueOf(100000 + roomCount()), str(body, "roomName"), limit, parent);
                    rooms.computeIfAbsent(gameId, k -> new LinkedHashMap<>()).put(roomIdFromCp, room);
                }
                String openId = openId(gameId, me);
                if (room.roomLimit > 0 && !room.members.contains(openId) && room.members.size() >= room.roomLimit) {
                    return error(403, "room is full");
                }
                room.members.add(openId);
                if (room.parent != null) {
                    room.parent.members.add(openId);
                }
                return ok(roomJson(room));
            }
            case "/mgs/room/leave":
            case "/mgs/team/leave": {
                String gameId = require(body, "gameId");
                Room room = room(gameId, require(body, "roomIdFromCp"));
                if (room == null || me == null || !room.members.remove(openId(gameId, me))) {
                    return error(404, "not in this room");
                }
                if (room.members.isEmpty()) {
                    rooms.get(gameId).remove(room.roomIdFromCp);
                }
                return path.startsWith("/mgs/team") ? ok(roomJson(room.parent == null ? room : room.parent)) : ok(true);
            }
            case "/mgs/room/can/join/query": {
                Room room = room(url.queryParameter("gameId"), url.queryParameter("roomIdFromCp"));
                return ok(room != null && (room.roomLimit <= 0 || room.members.size() < room.roomLimit));
            }
            case "/mgs/room/search": {
                String showNum = url.queryParameter("roomShowNum");
                for (Map<String, Room> own : rooms.values()) {
                    for (Room room : own.values()) {
                        if (room.roomShowNum.equals(showNum)) {
                            JsonObject result = new JsonObject();
                            result.addProperty("gameId", room.gameId);
                            JsonObject brief = new JsonObject();
                            brief.addProperty("memberCount", room.members.size());
                            brief.addProperty("roomIdFromCp", room.roomIdFromCp);
                            brief.addProperty("roomLimit", room.roomLimit);
                            brief.addProperty("roomName", room.roomName);
                            brief.addProperty("roomShowNum", room.roomShowNum);
                            result.add("roomInfo", brief);
                            return ok(result);
                        }
                    }
                }
                return error(404, "no such room");
            }
            case "/mgs/chat/room/check": {
                Room room = roomById(str(body, "chatroomId"));
                if (room == null || me == null || !room.members.contains(openId(room.gameId, me))) {
                    return error(403, "not in this room");
                }
                JsonObject imMsg = body.has("imMsg") ? body.getAsJsonObject("imMsg") : new JsonObject();
                JsonObject content = imMsg.has("imContent") ? imMsg.getAsJsonObject("imContent") : new JsonObject();
                checkedMessages.add(room.roomChatId + ":" + str(content, "content"));
                return ok(true);
            }
            case "/mgs/room/invite":
                invites.add(str(body, "roomIdFromCp") + ":" + str(body, "openId"));
                return ok(true);
            case "/mgs/share/information/create": {
                if (me == null || me.isEmpty()) {
                    return error(401, "not logged in");
                }
                String shareId = "share_" + (shares.size() + 1);
                User from = users.get(me);
                JsonObject content = new JsonObject();
                content.addProperty("gameId", str(body, "gameId"));
                content.addProperty("gameName", gameNames.apply(str(body, "gameId")));
                content.addProperty("packageName", str(body, "packageName"));
                content.addProperty("roomIdFromCp", str(body, "roomIdFromCp"));
                content.addProperty("roomShowNum", str(body, "roomShowNum"));
                content.addProperty("fromUuid", me);
                content.addProperty("fromNickName", from.nickname);
                content.addProperty("fromAvatar", from.avatar);
                JsonObject share = new JsonObject();
                share.addProperty("shareId", shareId);
                share.addProperty("jumpUrl", "metaapp://233xyx/mgs/game/share?share_id=" + shareId);
                share.addProperty("title", from.nickname + " 邀请你一起玩");
                share.addProperty("subtitle", "房间号 " + str(body, "roomShowNum"));
                share.add("content", content);
                shares.put(shareId, share);
                return ok(share);
            }
            case "/mgs/share/query": {
                JsonObject share = shares.get(require(body, "shareId"));
                return share == null ? error(404, "no such share") : ok(share);
            }
            case "/mgs/share/data/relay/get": {
                JsonObject relay = new JsonObject();
                JsonObject share = shares.isEmpty() ? null : new ArrayList<>(shares.values()).get(shares.size() - 1);
                if (share != null) {
                    JsonObject content = share.getAsJsonObject("content");
                    JsonObject info = new JsonObject();
                    info.add("gameId", content.get("gameId"));
                    info.add("shareId", share.get("shareId"));
                    info.add("packageName", content.get("packageName"));
                    relay.addProperty("scheme", share.get("jumpUrl").getAsString());
                    relay.add("info", info);
                }
                return ok(relay);
            }
            case "/mgs/user/card/query": {
                String gameId = url.queryParameter("gameId");
                String target = uuidOf(gameId, url.queryParameter("openId"));
                if (target == null) {
                    return error(404, "no such player");
                }
                User user = users.get(target);
                JsonObject card = new JsonObject();
                card.addProperty("openId", url.queryParameter("openId"));
                card.addProperty("uuid", target);
                card.addProperty("nickname", user.nickname);
                card.addProperty("avatar", user.avatar);
                card.addProperty("metaNumber", user.metaNumber);
                card.addProperty("gender", user.gender);
                boolean isFriend = me != null && friendsOf(me).containsKey(target);
                card.addProperty("isFriend", isFriend);
                Request asked = me == null ? null : requestsOf(target).get(me);
                card.addProperty("friendRelation", asked != null && asked.status == 0 ? 1 : 0);
                return ok(card);
            }
            case "/mgs/friend/add": {
                String gameId = require(body, "gameId");
                String target = uuidOf(gameId, require(body, "friendOpenId"));
                if (me == null || target == null || target.equals(me)) {
                    return error(404, "no such player");
                }
                if (!friendsOf(me).containsKey(target)) {
                    requestsOf(target).put(me, new Request(me, str(body, "reason"), clock.incrementAndGet()));
                    unreadRequests.merge(target, 1, Integer::sum);
                    askCount(target);
                }
                return ok(true);
            }
            case "/mgs/friend/both/query": {
                String gameId = require(body, "gameId");
                boolean all = me != null && body.has("openIdList");
                if (all) {
                    for (JsonElement id : body.getAsJsonArray("openIdList")) {
                        String target = uuidOf(gameId, id.getAsString());
                        all &= target != null && friendsOf(me).containsKey(target);
                    }
                }
                return ok(all);
            }
            default:
                return error(404, "no such path");
        }
    }

    private int roomCount() {
        int count = 0;
        for (Map<String, Room> own : rooms.values()) {
            count += own.size();
        }
        return count;
    }

    private Room roomById(String roomId) {
        for (Map<String, Room> own : rooms.values()) {
            for (Room room : own.values()) {
                if (room.roomId.equals(roomId)) {
                    return room;
                }
            }
        }
        return null;
    }

    private String openId(String gameId, String uuid) {
        return openIds.computeIfAbsent(gameId, k -> new HashMap<>())
                .computeIfAbsent(uuid, k -> "open_" + gameId + "_" + (openIds.get(gameId).size() + 1));
    }

    private String uuidOf(String gameId, String openId) {
        Map<String, String> own = gameId == null ? null : openIds.get(gameId);
        if (own != null) {
            for (Map.Entry<String, String> e : own.entrySet()) {
                if (e.getValue().equals(openId)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private JsonObject roomJson(Room room) {
        JsonObject json = new JsonObject();
        json.addProperty("roomId", room.roomId);
        json.addProperty("roomIdFromCp", room.roomIdFromCp);
        json.addProperty("roomChatId", room.roomChatId);
        json.addProperty("roomShowNum", room.roomShowNum);
        json.addProperty("roomName", room.roomName);
        json.addProperty("roomLimit", room.roomLimit);
        json.addProperty("roomState", 0);
        JsonArray members = new JsonArray();
        for (String openId : room.members) {
            User user = users.get(uuidOf(room.gameId, openId));
            JsonObject member = new JsonObject();
            member.addProperty("openId", openId);
            member.addProperty("uuid", user == null ? null : user.uuid);
            member.addProperty("nickname", user == null ? null : user.nickname);
            member.addProperty("avatar", user == null ? null : user.avatar);
            member.addProperty("gender", user == null ? 0 : user.gender);
            members.add(member);
        }
        json.add("memberList", members);
        json.add("parentRoomInfo", room.parent == null ? JsonNull.INSTANCE : roomJson(room.parent));
        return json;
    }

    // ---- helpers ----

    private static JsonObject paging(JsonArray items, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            slice.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("dataList", slice);
        result.addProperty("end", from + pageSize >= items.size());
        result.addProperty("total", items.size());
        return result;
    }

    private static int page(HttpUrl url) {
        String page = url.queryParameter("pageNum");
        return page == null ? 1 : Math.max(1, Integer.parseInt(page));
    }

    private static int pageSize(HttpUrl url) {
        String size = url.queryParameter("pageSize");
        return size == null ? 20 : Math.max(1, Integer.parseInt(size));
    }

    private static JsonObject body(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String require(JsonObject body, String key) {
        String value = str(body, key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(key + " is required");
        }
        return value;
    }

    private MockResponse ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "success");
        envelope.add("data", gson.toJsonTree(data));
        return json(envelope);
    }

    private MockResponse error(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return json(envelope);
    }

    private static MockResponse json(JsonObject envelope) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(envelope.toString());
    }
}
