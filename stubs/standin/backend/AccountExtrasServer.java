package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the account part's further endpoints of the back end, on their own state, for the accounts that
 * AccountServer keeps (the caller is the account of the "Authorization" token): real-name verification
 * (realname/v1/...), the parental guard (patriarch/v1/...), feedback, the app's update record and the remote lock
 * (lock/v1/common/query); the real-name block's package lists and compliance lists (realname/v3/...), whether the
 * login agreement starts ticked (lock/v1/user/agreement/check) and an account's cheat flag (cheat/v1/qiniuyun/status).
 * Answers use the API's envelope {code, message, data}; code 200 is success.
 */
public final class AccountExtrasServer {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** What these endpoints keep of an account. */
    public static final class Profile {
        public String realName;
        public String cardNo;
        public int age;
        public String parentalPassword;
        /** On the compliance lists: bitter (strict) and sweet (relaxed). */
        public boolean bitter;
        public boolean sweet;
        public int cheatStatus;
    }

    private final AccountServer accounts;
    private final Gson gson = new Gson();
    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, Boolean> locks = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private JsonObject updateRecord;
    /** Packages that the real-name block reports when installed, and ones of which it wants at least one. */
    public final List<String> banPackages = new ArrayList<>();
    public final List<String> uninstallPackages = new ArrayList<>();
    public volatile boolean loginAgreementChecked;

    public AccountExtrasServer(AccountServer accounts) {
        this.accounts = accounts;
    }

    public synchronized Profile profile(String uuid) {
        return profiles.computeIfAbsent(uuid, u -> new Profile());
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Sets the remote lock answered for the key. */
    public synchronized void setLock(String key, boolean locked) {
        locks.put(key, locked);
    }

    /** Sets the update record that version/v1/record/get answers (null for none), with its APK's MD5. */
    public synchronized void setUpdateRecord(String targetVersion, String apkUrl, String apkMd5, String description) {
        if (targetVersion == null) {
            updateRecord = null;
            return;
        }
        updateRecord = new JsonObject();
        updateRecord.addProperty("id", 1);
        updateRecord.addProperty("targetVersion", targetVersion);
        updateRecord.addProperty("apkUrl", apkUrl);
        updateRecord.addProperty("apkMd5", apkMd5);
        updateRecord.addProperty("title", targetVersion);
        updateRecord.addProperty("updateDescription", description);
        updateRecord.addProperty("updateStrategy", 0);
    }

    /** The answer to a request of these paths, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) {
            return null;
        }
        String path = url.encodedPath();
        if (!path.startsWith("/realname/v1/") && !path.startsWith("/patriarch/v1/") && !path.startsWith("/feedback/v1/")
                && !path.equals("/version/v1/record/get") && !path.equals("/lock/v1/common/query") && !path.startsWith("/realname/v3/")
                && !path.equals("/lock/v1/user/agreement/check") && !path.equals("/cheat/v1/qiniuyun/status")) {
            return null;
        }
        JsonObject body = body(request);
        AccountServer.Account me = accounts.accountOfToken(request.getHeader("Authorization"));
        synchronized (this) {
            try {
                return route(path, body, me == null ? null : profile(me.uuid), me);
            } catch (IllegalArgumentException e) {
                return error(400, e.getMessage());
            }
        }
    }

    private MockResponse route(String path, JsonObject body, Profile p, AccountServer.Account me) {
        switch (path) {
            case "/realname/v1/auth/save": {
                if (p == null) {
                    return error(401, "not signed in");
                }
                String name = require(body, "realName").trim();
                String cardNo = require(body, "cardNo").trim().toUpperCase();
                if (name.length() < 2 || !idCardValid(cardNo)) {
                    return error(400, "name or ID card number not valid");
                }
                p.realName = name;
                p.cardNo = cardNo;
                p.age = age(cardNo);
                return ok(true);
            }
            case "/realname/v1/auth/detail": {
                if (p == null || p.cardNo == null) {
                    return error(400, "not verified");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("realName", p.realName.charAt(0) + "*");
                detail.addProperty("cardNo", p.cardNo.substring(0, 6) + "********" + p.cardNo.substring(p.cardNo.length() - 4));
                detail.addProperty("age", p.age);
                return ok(detail);
            }
            case "/realname/v1/edit/config/query": {
                JsonObject config = new JsonObject();
                config.addProperty("edit", p == null || p.cardNo == null);
                return ok(config);
            }
            case "/patriarch/v1/query": {
                JsonObject result = new JsonObject();
                boolean open = p != null && p.parentalPassword != null;
                result.addProperty("open", open);
                if (open) {
                    JsonObject userProfile = new JsonObject();
                    userProfile.addProperty("uuid", me.uuid);
                    userProfile.addProperty("nickname", me.nickname);
                    result.add("userProfile", userProfile);
                }
                return ok(result);
            }
            case "/patriarch/v1/open":
                if (p == null || me.guest) {
                    return error(401, "not signed in");
                }
                p.parentalPassword = require(body, "password");
                return ok(true);
            case "/patriarch/v1/close":
            case "/patriarch/v1/passwd/check":
                if (p == null || p.parentalPassword == null) {
                    return error(400, "parental guard is off");
                }
                if (!p.parentalPassword.equals(str(body, "password"))) {
                    return error(400, "wrong password");
                }
                if (path.endsWith("close")) {
                    p.parentalPassword = null;
                }
                return ok(true);
            case "/patriarch/v1/update":
                if (p == null || p.parentalPassword == null || !p.parentalPassword.equals(str(body, "password"))) {
                    return error(400, "wrong password");
                }
                p.parentalPassword = require(body, "newPassword");
                return ok(true);
            case "/feedback/v1/group": {
                JsonObject group = new JsonObject();
                group.addProperty("promptInfo", "");
                group.addProperty("groupNumber", "");
                return ok(group);
            }
            case "/feedback/v1/game/submit":
                feedback.add(body.toString());
                return ok("fb" + feedback.size());
            case "/version/v1/record/get":
                return ok(updateRecord);
            case "/lock/v1/common/query": {
                String key = str(body, "key");
                JsonObject lock = new JsonObject();
                lock.addProperty("key", key);
                lock.addProperty("isLock", Boolean.TRUE.equals(locks.get(key)));
                lock.addProperty("params", "");
                return ok(lock);
            }
            case "/realname/v3/pkg/info/query": {
                JsonObject lists = new JsonObject();
                lists.add("banPkgList", gson.toJsonTree(banPackages));
                lists.add("uninstallPkgList", gson.toJsonTree(uninstallPackages));
                return ok(lists);
            }
            case "/realname/v3/compliance/config/query": {
                JsonObject lists = new JsonObject();
                lists.addProperty("bitter", p != null && p.bitter);
                lists.addProperty("sweet", p != null && p.sweet);
                return ok(lists);
            }
            case "/lock/v1/user/agreement/check":
                return ok(loginAgreementChecked);
            case "/cheat/v1/qiniuyun/status":
                return p == null ? error(401, "not signed in") : ok(p.cheatStatus);
            default:
                return error(404, "no such endpoint: " + path);
        }
    }

    /** An 18-digit resident ID number with a valid check digit. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static int age(String id) {
        Calendar today = Calendar.getInstance();
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    private static JsonObject body(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            HttpUrl form = HttpUrl.parse("http://form/?" + text);
            JsonObject fields = new JsonObject();
            if (form != null) {
                for (String name : form.queryParameterNames()) {
                    fields.addProperty(name, form.queryParameter(name));
                }
            }
            return fields;
        }
        return new JsonObject();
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

    private static MockResponse error(int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return json(envelope);
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
