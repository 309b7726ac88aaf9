package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the platform's account endpoints, as endpoints of the back-end stand-in, on their own state: accounts
 * (guests, phone, account name and password, WeChat and QQ), sessions (the "Authorization" header carries the token),
 * text-message codes, binding, password, logout and logoff (auth/v1/..., user/v1/myinfo, token refresh, last login).
 * Each code is made at random when the app asks for it; a person reads it from GET /standin/sms?phone=..., as they
 * would read the text. The server's private key is not here, so a password sent RSA-encrypted ("passwordEncrypt")
 * can't be read: for those the stand-in checks only that the account has a password. Answers use the API's envelope
 * {code, message, data}; code 200 is success, 401 an unknown or expired token.
 */
public final class AccountServer {
    /** An account as these endpoints keep it. */
    public static final class Account {
        public final String uuid;
        public final long metaNumber;
        public final long registerTime;
        public String nickname;
        public String avatar = "";
        public int gender;
        public boolean guest;
        public String phone;
        public String accountName;
        public String password;
        public boolean passwordSet;
        public String wechatOpenId;
        public String qqOpenId;
        public long loginTime;
        public long logoffAt;
        public int newUser = 1;

        Account(String uuid, long metaNumber, long now) {
            this.uuid = uuid;
            this.metaNumber = metaNumber;
            this.registerTime = now;
            this.loginTime = now;
        }
    }

    /** How long a logoff waits before the account is gone, as the cooling-off countdown shows it. */
    public static final long LOGOFF_COOLING_MS = 7L * 24 * 60 * 60 * 1000;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> deviceGuests = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> lastLogins = new HashMap<>();
    private final List<String> texts = Collections.synchronizedList(new ArrayList<>());
    private Consumer<Account> onAccountChanged = a -> { };
    private long nextMetaNumber = 10000001L;
    /** The phone whose code the password-find check last accepted: its account may set a new password. */
    private String forgotPhone;

    /** Tells another part of the stand-in (the social endpoints) about each new or changed account. */
    public void setOnAccountChanged(Consumer<Account> listener) {
        this.onAccountChanged = listener;
    }

    public synchronized Account accountOfToken(String token) {
        String uuid = token == null ? null : sessions.get(token);
        return uuid == null ? null : accounts.get(uuid);
    }

    public synchronized Account account(String uuid) {
        return accounts.get(uuid);
    }

    /** The last code texted to this phone, or null: what the person reads on their phone. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Every text sent, oldest first ("phone: code"). */
    public List<String> texts() {
        return new ArrayList<>(texts);
    }

