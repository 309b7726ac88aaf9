package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the platform's account endpoints, as endpoints of the back-end stand-in, on their own state: guest,
 * phone-code, account-password, WeChat and QQ sign-in (auth/v1/...), register, password set / change / find, phone,
 * WeChat and QQ binding, log-out and log-off with its cooling-off (auth/v1/dieout/...), the user's info
 * (user/v1/myinfo), real-name verification (realname/v1/...), the parental guard (patriarch/v1/...), feedback,
 * the app's update record and the remote lock (lock/v1/common/query). The caller is the "uuid" header. A code
 * sent by SMS is logged (there is no SMS) and kept until used. Passwords sent RSA-encrypted with the maker's key
 * ("passwordEncrypt") cannot be read here: the encrypted text is kept as it came and compared as it comes.
 * Answers use the API's envelope {code, message, data}; code 200 is success.
 */
public final class AccountServer {
    private static final long COOLING_OFF_SECONDS = 7L * 24 * 3600;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** An account of the platform. */
    public static final class User {
        public final String uuid;
        public String nickname;
        public String metaNumber;
        public String phone;
        public String account;
        public String password;
        public String wechat;
        public String qq;
        public String realName;
        public String cardNo;
        public int age;
        public boolean guest;
        public long dieoutEnd;
        public String parentalPassword;

        User(String uuid, String metaNumber, boolean guest) {
            this.uuid = uuid;
            this.metaNumber = metaNumber;
            this.nickname = (guest ? "游客" : "用户") + metaNumber;
            this.guest = guest;
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** The codes sent, by purpose and phone number. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Boolean> locks = new HashMap<>();
    private final Map<String, String> feedback = new LinkedHashMap<>();
    private JsonObject updateRecord;

    /** The last code sent to the phone for the purpose ("login", "bind", "pwd", "dieout"), or null. */
    public synchronized String code(String purpose, String phone) {
        return codes.get(purpose + ":" + phone);
    }

    public synchronized User user(String uuid) {
        return users.get(uuid);
    }

    /** Sets the remote lock answered for the key. */
    public synchronized void setLock(String key, boolean locked) {
        locks.put(key, locked);
    }

    /** Sets the update record that version/v1/record/get answers (null for none). */
    public synchronized void setUpdateRecord(String targetVersion, String apkUrl, String description) {
        if (targetVersion == null) {
            updateRecord = null;
            return;
        }
        updateRecord = new JsonObject();
        updateRecord.addProperty("id", 1);
        updateRecord.addProperty("targetVersion", targetVersion);
        updateRecord.addProperty("apkUrl", apkUrl);
        updateRecord.addProperty("title", "发现新版本 " + targetVersion);
        updateRecord.addProperty("updateDescription", description);
        updateRecord.addProperty("updateStrategy", 0);
    }

    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) {
            return null;
        }
        String path = url.encodedPath();
        if (!path.startsWith("/auth/v1/") && !path.equals("/user/v1/myinfo") && !path.startsWith("/realname/v1/")
                && !path.startsWith("/patriarch/v1/") && !path.startsWith("/feedback/v1/")
                && !path.equals("/version/v1/record/get") && !path.equals("/lock/v1/common/query")) {
            return null;
        }
        synchronized (this) {
            try {
                return route(path, body(request), users.get(request.getHeader("uuid")));
            } catch (IllegalArgumentException e) {
                return error(400, e.getMessage());
            }
        }
    }

