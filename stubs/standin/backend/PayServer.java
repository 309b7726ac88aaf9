package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the pay back end, as endpoints of the back-end stand-in: pay channels per scene,
 * orders (create, prepay with the channel's signed pay info, query, cancel, the game server's
 * compat order), coin balance and coin payment, the coin discount calculation, members'
 * privileges and their poll settings, the real-name check before recharge, the auto-refund
 * entry and whether a user has a cash withdrawal order. A recharge follows the rules for minors on
 * the account's real name (AccountExtrasServer): none yet is refused with 12001; under 8 no
 * recharge, under 16 at most 50 yuan and under 18 at most 100 yuan a payment, else 12000. The
 * check before recharge records a valid name as the account's real name. No bill is ever settled by a channel: orders paid by Alipay, WeChat or QQ wallet stay
 * unpaid; only coins move money here, and coins are credited by whoever runs the stand-in
 * ({@link #credit}). Answers use the app's envelope {code, message, data}, code 200 for success.
 * Users are told apart by the "uuid" header the app sends.
 */
public final class PayServer {
    public static final int CHANNEL_ALI = 1;
    public static final int CHANNEL_WX = 2;
    public static final int CHANNEL_QQ = 4;
    public static final int CHANNEL_COIN = 8;
    public static final String SCENE_AGENT = "101";
    public static final String SCENE_OWN = "150";
    public static final String SCENE_INTERNAL = "160";
    /** Days a member order adds to the member's ad privilege. */
    public static final int MEMBER_DAYS = 30;

    public enum Status { CREATED, PAYING, PAID, CANCELLED }

    public static final class Order {
        public final String orderCode;
        public final String user;
        public final String scene;
        public final String productCode;
        public final String productName;
        public final int count;
        public final int amount;
        public final int payAmount;
        public final String cpOrderId;
        public final String gamePackage;
        public int payChannel;
        public Status status = Status.CREATED;

        Order(String orderCode, String user, String scene, String productCode, String productName, int count, int amount,
              int payAmount, String cpOrderId, String gamePackage) {
            this.orderCode = orderCode;
            this.user = user;
            this.scene = scene;
            this.productCode = productCode;
            this.productName = productName;
            this.count = count;
            this.amount = amount;
            this.payAmount = payAmount;
            this.cpOrderId = cpOrderId;
            this.gamePackage = gamePackage;
        }
    }

    private final Gson gson = new Gson();
    private final String signKey = UUID.randomUUID().toString();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> balances = new HashMap<>();
    private final Map<String, Long> privilegeEnd = new HashMap<>();
    private final List<Integer> pollIntervals = new ArrayList<>();
    /** The users who have a cash withdrawal order. */
    public final java.util.Set<String> cashOrderUsers = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private int orderSeq;
    /** The accounts' real names, which BackendServer hands in. */
    AccountExtrasServer realNames;

    public PayServer() {
        pollIntervals.add(1);
        pollIntervals.add(2);
        pollIntervals.add(3);
    }

    /** Adds coins to a user's balance, as a coin top-up would. */
    public synchronized void credit(String user, long coins) {
        balances.put(user, balance(user) + coins);
    }

    public synchronized long balance(String user) {
        Long value = balances.get(user);
        return value == null ? 0L : value;
    }

    public synchronized Order order(String orderCode) {
        return orders.get(orderCode);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The answer to a request of this server's paths, or null for another path. */
    public synchronized MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? request.getPath() : url.encodedPath();
        if (path == null) {
            return null;
        }
        String user = user(request);
        switch (path) {
            case "/payment/v1/channel/list":
                return ok(channels(form(request).get("scenceCode")));
            case "/order/v1/create":
                return createOrder(user, json(request), SCENE_AGENT);
            case "/order/v1/self/create":
                return createOrder(user, json(request), SCENE_OWN);
            case "/order/v1/pay/prepay":
                return prepay(user, json(request));
            case "/order/v1/pay/query":
                return query(user, form(request).get("orderCode"));
            case "/order/v1/cancel":
                return cancel(user, form(request).get("orderCode"));
            case "/order/v1/compat/takeorder":
                return compatOrder(user, form(request));
            case "/order/v1/lecoin/calc":
                return calcDiscount(json(request));
            case "/order/v1/lecoin/pay":
                return coinPay(user, json(request));
            case "/lecoin/v1/lecoin/user/balance":
                return ok(object("leCoinNum", String.valueOf(balance(user))));
            case "/member/v1/member/info":
            case "/member/v1/rights/ad/available":
                return ok(privilege(user));
            case "/member/v1/configs":
                return ok(object("pullPayResultIntevals", gson.toJsonTree(pollIntervals)));
            case "/member/v1/config/ad/pass":
                return ok(privilege(user));
            case "/order/v1/realname/check":
                return ok(new com.google.gson.JsonPrimitive(checkRealName(user, url == null ? null : url.queryParameter("realName"),
                        url == null ? null : url.queryParameter("cardNo"))));
            case "/order/v1/refund/auto/entry":
                return ok(new com.google.gson.JsonPrimitive(hasRefundableOrder(user)));
            case "/withdraw/v1/cash/order/query":
                return ok(new com.google.gson.JsonPrimitive(cashOrderUsers.contains(user)));
            default:
                return null;
        }
    }

    /** The channels offered in a scene: the pay apps for game and member orders, coins for items. */
    JsonArray channels(String scene) {
        JsonArray list = new JsonArray();
        if (SCENE_INTERNAL.equals(scene)) {
            list.add(CHANNEL_COIN);
        } else if (SCENE_AGENT.equals(scene) || SCENE_OWN.equals(scene)) {
            list.add(CHANNEL_ALI);
            list.add(CHANNEL_WX);
            list.add(CHANNEL_QQ);
        }
        return list;
    }

    private MockResponse createOrder(String user, JsonObject info, String defaultScene) {
        String productCode = string(info, "productCode");
        int count = Math.max(1, integer(info, "count", 1));
        int amount = integer(info, "amount", 0);
        if (productCode == null || productCode.isEmpty()) {
            return error(400, "商品不存在");
        }
        if (amount <= 0) {
            return error(400, "订单金额错误");
        }
        String scene = string(info, "sceneCode");
        MockResponse refused = SCENE_INTERNAL.equals(scene) ? null : rechargeRefused(user, amount);
        if (refused != null) {
            return refused;
        }
        Order order = newOrder(user, scene == null ? defaultScene : scene, productCode, string(info, "productName"), count, amount,
                string(info, "cpOrderId"), string(info, "gamePackage"));
        JsonObject result = new JsonObject();
        result.addProperty("orderCode", order.orderCode);
        result.addProperty("expirePayDuration", "900");
        result.addProperty("couponAmount", order.amount - order.payAmount);
        result.addProperty("payAmount", order.payAmount);
        result.addProperty("productCode", order.productCode);
        result.addProperty("productName", order.productName);
        result.addProperty("count", order.count);
        return ok(result);
    }

    private Order newOrder(String user, String scene, String productCode, String productName, int count, int amount,
                           String cpOrderId, String gamePackage) {
        String code = String.format(Locale.ROOT, "%tY%<tm%<td%<tH%<tM%<tS%017d", System.currentTimeMillis(), ++orderSeq);
        Order order = new Order(code, user, scene, productCode, productName, count, amount, amount, cpOrderId, gamePackage);
        orders.put(code, order);
        return order;
    }

    private MockResponse prepay(String user, JsonObject payOrder) {
        Order order = orders.get(string(payOrder, "orderCode"));
        if (order == null || !order.user.equals(user)) {
            return error(404, "订单不存在");
        }
        if (order.status == Status.PAID || order.status == Status.CANCELLED) {
            return error(409, "订单已关闭");
        }
        int channel = integer(payOrder, "payChannel", 0);
        if (!contains(channels(order.scene), channel) || channel == CHANNEL_COIN) {
            return error(400, "暂不支持的支付方式");
        }
        order.payChannel = channel;
        order.status = Status.PAYING;
        return ok(payInfo(order));
    }

    /** The pay info a channel's app needs for this order, signed with the server's key. */
    private JsonObject payInfo(Order order) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        String prepayId = "prepay" + order.orderCode;
        JsonObject entity = new JsonObject();
        entity.addProperty("orderCode", order.orderCode);
        entity.addProperty("channel", String.valueOf(order.payChannel));
        entity.addProperty("payType", order.payChannel);
        entity.addProperty("merchantId", "standin-merchant");
        entity.addProperty("appid", "standin-app");
        if (order.payChannel == CHANNEL_ALI) {
            String param = "out_trade_no=" + order.orderCode + "&total_amount=" + yuan(order.payAmount) + "&subject=" + order.productName;
            entity.add("aliPayInfo", object("aliPayParam", param + "&sign=" + sign(param)));
        } else if (order.payChannel == CHANNEL_WX) {
            JsonObject wx = new JsonObject();
            wx.addProperty("prepayId", prepayId);
            wx.addProperty("nonceStr", nonce);
            wx.addProperty("timestamp", timestamp);
            wx.addProperty("packageStr", "Sign=WXPay");
            wx.addProperty("signType", "HMAC-SHA1");
            wx.addProperty("sign", sign(prepayId + nonce + timestamp));
            entity.add("wxPayInfo", wx);
        } else if (order.payChannel == CHANNEL_QQ) {
            JsonObject qq = new JsonObject();
            qq.addProperty("prepayId", prepayId);
            qq.addProperty("nonceStr", nonce);
            qq.addProperty("timestamp", timestamp);
            qq.addProperty("pubAcc", "");
            qq.addProperty("pubAccHint", "");
            qq.addProperty("signType", "HMAC-SHA1");
            qq.addProperty("sign", sign(prepayId + nonce + timestamp));
            entity.add("qqPayInfo", qq);
        }
        return entity;
    }

    /** Whether the order is paid: data true once paid, false while it waits. */
    private MockResponse query(String user, String orderCode) {
        Order order = orders.get(orderCode);
        if (order == null || !order.user.equals(user)) {
            return error(404, "订单不存在");
        }
        return ok(new com.google.gson.JsonPrimitive(order.status == Status.PAID));
    }

    private MockResponse cancel(String user, String orderCode) {
        Order order = orders.get(orderCode);
        if (order == null || !order.user.equals(user)) {
            return error(404, "订单不存在");
        }
        if (order.status == Status.PAID) {
            return ok(new com.google.gson.JsonPrimitive(false));
        }
        order.status = Status.CANCELLED;
        return ok(new com.google.gson.JsonPrimitive(true));
    }

    /** The V1 order a game's server placed, handed on by the app: created and prepaid in one step. */
    private MockResponse compatOrder(String user, Map<String, String> fields) {
        String productCode = first(fields, "productCode", "pCode", "extra_code");
        int amount = parse(first(fields, "price", "amount", "extra_price"));
        int channel = channelOfV1PayType(parse(first(fields, "payType", "extra_type")));
        if (productCode == null || amount <= 0) {
            return error(400, "游戏下单参数错误");
        }
        MockResponse refused = rechargeRefused(user, amount);
        if (refused != null) {
            return refused;
        }
        Order order = newOrder(user, SCENE_AGENT, productCode, first(fields, "productName", "pName", "extra_name"),
                Math.max(1, parse(first(fields, "count", "extra_count"))), amount, first(fields, "cpOrderId", "orderId"), null);
        if (!contains(channels(order.scene), channel)) {
            return error(400, "暂不支持的支付方式");
        }
        order.payChannel = channel;
        order.status = Status.PAYING;
        return ok(payInfo(order));
    }

    /** V1 pay types as the pay popup sets them: 0 WeChat, 2 Alipay, 6 QQ wallet. */
    static int channelOfV1PayType(int payType) {
        switch (payType) {
            case 0:
                return CHANNEL_WX;
            case 2:
                return CHANNEL_ALI;
            case 6:
                return CHANNEL_QQ;
            default:
                return payType;
        }
    }

    /**
     * The coin price of an item: one coin per fen of its price. A discount below the original price
     * shows the original struck through and the rate in tenths.
     */
    JsonObject discount(JsonObject info) {
        int count = Math.max(1, integer(info, "productNum", 1));
        int unit = integer(info, "productPrice", 0);
        int total = info.has("totalPrice") && !info.get("totalPrice").isJsonNull() ? integer(info, "totalPrice", 0) : unit * count;
        Integer original = info.has("originalPrice") && !info.get("originalPrice").isJsonNull() ? integer(info, "originalPrice", 0) : null;
        JsonObject result = new JsonObject();
        result.addProperty("productName", string(info, "productName"));
        result.addProperty("payAmount", (long) total);
        result.addProperty("payButtonText", "立即兑换（" + total + "乐币）");
        if (original != null && original > total && original > 0) {
            result.addProperty("totalPriceText", total + "乐币");
            result.addProperty("originalPriceText", original + "乐币");
            result.addProperty("discountText", String.format(Locale.ROOT, "限时%.1f折", total * 10.0 / original));
        } else {
            result.add("totalPriceText", JsonNull.INSTANCE);
            result.addProperty("originalPriceText", total + "乐币");
            result.add("discountText", JsonNull.INSTANCE);
        }
        return result;
    }

    private MockResponse calcDiscount(JsonObject info) {
        if (string(info, "productId") == null || integer(info, "productPrice", 0) <= 0) {
            return error(400, "商品信息错误");
        }
        return ok(discount(info));
    }

    /** Pays an order with coins: the balance must cover the pay amount. */
    private MockResponse coinPay(String user, JsonObject payOrder) {
        Order order = orders.get(string(payOrder, "orderCode"));
        if (order == null || !order.user.equals(user)) {
            return error(404, "订单不存在");
        }
        if (order.status == Status.PAID || order.status == Status.CANCELLED) {
            return error(409, "订单已关闭");
        }
        long balance = balance(user);
        if (balance < order.payAmount) {
            return error(1003, "乐币余额不足");
        }
        balances.put(user, balance - order.payAmount);
        order.payChannel = CHANNEL_COIN;
        order.status = Status.PAID;
        if (SCENE_OWN.equals(order.scene)) {
            extendPrivilege(user);
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("orderCode", order.orderCode);
        entity.addProperty("channel", String.valueOf(CHANNEL_COIN));
        entity.addProperty("payType", CHANNEL_COIN);
        return ok(entity);
    }

    private void extendPrivilege(String user) {
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        Long end = privilegeEnd.get(user);
        privilegeEnd.put(user, Math.max(end == null ? 0L : end, now) + TimeUnit.DAYS.toSeconds(MEMBER_DAYS));
    }

    private JsonObject privilege(String user) {
        Long end = privilegeEnd.get(user);
        JsonObject info = new JsonObject();
        info.addProperty("endTime", end == null ? 0L : end);
        info.add("adList", new JsonArray());
        return info;
    }

    /** A name of two or more characters and an 18-digit resident ID whose check digit is right. */
    static boolean realNameValid(String name, String cardNo) {
        if (name == null || name.trim().length() < 2 || cardNo == null || !cardNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNo.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(cardNo.charAt(17)) == checks[sum % 11];
    }

    /** The rules for minors' recharges, on the account's real name; null when the recharge may go on. */
    private MockResponse rechargeRefused(String user, int amount) {
        if (realNames == null) {
            return null;
        }
        AccountExtrasServer.Profile profile = realNames.profile(user);
        if (profile.cardNo == null) {
            return error(12001, "根据国家相关规定，充值前请先完成实名认证");
        }
        if (profile.age < 8) {
            return error(12000, "未满8周岁的用户不能充值");
        }
        if (profile.age < 16 && amount > 5000) {
            return error(12000, "未满16周岁的用户单笔充值不得超过50元");
        }
        if (profile.age < 18 && amount > 10000) {
            return error(12000, "未满18周岁的用户单笔充值不得超过100元");
        }
        return null;
    }

    /** A valid name and ID number become the account's real name, unless it has one. */
    private boolean checkRealName(String user, String name, String cardNo) {
        boolean valid = realNameValid(name, cardNo);
        if (valid && realNames != null) {
            synchronized (realNames) {
                AccountExtrasServer.Profile profile = realNames.profile(user);
                if (profile.cardNo == null) {
                    profile.realName = name.trim();
                    profile.cardNo = cardNo.toUpperCase(Locale.ROOT);
                    profile.age = AccountExtrasServer.age(profile.cardNo);
                }
            }
        }
        return valid;
    }

    /** Whether the user of the request has paid an order, by any channel. */
    synchronized boolean hasPaidOrder(RecordedRequest request) {
        String user = user(request);
        return orders.values().stream().anyMatch(order -> order.user.equals(user) && order.status == Status.PAID);
    }

    private boolean hasRefundableOrder(String user) {
        for (Order order : orders.values()) {
            if (order.user.equals(user) && order.status == Status.PAID && order.payChannel != CHANNEL_COIN) {
                return true;
            }
        }
        return false;
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(signKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String yuan(int fen) {
        return String.format(Locale.ROOT, "%d.%02d", fen / 100, fen % 100);
    }

    private static boolean contains(JsonArray list, int value) {
        for (JsonElement element : list) {
            if (element.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    private static String user(RecordedRequest request) {
        String uuid = request.getHeader("uuid");
        if (uuid == null || uuid.isEmpty()) {
            uuid = request.getHeader("Authorization");
        }
        return uuid == null || uuid.isEmpty() ? "anonymous" : uuid;
    }

    private static String first(Map<String, String> fields, String... keys) {
        for (String key : keys) {
            String value = fields.get(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int integer(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        try {
            return value == null || value.isJsonNull() ? fallback : value.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else {
            object.addProperty(key, value == null ? null : value.toString());
        }
        return object;
    }

    private static JsonObject json(RecordedRequest request) {
        try {
            JsonElement element = JsonParser.parseString(request.getBody().clone().readUtf8());
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        String body = request.getBody().clone().readUtf8();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                fields.putIfAbsent(name, url.queryParameter(name));
            }
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private MockResponse ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "ok");
        body.add("data", data);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }

    private MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", JsonNull.INSTANCE);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }
}