    /** The answer to a request of these paths, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) {
            return null;
        }
        String path = url.encodedPath();
        if (path.equals("/standin/sms")) {
            String phone = url.queryParameter("phone");
            String code = lastCode(phone == null ? "" : phone);
            JsonObject text = new JsonObject();
            text.addProperty("phone", phone);
            text.addProperty("code", code);
            return json(text);
        }
        if (!path.startsWith("/auth/v1/") && !path.startsWith("/user/v1/myinfo") && !path.equals("/user/v1/token/refresh")
                && !path.equals("/user/v1/last/login/query")) {
            return null;
        }
        Map<String, String> body = body(request);
        String token = request.getHeader("Authorization");
        String device = request.getHeader("onlyId") == null ? "" : request.getHeader("onlyId");
        synchronized (this) {
            switch (path) {
                case "/auth/v1/visitor/login":
                    return visitorLogin(device);
                case "/auth/v1/sms/phone/login":
                case "/auth/v1/sms/phone/bind":
                case "/auth/v1/sms/pwd/forget":
                    return sendCode(body.get("phoneNumber"));
                case "/auth/v1/phone/login":
                    return phoneLogin(body.get("phone"), body.get("phoneCode"), device);
                case "/auth/v1/account/login":
                    return accountLogin(body, device);
                case "/auth/v1/wechat/login":
                    return oauthLogin("wechat", body.get("code"), device);
                case "/auth/v1/qq/login":
                    return oauthLogin("qq", body.get("openId"), device);
                case "/auth/v1/pwd/forget/phone/check":
                    return checkForgotPhone(body);
                default:
                    break;
            }
            Account me = accountOfToken(token);
            if (me == null) {
                return error(401, "token invalid");
            }
            switch (path) {
                case "/user/v1/myinfo":
                    return ok(info(me));
                case "/user/v1/token/refresh":
                    return ok(newSession(me));
                case "/user/v1/last/login/query":
                    return ok(lastLogins.get(device));
                case "/auth/v1/logout":
                    sessions.remove(token);
                    return visitorLogin(device);
                case "/auth/v1/account/bind/info":
                    return bindAccount(me, body, device);
                case "/auth/v1/account/pwd/set":
                    return setPassword(me, body);
                case "/auth/v1/account/pwd/change":
                    return changePassword(me, body);
                case "/auth/v1/account/phone/check":
                    return checkMetaNumber(body.get("metaNumber"));
                case "/auth/v1/phone/bind/info":
                    return bindPhone(me, body.get("phone"), body.get("phoneCode"));
                case "/auth/v1/phone/change":
                    return changePhone(me, body.get("phone"), body.get("phoneCode"));
                case "/auth/v1/wechat/bind/info":
                    return bindOauth(me, "wechat", body.get("code"));
                case "/auth/v1/qq/bind/info":
                    return bindOauth(me, "qq", body.get("openId"));
                case "/auth/v1/wechat/unbind":
                    return unbindOauth(me, "wechat");
                case "/auth/v1/qq/unbind":
                    return unbindOauth(me, "qq");
                case "/auth/v1/sms/dieout":
                    // the app sends the masked number it shows; the code goes to the account's own phone
                    return sendCode(me.phone);
                case "/auth/v1/dieout/check":
                    return ok(checkCode(me.phone, body.get("code")) || me.phone == null);
                case "/auth/v1/dieout/apply":
                    me.logoffAt = System.currentTimeMillis() + LOGOFF_COOLING_MS;
                    return ok(true);
                case "/auth/v1/dieout/cancel":
                    me.logoffAt = 0;
                    return ok(true);
                case "/auth/v1/dieout/status/get":
                    return ok(logoffStatus(me));
                default:
                    return error(404, "no such endpoint: " + path);
            }
        }
    }

    private MockResponse visitorLogin(String device) {
        Account guest = accounts.get(deviceGuests.get(device));
        if (guest == null || !guest.guest) {
            guest = newAccount(true);
            deviceGuests.put(device, guest.uuid);
        } else {
            guest.newUser = 0;
        }
        guest.loginTime = System.currentTimeMillis();
        JsonObject data = new JsonObject();
        data.addProperty("token", newSession(guest));
        data.addProperty("uuid", guest.uuid);
        data.add("myInfo", info(guest));
        return ok(data);
    }

    private MockResponse sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return error(400, "phone number invalid");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        texts.add(phone + ": " + code);
        return ok(true);
    }

    private boolean checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private MockResponse phoneLogin(String phone, String code, String device) {
        if (!checkCode(phone, code)) {
            return error(400, "verification code wrong or expired");
        }
        Account account = find(a -> phone.equals(a.phone));
        if (account == null) {
            account = newAccount(false);
            account.phone = phone;
        } else {
            account.newUser = 0;
        }
        return login(account, "phone", device);
    }

    private MockResponse accountLogin(Map<String, String> body, String device) {
        String name = body.get("account");
        Account account = name == null ? null : find(a -> name.equals(a.accountName) || name.equals(String.valueOf(a.metaNumber)));
        if (account == null || !account.passwordSet) {
            return error(400, "account or password wrong");
        }
        String password = body.get("password");
        if (password != null && !password.equals(account.password)) {
            return error(400, "account or password wrong");
        }
        if (password == null && body.get("passwordEncrypt") == null) {
            return error(400, "password missing");
        }
        account.newUser = 0;
        return login(account, "account", device);
    }

    private MockResponse oauthLogin(String kind, String openId, String device) {
        if (openId == null || openId.isEmpty()) {
            return error(400, kind + " authorization missing");
        }
        Account account = find(a -> openId.equals(kind.equals("qq") ? a.qqOpenId : a.wechatOpenId));
        if (account == null) {
            account = newAccount(false);
            if (kind.equals("qq")) {
                account.qqOpenId = openId;
            } else {
                account.wechatOpenId = openId;
            }
        } else {
            account.newUser = 0;
        }
        return login(account, kind, device);
    }

    private MockResponse checkForgotPhone(Map<String, String> body) {
        String phone = body.get("phoneNumber") != null ? body.get("phoneNumber") : body.get("phone");
        String code = body.get("phoneCode") != null ? body.get("phoneCode") : body.get("code");
        if (!checkCode(phone, code)) {
            return error(400, "verification code wrong or expired");
        }
        forgotPhone = phone;
        return ok(find(a -> phone.equals(a.phone)) != null);
    }

    private MockResponse bindAccount(Account me, Map<String, String> body, String device) {
        String name = body.get("account");
        if (name == null || name.isEmpty()) {
            return error(400, "account missing");
        }
        Account owner = find(a -> name.equals(a.accountName));
        if (owner != null && owner != me) {
            return error(400, "account already taken");
        }
        me.accountName = name;
        me.password = body.get("password");
        me.passwordSet = me.password != null || body.get("passwordEncrypt") != null;
        me.guest = false;
        changed(me);
        return login(me, "account", device);
    }

    private MockResponse setPassword(Account me, Map<String, String> body) {
        String name = body.get("account");
        Account found = name == null || forgotPhone == null ? null
                : find(a -> forgotPhone.equals(a.phone) && (name.equals(a.accountName) || name.equals(String.valueOf(a.metaNumber))));
        if (found != null) {
            // a password found again through the account's phone: that account's, and the app signs in to it
            forgotPhone = null;
            me = found;
        } else if (body.get("account") != null && me.accountName == null) {
            me.accountName = body.get("account");
        }
        me.password = body.get("password");
        me.passwordSet = me.password != null || body.get("passwordEncrypt") != null;
        me.guest = false;
        changed(me);
        return ok(oauthInfo(me, newSession(me)));
    }

    private MockResponse changePassword(Account me, Map<String, String> body) {
        if (!me.passwordSet) {
            return error(400, "no password set");
        }
        String name = body.get("account");
        if (name != null && !name.equals(me.accountName) && !name.equals(String.valueOf(me.metaNumber))) {
            return error(400, "account wrong");
        }
        String origin = body.get("originPassword");
        if (origin != null && me.password != null && !origin.equals(me.password)) {
            return error(400, "old password wrong");
        }
        me.password = body.get("newPassword");
        changed(me);
        return ok(oauthInfo(me, newSession(me)));
    }

    private MockResponse checkMetaNumber(String metaNumber) {
        Account account = metaNumber == null ? null : find(a -> metaNumber.equals(String.valueOf(a.metaNumber)));
        if (account == null) {
            return error(400, "no such account");
        }
        JsonObject data = new JsonObject();
        data.addProperty("bindPhone", account.phone != null);
        // the whole number: the find page masks it itself and texts the code to it
        data.addProperty("phoneNumber", account.phone);
        return ok(data);
    }

    private MockResponse bindPhone(Account me, String phone, String code) {
        if (!checkCode(phone, code)) {
            return error(400, "verification code wrong or expired");
        }
        Account owner = find(a -> phone.equals(a.phone));
        if (owner != null && owner != me) {
            return error(400, "phone already bound to another account");
        }
        me.phone = phone;
        me.guest = false;
        changed(me);
        return ok(oauthInfo(me, newSession(me)));
    }

    private MockResponse changePhone(Account me, String phone, String code) {
        if (!checkCode(phone, code)) {
            return error(400, "verification code wrong or expired");
        }
        if (find(a -> phone.equals(a.phone) && a != me) != null) {
            return error(400, "phone already bound to another account");
        }
        me.phone = phone;
        changed(me);
        return ok(true);
    }

    private MockResponse bindOauth(Account me, String kind, String openId) {
        if (openId == null || openId.isEmpty()) {
            return error(400, kind + " authorization missing");
        }
        Account owner = find(a -> openId.equals(kind.equals("qq") ? a.qqOpenId : a.wechatOpenId));
        if (owner != null && owner != me) {
            return error(400, kind + " already bound to another account");
        }
        if (kind.equals("qq")) {
            me.qqOpenId = openId;
        } else {
            me.wechatOpenId = openId;
        }
        me.guest = false;
        changed(me);
        return ok(oauthInfo(me, newSession(me)));
    }

    private MockResponse unbindOauth(Account me, String kind) {
        int ways = (me.phone != null ? 1 : 0) + (me.passwordSet ? 1 : 0) + (me.wechatOpenId != null ? 1 : 0) + (me.qqOpenId != null ? 1 : 0);
        boolean bound = kind.equals("qq") ? me.qqOpenId != null : me.wechatOpenId != null;
        if (!bound) {
            return error(400, kind + " not bound");
        }
        if (ways <= 1) {
            return error(400, "bind a phone first: it is the only way to log in");
        }
        if (kind.equals("qq")) {
            me.qqOpenId = null;
        } else {
            me.wechatOpenId = null;
        }
        changed(me);
        return ok(true);
    }

    /** The seconds left of the cooling-off (the app's ApiResult<Long>), 0 when no log-off was asked for. */
    private long logoffStatus(Account me) {
        return me.logoffAt == 0 ? 0 : Math.max(1, (me.logoffAt - System.currentTimeMillis()) / 1000);
    }

