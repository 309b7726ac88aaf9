package standin.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers behind the app's ad flows, as endpoints of the back-end stand-in: the ad aggregator's
 * strategy (apiserv/ssp/strategy/getStrategy: the app's ad positions and their units), a game's ad deploy config
 * (apiserv/ssp/strategy/getGameStrategy: the positions a game may ask for), the ad statistics, the member's ad-free
 * rights and ad pass (/member/v1/rights/ad/available, /member/v1/config/ad/pass) and the self-promotion ("relive")
 * ads (ad/v1/expand/pull/config) and the values set per resource id (ttai/v1/get, one by one ttai/v1/item/get; such as
 * the ad black lists: 111 the games whose ads are blocked, 112 the blocked ad kinds) and each user's status for the ad
 * before a game (ad/v1/expand/zero/user/status: 1, a "zero user", who has no paid order at the pay stand-in, gets it;
 * 0 a paying user). The positions go
 * to the networks of the built wrappers, each with its own unit (see strategy() and gameDeploy()). Answers use the API's
 * envelope {code, message, data} (code 200 is success), which the aggregator's HTTP client reads too.
 */
public final class AdServer {
    /** The networks of the built wrappers, as the strategy names them, and their keys. */
    public static final String TENCENT = "tencent";
    public static final String PANGLE = "toutiao";
    public static final String KUAISHOU = "kuaishou";
    public static final String MINTEGRAL = "Mobvista";
    public static final String GROMORE = "ElnoTo";
    public static final String IN_HOUSE = "solvario";

    /** The app's positions: cold and hot splash, reward and full-screen video, interstitial, banner. */
    public static final int POS_SPLASH = 5;
    public static final int POS_HOT_SPLASH = 6;
    public static final int POS_REWARD = 1;
    public static final int POS_FULL_VIDEO = 2;
    public static final int POS_INTERSTITIAL = 10;
    public static final int POS_BANNER = 9;
    /** The in-game banner that a game asks for (BannerAdReceiver). */
    public static final int POS_GAME_BANNER = 555;
    /**
     * The positions every game's deploy config offers: reward video (the in-house network), full-screen video (GDT),
     * interstitial (Kuaishou's native ad) and reward video from Pangle's native ad.
     */
    public static final int GAME_POS_REWARD = 1101;
    public static final int GAME_POS_FULL_VIDEO = 1102;
    public static final int GAME_POS_INTERSTITIAL = 1103;
    public static final int GAME_POS_NATIVE_VIDEO = 1104;
    /** The in-house unit of the game reward video. */
    public static final String IN_HOUSE_GAME_REWARD_UNIT = "bob-game-reward";

    private final String baseUrl;
    private final long strategyTimestamp = System.currentTimeMillis();
    private final List<String> stats = Collections.synchronizedList(new ArrayList<>());
    private volatile long adFreeEndSeconds;
    private volatile List<String> adFreeKinds = new ArrayList<>();
    private final Map<String, String> slots = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Whether the user of a request has a paid order at the pay stand-in (BackendServer hands in PayServer's). */
    java.util.function.Predicate<RecordedRequest> paidUser = request -> false;
    private final java.util.Set<Integer> withdrawn = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** baseUrl: the server's address as the app reaches it, e.g. http://127.0.0.1:8080/ */
    public AdServer(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The answer to a request of this server's paths, or null for another path. */
    public MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
        if (path == null) {
            return null;
        }
        try {
            switch (path) {
                case "/apiserv/ssp/strategy/getStrategy":
                    return envelope(strategy());
                case "/apiserv/ssp/strategy/getGameStrategy":
                    return envelope(gameDeploy(form(request).get("gamePackage")));
                case "/ad/v1/statistics/stats":
                    stats.add(request.getBody().clone().readUtf8());
                    return envelope(true);
                case "/member/v1/rights/ad/available":
                case "/member/v1/config/ad/pass":
                    return envelope(adFree());
                case "/ad/v1/expand/pull/config":
                    return envelope(relive());
                case "/ttai/v1/get":
                    return envelope(slots(request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter("ids")));
                case "/ttai/v1/item/get": {
                    JSONArray item = slots(request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter("resourceId"));
                    return envelope(item.length() == 0 ? JSONObject.NULL : item.get(0));
                }
                case "/ad/v1/expand/zero/user/status":
                    return envelope(paidUser.test(request) ? 0 : 1);
                default:
                    return null;
            }
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** Gives the user ad-free rights until the given time (seconds) for the given ad kinds. */
    public void grantAdFree(long endSeconds, List<String> kinds) {
        adFreeEndSeconds = endSeconds;
        adFreeKinds = new ArrayList<>(kinds);
    }

    /** Stops serving a position: the strategy that the app fetches next leaves it out, so no network serves it. */
    public void withdraw(int pos) {
        withdrawn.add(pos);
    }

    /** Sets the value of a resource id (ttai/v1/get); an id with no value is left out of the answer. */
    public void setSlot(String id, String value) {
        slots.put(id, value);
    }

    JSONArray slots(String ids) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            String value = slots.get(id.trim());
            if (value != null) {
                list.put(new JSONObject().put("id", id.trim()).put("value", value));
            }
        }
        return list;
    }

    /** The statistics bodies received, in order. */
    public List<String> stats() {
        return new ArrayList<>(stats);
    }

    JSONObject strategy() throws JSONException {
        JSONArray placements = new JSONArray()
                .put(placement(POS_SPLASH, 0, 0, 0, TENCENT, "tx-splash"))
                // the hot splash is kept loaded from the start, ready when the app comes back
                .put(placement(POS_HOT_SPLASH, 0, 0, 0, TENCENT, "tx-splash-hot").put("preload", "app"))
                .put(placement(POS_REWARD, 1, 1, 1, MINTEGRAL, "mob-reward").put("preload", "app"))
                .put(placement(POS_FULL_VIDEO, 1, 2, 4, PANGLE, "tt-full-video"))
                // the interstitial before a game: GDT's native ad shown as an interstitial
                .put(placement(POS_INTERSTITIAL, 3, 0, 2, TENCENT, "tx-native-interstitial"))
                .put(placement(POS_BANNER, 4, 0, 5, GROMORE, "gm-banner"))
                .put(placement(POS_GAME_BANNER, 4, 0, 5, GROMORE, "gm-game-banner"));
        JSONArray served = new JSONArray();
        for (int i = 0; i < placements.length(); i++) {
            if (!withdrawn.contains(placements.getJSONObject(i).getInt("pos"))) {
                served.put(placements.get(i));
            }
        }
        JSONArray providers = new JSONArray();
        for (String provider : new String[]{TENCENT, PANGLE, KUAISHOU, MINTEGRAL, GROMORE, IN_HOUSE}) {
            // Mintegral's key is its app id and app key
            providers.put(new JSONObject().put("provider", provider).put("appUniqueKey", "standin-" + provider.toLowerCase()
                    + (provider.equals(MINTEGRAL) ? "_standin-key" : "")).put("expireTime", 1770).put("frequencyCap", 0)
                    .put("frequencyTime", 0));
        }
        JSONObject global = new JSONObject().put("adConfig", new JSONObject()).put("adProviderList", providers);
        return new JSONObject().put("lastTimestamp", strategyTimestamp).put("adPlacementList", served)
                .put("globalParameter", global);
    }

    JSONObject gameDeploy(String gamePackage) throws JSONException {
        JSONArray placements = new JSONArray()
                .put(placement(GAME_POS_REWARD, 1, 1, 1, IN_HOUSE, IN_HOUSE_GAME_REWARD_UNIT))
                .put(placement(GAME_POS_FULL_VIDEO, 1, 2, 4, TENCENT, "tx-game-full-video"))
                // Kuaishou's units are its numeric slot ids
                .put(placement(GAME_POS_INTERSTITIAL, 3, 0, 2, KUAISHOU, "1103001"))
                .put(placement(GAME_POS_NATIVE_VIDEO, 1, 1, 2, PANGLE, "tt-game-native-video"));
        return new JSONObject().put("appKey", gamePackage == null ? "" : gamePackage)
                .put("lastTimestamp", strategyTimestamp).put("adPlacements", placements);
    }

    /**
     * One position with a single unit of a network loaded in the parallel round. The unit's type is the form the
     * network serves: 0 splash, 1 reward video, 2 native ad (shown in the position's form), 3 interstitial, 4
     * full-screen video, 5 banner.
     */
    static JSONObject placement(int pos, int adLibType, int videoType, int type, String provider, String unitId) throws JSONException {
        JSONObject unit = new JSONObject().put("unitId", unitId).put("type", type).put("provider", provider).put("price", 100);
        return new JSONObject().put("pos", pos).put("adLibType", adLibType).put("videoType", videoType)
                .put("preload", "initiative").put("cachePool", 1).put("parallelCount", 1)
                .put("parallelList", new JSONArray().put(unit)).put("serialList", new JSONArray())
                .put("biddingList", new JSONArray());
    }

    JSONObject adFree() throws JSONException {
        return new JSONObject().put("endTime", adFreeEndSeconds).put("adList", new JSONArray(adFreeKinds));
    }

    JSONArray relive() throws JSONException {
        JSONObject material = new JSONObject().put("materialId", "relive-1").put("packageName", "com.standin.relive")
                .put("materialOpenImgUrl", baseUrl + "creative/image.png").put("ldp", baseUrl + "relive/landing")
                .put("deeplink", "").put("clickMonitorUrl", "").put("showNum", 3)
                .put("expirationTime", 24);
        return new JSONArray().put(material);
    }

    static MockResponse envelope(Object data) throws JSONException {
        JSONObject body = new JSONObject().put("code", 200).put("message", "ok").put("data", data);
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static Map<String, String> form(RecordedRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        String body = request.getBody().clone().readUtf8();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