    private MockResponse route(String path, JsonObject body, User me) {
        switch (path) {
            case "/auth/v1/visitor/login":
                return ok(visitor(newUser(true)));
            case "/auth/v1/sms/phone/login":
                return ok(sendCode("login", require(body, "phoneNumber")));
            case "/auth/v1/sms/phone/bind":
                return ok(sendCode("bind", require(body, "phoneNumber")));
            case "/auth/v1/sms/pwd/forget":
                return ok(sendCode("pwd", require(body, "phoneNumber")));
            case "/auth/v1/sms/dieout":
                return ok(sendCode("dieout", require(body, "phoneNumber")));
            case "/auth/v1/phone/login": {
                String phone = require(body, "phone");
                if (!useCode("login", phone, str(body, "phoneCode"))) {
                    return error(400, "验证码错误");
                }
                User user = find("phone", phone);
                if (user == null) {
                    user = me != null && me.guest ? me : newUser(false);
                    user.phone = phone;
                    user.guest = false;
                }
                return ok(login(user));
            }
            case "/auth/v1/account/login": {
                User user = find("account", require(body, "account"));
                if (user == null) {
                    user = find("metaNumber", str(body, "account"));
                }
                if (user == null || user.password == null || !user.password.equals(password(body))) {
                    return error(400, "账号或密码错误");
                }
                return ok(login(user));
            }
            case "/auth/v1/account/bind/info": {
                String account = require(body, "account");
                if (find("account", account) != null) {
                    return error(400, "账号已存在");
                }
                User user = me != null && me.guest ? me : newUser(false);
                user.account = account;
                user.password = password(body);
                user.guest = false;
                return ok(login(user));
            }
            case "/auth/v1/account/pwd/set": {
                String account = require(body, "account");
                User user = find("account", account);
                if (user == null) {
                    user = find("metaNumber", account);
                }
                if (user == null) {
                    user = me;
                }
                if (user == null) {
                    return error(401, "未登录");
                }
                user.account = user.account == null ? account : user.account;
                user.password = password(body);
                return ok(login(user));
            }
            case "/auth/v1/account/pwd/change": {
                if (me == null || me.password == null) {
                    return error(401, "未设置密码");
                }
                String origin = str(body, "originPasswordEncrypt") != null ? str(body, "originPasswordEncrypt") : str(body, "originPassword");
                if (!me.password.equals(origin)) {
                    return error(400, "原密码错误");
                }
                me.password = str(body, "newPasswordEncrypt") != null ? str(body, "newPasswordEncrypt") : require(body, "newPassword");
                return ok(true);
            }
            case "/auth/v1/account/phone/check": {
                User user = find("metaNumber", require(body, "metaNumber"));
                if (user == null) {
                    return error(400, "233号不存在");
                }
                JsonObject result = new JsonObject();
                result.addProperty("bindPhone", user.phone != null);
                result.addProperty("phoneNumber", user.phone);
                return ok(result);
            }
            case "/auth/v1/pwd/forget/phone/check": {
                String phone = require(body, "phone");
                if (!useCode("pwd", phone, str(body, "phoneCode"))) {
                    return error(400, "验证码错误");
                }
                User user = find("phone", phone);
                return user == null ? error(400, "手机号未绑定账号") : ok(user.metaNumber);
            }
            case "/auth/v1/phone/bind/info":
            case "/auth/v1/phone/change": {
                if (me == null) {
                    return error(401, "未登录");
                }
                String phone = require(body, "phone");
                if (!useCode("bind", phone, str(body, "phoneCode"))) {
                    return error(400, "验证码错误");
                }
                User owner = find("phone", phone);
                if (owner != null && owner != me) {
                    return error(400, "手机号已被其他账号绑定");
                }
                me.phone = phone;
                me.guest = false;
                return ok(login(me));
            }
            case "/auth/v1/wechat/login":
                return ok(login(oauth("wechat", require(body, "code"), me)));
            case "/auth/v1/qq/login":
                return ok(login(oauth("qq", require(body, "openId"), me)));
            case "/auth/v1/wechat/bind/info":
            case "/auth/v1/qq/bind/info": {
                if (me == null) {
                    return error(401, "未登录");
                }
                boolean wechat = path.contains("wechat");
                String id = wechat ? require(body, "code") : require(body, "openId");
                User owner = find(wechat ? "wechat" : "qq", id);
                if (owner != null && owner != me) {
                    return error(400, "已绑定其他账号");
                }
                if (wechat) {
                    me.wechat = id;
                } else {
                    me.qq = id;
                }
                return ok(login(me));
            }
            case "/auth/v1/wechat/unbind":
            case "/auth/v1/qq/unbind": {
                if (me == null) {
                    return error(401, "未登录");
                }
                boolean wechat = path.contains("wechat");
                int ways = (me.phone != null ? 1 : 0) + (me.wechat != null ? 1 : 0) + (me.qq != null ? 1 : 0);
                if (ways <= 1) {
                    return error(400, "唯一的登录方式不能解绑");
                }
                if (wechat) {
                    me.wechat = null;
                } else {
                    me.qq = null;
                }
                return ok(true);
            }
            case "/auth/v1/logout":
                return ok(visitor(newUser(true)));
            case "/auth/v1/dieout/check": {
                if (me == null) {
                    return error(401, "未登录");
                }
                return ok(useCode("dieout", me.phone == null ? require(body, "phone") : me.phone, str(body, "code")));
            }
            case "/auth/v1/dieout/apply":
                if (me == null) {
                    return error(401, "未登录");
                }
                me.dieoutEnd = now() + COOLING_OFF_SECONDS;
                return ok(true);
            case "/auth/v1/dieout/status/get":
                return ok(me == null || me.dieoutEnd <= now() ? 0L : me.dieoutEnd - now());
            case "/auth/v1/dieout/cancel":
                if (me == null || me.dieoutEnd <= now()) {
                    return error(400, "没有进行中的注销");
                }
                me.dieoutEnd = 0;
                return ok(true);
            case "/user/v1/myinfo":
                return me == null ? error(401, "未登录") : ok(info(me));
            case "/realname/v1/auth/save": {
                if (me == null) {
                    return error(401, "未登录");
                }
                String name = require(body, "realName").trim();
                String cardNo = require(body, "cardNo").trim().toUpperCase();
                if (name.length() < 2 || !idCardValid(cardNo)) {
                    return error(400, "姓名或身份证号不正确");
                }
                me.realName = name;
                me.cardNo = cardNo;
                me.age = age(cardNo);
                return ok(true);
            }
            case "/realname/v1/auth/detail": {
                if (me == null || me.cardNo == null) {
                    return error(400, "未实名");
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("realName", me.realName.charAt(0) + "*");
                detail.addProperty("cardNo", me.cardNo.substring(0, 6) + "********" + me.cardNo.substring(me.cardNo.length() - 4));
                detail.addProperty("age", me.age);
                return ok(detail);
            }
            case "/realname/v1/edit/config/query": {
                JsonObject config = new JsonObject();
                config.addProperty("edit", me == null || me.cardNo == null);
                return ok(config);
            }
            case "/patriarch/v1/query": {
                JsonObject result = new JsonObject();
                result.addProperty("open", me != null && me.parentalPassword != null);
                if (me != null && me.parentalPassword != null) {
                    JsonObject profile = new JsonObject();
                    profile.addProperty("uuid", me.uuid);
                    profile.addProperty("nickname", me.nickname);
                    result.add("userProfile", profile);
                }
                return ok(result);
            }
            case "/patriarch/v1/open":
                if (me == null || me.guest) {
                    return error(401, "请先登录");
                }
                me.parentalPassword = require(body, "password");
                return ok(true);
            case "/patriarch/v1/close":
            case "/patriarch/v1/passwd/check": {
                if (me == null || me.parentalPassword == null) {
                    return error(400, "家长守护未开启");
                }
                if (!me.parentalPassword.equals(str(body, "password"))) {
                    return error(400, "密码错误");
                }
                if (path.endsWith("close")) {
                    me.parentalPassword = null;
                }
                return ok(true);
            }
            case "/patriarch/v1/update":
                if (me == null || me.parentalPassword == null || !me.parentalPassword.equals(str(body, "password"))) {
                    return error(400, "密码错误");
                }
                me.parentalPassword = require(body, "newPassword");
                return ok(true);
            case "/feedback/v1/group": {
                JsonObject group = new JsonObject();
                group.addProperty("promptInfo", "玩家交流群：");
                group.addProperty("groupNumber", "10000");
                return ok(group);
            }
            case "/feedback/v1/game/submit": {
                String id = "fb" + (feedback.size() + 1);
                feedback.put(id, body.toString());
                return ok(id);
            }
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
            default:
                return error(404, "no such endpoint: " + path);
        }
    }

    private User newUser(boolean guest) {
        User user = new User(UUID.randomUUID().toString(), String.valueOf(23300000 + users.size() + 1), guest);
        users.put(user.uuid, user);
        return user;
    }

    private User find(String field, String value) {
        if (value == null) {
            return null;
        }
        for (User user : users.values()) {
            String own;
            switch (field) {
                case "phone": own = user.phone; break;
                case "account": own = user.account; break;
                case "metaNumber": own = user.metaNumber; break;
                case "wechat": own = user.wechat; break;
                default: own = user.qq; break;
            }
            if (value.equals(own)) {
                return user;
            }
        }
        return null;
    }

    private User oauth(String field, String id, User me) {
        User user = find(field, id);
        if (user == null) {
            user = me != null && me.guest ? me : newUser(false);
            user.guest = false;
            if (field.equals("wechat")) {
                user.wechat = id;
            } else {
                user.qq = id;
            }
        }
        return user;
    }

    private boolean sendCode(String purpose, String phone) {
        if (!phone.matches("^1\\d{10}$")) {
            throw new IllegalArgumentException("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[stand-in SMS] " + purpose + " code for " + phone + ": " + code);
        return true;
    }

    private boolean useCode(String purpose, String phone, String code) {
        String sent = codes.get(purpose + ":" + phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(purpose + ":" + phone);
        return true;
    }

    private static String password(JsonObject body) {
        String encrypted = str(body, "passwordEncrypt");
        return encrypted != null ? encrypted : require(body, "password");
    }

    private JsonObject login(User user) {
        JsonObject result = new JsonObject();
        result.addProperty("token", "token-" + user.uuid);
        result.add("myInfo", info(user));
        return result;
    }

    private JsonObject visitor(User user) {
        JsonObject result = login(user);
        result.addProperty("uuid", user.uuid);
        return result;
    }

    private JsonObject info(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("uuid", user.uuid);
        info.addProperty("nickname", user.nickname);
        info.addProperty("metaNumber", user.metaNumber);
        info.addProperty("phoneNumber", user.phone);
        info.addProperty("account", user.account);
        info.addProperty("isGuest", user.guest);
        info.addProperty("bindPhone", user.phone != null);
        info.addProperty("bindWeChat", user.wechat != null);
        info.addProperty("bindQQ", user.qq != null);
        info.addProperty("bindAccount", user.password != null);
        info.addProperty("bindIdCard", user.cardNo != null);
        info.addProperty("realName", user.realName);
        info.addProperty("age", user.age);
        return info;
    }

    static boolean idCardValid(String id) {
        if (id.length() == 15) {
            return id.matches("\\d{15}");
        }
        if (id.length() != 18 || !id.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static int age(String id) {
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        Calendar today = Calendar.getInstance();
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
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