    private MockResponse login(Account account, String kind, String device) {
        account.loginTime = System.currentTimeMillis();
        account.logoffAt = 0;
        JsonObject last = new JsonObject();
        last.addProperty("loginType", kind);
        last.addProperty("account", account.accountName);
        // The login screen fills its phone field with it and compares it with the number typed there.
        last.addProperty("phone", account.phone);
        lastLogins.put(device, last);
        return ok(oauthInfo(account, newSession(account)));
    }

    private JsonObject oauthInfo(Account account, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("myInfo", info(account));
        return data;
    }

    private Account newAccount(boolean guest) {
        long now = System.currentTimeMillis();
        long number = nextMetaNumber++;
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""), number, now);
        account.guest = guest;
        account.nickname = (guest ? "Guest " : "Player ") + number;
        accounts.put(account.uuid, account);
        changed(account);
        return account;
    }

    private String newSession(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, account.uuid);
        return token;
    }

    private void changed(Account account) {
        onAccountChanged.accept(account);
    }

    private Account find(java.util.function.Predicate<Account> test) {
        for (Account account : accounts.values()) {
            if (test.test(account)) {
                return account;
            }
        }
        return null;
    }

    private static String mask(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private JsonObject info(Account a) {
        JsonObject info = new JsonObject();
        info.addProperty("uuid", a.uuid);
        info.addProperty("nickname", a.nickname);
        info.addProperty("avatar", a.avatar);
        info.addProperty("gender", a.gender);
        info.addProperty("phoneNumber", mask(a.phone));
        info.addProperty("account", a.accountName);
        info.addProperty("isGuest", a.guest);
        info.addProperty("registerTime", a.registerTime);
        info.addProperty("loginTime", a.loginTime);
        info.addProperty("metaNumber", String.valueOf(a.metaNumber));
        info.addProperty("bindPhone", a.phone != null);
        info.addProperty("bindWeChat", a.wechatOpenId != null);
        info.addProperty("bindQQ", a.qqOpenId != null);
        info.addProperty("bindAccount", a.passwordSet);
        info.addProperty("newUser", a.newUser);
        info.addProperty("sessionId", UUID.randomUUID().toString());
        return info;
    }

    private Map<String, String> body(RecordedRequest request) {
        Map<String, String> map = new HashMap<>();
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) {
            return map;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                    map.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
            }
        } catch (RuntimeException e) {
            HttpUrl form = HttpUrl.parse("http://form/?" + text);
            if (form != null) {
                for (String name : form.queryParameterNames()) {
                    map.put(name, form.queryParameter(name));
                }
            }
        }
        return map;
    }

    private MockResponse ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("message", "success");
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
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
