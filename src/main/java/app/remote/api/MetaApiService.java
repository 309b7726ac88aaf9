/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit service interface. The
 * endpoints cover account login and binding, parental locks, real-name checks, orders and payment,
 * recommendation and search feeds, game details and assorted configuration queries. Retrofit
 * builds the implementation from the annotations, so each method's verb, path and parameter
 * annotations fully define one request. Every method ends with a Continuation and returns Object,
 * which is how a Kotlin suspend function looks from Java, so callers suspend until the reply is
 * converted. Most replies come wrapped in ApiResult; three return a raw Response or an unwrapped
 * body instead, which changes how HTTP errors reach the caller.
 */
package app.remote.api;

import com.google.gson.JsonArray;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.box.ad.relive.model.GameBlackList;
import com.meta.box.ad.relive.model.ReliveAdConfigInfo;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.data.base.ApiResult;
import com.meta.box.data.base.PagingApiResult;
import com.meta.box.data.model.AdAnalyticQueryBody;
import com.meta.box.data.model.DataRelayApiResult;
import com.meta.box.data.model.DeviceInfo;
import com.meta.box.data.model.FeedbackGroupInfo;
import com.meta.box.data.model.H5PageConfigItem;
import com.meta.box.data.model.H5PageConfigRequestBody;
import com.meta.box.data.model.LastLoginInfo;
import com.meta.box.data.model.LockConfig;
import com.meta.box.data.model.MetaNumberBindPhoneResult;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.data.model.MyGameListApiResult;
import com.meta.box.data.model.SpaceManagementBody;
import com.meta.box.data.model.SpaceManagementResult;
import com.meta.box.data.model.UpdateInfo;
import com.meta.box.data.model.UploadTokenResult;
import com.meta.box.data.model.VisitorInfoApiResult;
import com.meta.box.data.model.auth.OauthLoginInfo;
import com.meta.box.data.model.choice.ChoiceCardListApiResult;
import com.meta.box.data.model.choice.ChoiceGameListApiResult;
import com.meta.box.data.model.controller.ControllerConfigResult;
import com.meta.box.data.model.controller.ControllerQueryParams;
import com.meta.box.data.model.conversation.CheckMessage;
import com.meta.box.data.model.feedback.FeedbackRequest;
import com.meta.box.data.model.game.ComplianceGameInfo;
import com.meta.box.data.model.game.GameInOutResult;
import com.meta.box.data.model.game.GamePrivateInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.data.model.game.RatingResult;
import com.meta.box.data.model.game.SuperGameInfo;
import com.meta.box.data.model.gameassistant.FloatingMenuInfoResult;
import com.meta.box.data.model.gameassistant.RecommendGameInfoResult;
import com.meta.box.data.model.im.FriendSearchInfo;
import com.meta.box.data.model.im.ImInfo;
import com.meta.box.data.model.inviteuser.InviteUserActivityInfo;
import com.meta.box.data.model.inviteuser.InviteUserSuccessPopUpInfo;
import com.meta.box.data.model.lockarea.LockAreaRequestBody;
import com.meta.box.data.model.lockarea.LockData;
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage;
import com.meta.box.data.model.parental.GameCategoryInfo;
import com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo;
import com.meta.box.data.model.parental.ParentModelParams;
import com.meta.box.data.model.parental.ParentalModelQueryEntity;
import com.meta.box.data.model.pay.PayOrderInfo;
import com.meta.box.data.model.pay.PayResultEntity;
import com.meta.box.data.model.pay.PaymentDiscountInfo;
import com.meta.box.data.model.pay.PaymentDiscountResult;
import com.meta.box.data.model.pay.TakeOrderInfo;
import com.meta.box.data.model.pay.TakeOrderResult;
import com.meta.box.data.model.pay.UserBalanceInfo;
import com.meta.box.data.model.privilege.AdBlackInfo;
import com.meta.box.data.model.privilege.UserAdPassInfo;
import com.meta.box.data.model.privilege.UserAllPrivilegeInfo;
import com.meta.box.data.model.privilege.UserBalance;
import com.meta.box.data.model.privilege.UserPrivilegeConfig;
import com.meta.box.data.model.privilege.UserPrivilegeInfo;
import com.meta.box.data.model.rank.RankGameListApiResult;
import com.meta.box.data.model.rank.RankInfo;
import com.meta.box.data.model.realname.BitterSweetListConfig;
import com.meta.box.data.model.realname.IdentifyParentHelp;
import com.meta.box.data.model.realname.RealNameAutoInfo;
import com.meta.box.data.model.realname.RealNameCardNoName;
import com.meta.box.data.model.realname.RealNameConfig;
import com.meta.box.data.model.realname.RealNameSkinVip;
import com.meta.box.data.model.realname.RealNameSurplusGameTime;
import com.meta.box.data.model.realname.RealNameUserBlockParams;
import com.meta.box.data.model.realname.RealnamePackageResult;
import com.meta.box.data.model.recommend.RecommendGamesApiResult;
import com.meta.box.data.model.recommend.RecommendRelatedGamesBody;
import com.meta.box.data.model.recommend.RelatedRecommendGameApiResult;
import com.meta.box.data.model.recommend.RequestRecommendGameBody;
import com.meta.box.data.model.search.SearchAdInfo;
import com.meta.box.data.model.search.SearchGameApiResult;
import com.meta.box.data.model.search.SearchTagData;
import com.meta.box.data.model.ttai.TTaiConfig;
import com.meta.box.data.model.video.VideoItem;
import com.meta.box.data.model.youths.YouthsResult;
import com.meta.box.function.lock.LockParamsRequest;
import com.meta.box.function.metaverse.MetaVerseVersions;

import app.download.callback.OnlineDynamicLibraryVersionInfo;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * A path without a leading slash is appended to the base URL's path, while a path starting with a
 * slash resolves from the host root. For a base URL whose path is /api/, auth/v1/logout becomes
 * /api/auth/v1/logout but /patriarch/v1/query stays /patriarch/v1/query. Both styles appear in
 * this interface, so changing the base URL's path moves only the relative group.
 */
public interface MetaApiService {
    /**
     * The map is sent as the request body by the converter Retrofit was built with. Retrofit
     * rejects a null body argument with an IllegalArgumentException before any request is made.
     * The keys the server expects are chosen entirely by the caller, since nothing here constrains
     * them.
     */
    @POST("auth/v1/account/login")
    Object loginByAccount(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    /**
     * This check and the two password calls below post a free-form string map. Only the set and
     * change calls return OauthLoginInfo; the check returns the bind-phone result type.
     */
    @POST("auth/v1/account/phone/check")
    Object checkAccountPhone(@Body Map<String, String> map, Continuation<? super ApiResult<MetaNumberBindPhoneResult>> continuation);

    @POST("auth/v1/account/pwd/change")
    Object changeAccountPassword(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    @POST("auth/v1/account/pwd/set")
    Object setAccountPassword(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    /**
     * The payload is typed as Object, so a caller can rely only on the ApiResult wrapper's own
     * fields and not on any structured reply.
     */
    @POST("realname/v1/auth/save")
    Object saveRealNameAuth(@Body RealNameCardNoName realNameCardNoName, Continuation<? super ApiResult<Object>> continuation);

    /**
     * The four game and tag lock and unlock endpoints share one shape: a map of Long values as the
     * body and a String payload back. Their paths start with a slash, so they resolve from the
     * host root rather than under the base URL's path.
     */
    @POST("/patriarch/v1/game/tag/unlock")
    Object unlockGameTags(@Body Map<String, Long> map, Continuation<? super ApiResult<String>> continuation);

    @POST("/patriarch/v1/game/tag/lock")
    Object lockGameTags(@Body Map<String, Long> map, Continuation<? super ApiResult<String>> continuation);

    @POST("/patriarch/v1/game/unlock")
    Object unlockGame(@Body Map<String, Long> map, Continuation<? super ApiResult<String>> continuation);

    @POST("/patriarch/v1/game/lock")
    Object lockGame(@Body Map<String, Long> map, Continuation<? super ApiResult<String>> continuation);

    @POST("/im/v1/upload/error")
    Object uploadImError(@Body Map<String, String> map, Continuation<? super ApiResult<String>> continuation);

    /**
     * HashMap<String, JsonArray> lets the caller post a JSON object whose values are Gson arrays,
     * for example several ids under one key. The reply is a flat list of strings, and the tag
     * variant below uses the same request and reply shapes.
     */
    @POST("/patriarch/v1/game/lock/query")
    Object queryLockedGames(@Body HashMap<String, JsonArray> hashMap, Continuation<? super ApiResult<List<String>>> continuation);

    @POST("/patriarch/v1/game/tag/lock/query")
    Object queryLockedGameTags(@Body HashMap<String, JsonArray> hashMap, Continuation<? super ApiResult<List<String>>> continuation);

    @POST("/help/v1/share/card/create")
    Object createShareCard(@Body Map<String, String> map, Continuation<? super ApiResult<IdentifyParentHelp>> continuation);

    /**
     * Unlike the lock queries above it, this body maps keys to Integer values rather than JSON
     * arrays, and the reply is a single info object.
     */
    @POST("/patriarch/v1/game/info/lock/query")
    Object queryGameLockInfo(@Body HashMap<String, Integer> hashMap, Continuation<? super ApiResult<GameManagerSearchHistoryListInfo>> continuation);

    /**
     * Open, close, update and password check all post the same ParentModelParams type and each
     * gets a Boolean back, so the server tells the actions apart only by path.
     */
    @POST("/patriarch/v1/open")
    Object openParentalModel(@Body ParentModelParams parentModelParams, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("/patriarch/v1/close")
    Object closeParentalModel(@Body ParentModelParams parentModelParams, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("/patriarch/v1/update")
    Object updateParentalModel(@Body ParentModelParams parentModelParams, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("/patriarch/v1/passwd/check")
    Object checkParentalPassword(@Body ParentModelParams parentModelParams, Continuation<? super ApiResult<Boolean>> continuation);

    @GET("/patriarch/v1/query")
    Object getParentalModelInfo(Continuation<? super ApiResult<ParentalModelQueryEntity>> continuation);

    @POST("auth/v1/account/bind/info")
    Object getAccountBindInfo(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    @POST("auth/v1/phone/change")
    Object changePhone(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * No parameter carries a body, so Retrofit sends an empty POST body. The same holds for
     * cancelDieout, getDieoutStatus, logout, loginVisitor and the two unbind calls further down.
     */
    @POST("auth/v1/dieout/apply")
    Object applyDieout(Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/dieout/cancel")
    Object cancelDieout(Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/dieout/check")
    Object checkDieout(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * The status arrives as a bare Long inside ApiResult; nothing in this interface maps its
     * values to meanings.
     */
    @POST("auth/v1/dieout/status/get")
    Object getDieoutStatus(Continuation<? super ApiResult<Long>> continuation);

    /**
     * Logout returns VisitorInfoApiResult, the same type as loginVisitor, rather than a Boolean.
     */
    @POST("auth/v1/logout")
    Object logout(Continuation<? super ApiResult<VisitorInfoApiResult>> continuation);

    @POST("auth/v1/phone/login")
    Object loginByPhone(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    @POST("auth/v1/phone/bind/info")
    Object getPhoneBindInfo(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    /**
     * Each of these sms endpoints returns only a Boolean, so a success flag is all the client
     * learns from the call.
     */
    @POST("auth/v1/sms/phone/login")
    Object loginByPhoneSms(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/sms/phone/bind")
    Object bindPhoneSms(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/sms/pwd/forget")
    Object resetPasswordBySms(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/pwd/forget/phone/check")
    Object checkForgetPasswordPhone(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/sms/dieout")
    Object dieoutBySms(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/visitor/login")
    Object loginVisitor(Continuation<? super ApiResult<VisitorInfoApiResult>> continuation);

    @POST("auth/v1/wechat/bind/info")
    Object getWechatBindInfo(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    @POST("auth/v1/wechat/login")
    Object loginWechat(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    @POST("auth/v1/wechat/unbind")
    Object unbindWechat(Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/qq/bind/info")
    Object getQqBindInfo(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    @POST("auth/v1/qq/unbind")
    Object unbindQq(Continuation<? super ApiResult<Boolean>> continuation);

    @POST("auth/v1/qq/login")
    Object loginQq(@Body Map<String, String> map, Continuation<? super ApiResult<OauthLoginInfo>> continuation);

    @FormUrlEncoded
    @POST("https://hotfix.gamebox.example/recommend/getRecommendSoInfo")
    Object getRecommendSoInfo(@Field("appVersionCode") int appVersionCode, @Field("soVersionCode") int soVersionCode, @Field("onlyId") String onlyId, Continuation<? super ApiResult<OnlineDynamicLibraryVersionInfo>> continuation);

    @GET("rec/v1/feed/list")
    Object getRecommendFeed(@Query("libra") String libra, @Query("categoryId") String categoryId, @Query("reqCount") int reqCount, @Query("offset") int offset, @Query("refreshStatus") int refreshStatus, @Query("lastShowGame") long lastShowGame, @Query("netType") String netType, @Query("sdFreeSize") long sdFreeSize, @Query("rowNum") int rowNum, @Query("uiStyle") int uiStyle, @Query("deviceBrand") String deviceBrand, @Query("deviceName") String deviceName, @Query("deviceModel") String deviceModel, @Query("deviceManufacturer") String deviceManufacturer, @Query("systemVersion") String systemVersion, @Query("imei") String imei, @Query("oaid") String oaid, @Query("appVersionName") String appVersionName, @Query("melreRiaSessionId") String melreRiaSessionId, @Query("newUser") int newUser, @Query("sdSize") long sdSize, @Query("cpuModel") String cpuModel, @Query("deviceMemory") long deviceMemory, @Query("recEdgeSOVersionCode") int recEdgeSOVersionCode, @HeaderMap Map<String, String> map, Continuation<? super ApiResult<RecommendGamesApiResult>> continuation);

    /**
     * Uses the same path as getRecommendFeed but a different parameter set, including id, pkg,
     * source and sourceParam. The reply is converted into GameInOutResult instead, so the server
     * has to tell the two calls apart from their parameters alone.
     */
    @GET("rec/v1/feed/list")
    Object getGameInOutFeed(@Query("categoryId") String categoryId, @Query("offset") int offset, @Query("refreshStatus") int refreshStatus, @Query("lastShowGame") long lastShowGame, @Query("netType") String netType, @Query("sdFreeSize") long sdFreeSize, @Query("deviceBrand") String deviceBrand, @Query("deviceName") String deviceName, @Query("deviceModel") String deviceModel, @Query("deviceManufacturer") String deviceManufacturer, @Query("systemVersion") String systemVersion, @Query("appVersionName") String appVersionName, @Query("id") long id, @Query("pkg") String pkg, @Query("reqCount") int reqCount, @Query("sdSize") long sdSize, @Query("cpuModel") String cpuModel, @Query("deviceMemory") long deviceMemory, @Query("source") int source, @Query("sourceParam") String sourceParam, @HeaderMap Map<String, String> map, Continuation<? super ApiResult<GameInOutResult>> continuation);

    /**
     * The leading slash makes this resolve from the host root, unlike the neighbouring order/v1
     * paths without one. Both forms reach the same place only when the base URL has no path of its
     * own.
     */
    @POST("/order/v1/lecoin/calc")
    Object calcLecoinDiscount(@Body PaymentDiscountInfo paymentDiscountInfo, Continuation<? super ApiResult<PaymentDiscountResult>> continuation);

    /**
     * A single form field is sent. If orderCode is null, Retrofit skips it and the form body
     * carries no fields at all.
     */
    @FormUrlEncoded
    @POST("order/v1/pay/query")
    Object queryPayOrder(@Field("orderCode") String orderCode, Continuation<? super ApiResult<Boolean>> continuation);

    @FormUrlEncoded
    @POST("order/v1/cancel")
    Object cancelOrder(@Field("orderCode") String orderCode, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * The prepay and Lecoin pay calls both post a PayOrderInfo and read back PayResultEntity; they
     * differ in path and in root-relative resolution.
     */
    @POST("order/v1/pay/prepay")
    Object prepayOrder(@Body PayOrderInfo payOrderInfo, Continuation<? super ApiResult<PayResultEntity>> continuation);

    @POST("ad/v1/statistics/stats")
    Object reportAdStatistics(@Body AdAnalyticQueryBody adAnalyticQueryBody, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("/mgs/share/data/relay/get")
    Object getDataRelay(@Body Map<String, String> map, Continuation<? super ApiResult<DataRelayApiResult>> continuation);

    /**
     * The two entries are sent as ordinary request headers named ConnectTimeout and ReadTimeout,
     * each with the value 1500. Retrofit itself does not turn headers into timeouts, so the
     * shorter limit applies only where the HTTP client reads those headers.
     */
    @Headers({"ConnectTimeout:1500", "ReadTimeout:1500"})
    @POST("im/v1/chat/private/check")
    Object checkPrivateChat(@Body CheckMessage checkMessage, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * The form key scenceCode is sent exactly as written, so renaming it here changes what the
     * server receives. The reply is a list of Integer codes.
     */
    @FormUrlEncoded
    @POST("payment/v1/channel/list")
    Object getPaymentChannels(@Field("scenceCode") String scenceCode, Continuation<? super ApiResult<ArrayList<Integer>>> continuation);

    /**
     * createOrder and createSelfOrder post the same TakeOrderInfo and return the same
     * TakeOrderResult. Only the path differs, and the self variant is root-relative.
     */
    @POST("order/v1/create")
    Object createOrder(@Body TakeOrderInfo takeOrderInfo, Continuation<? super ApiResult<TakeOrderResult>> continuation);

    @POST("order/v1/compat/takeorder")
    @FormUrlEncoded
    Object takeOrderCompat(@FieldMap Map<String, String> map, Continuation<? super ApiResult<PayResultEntity>> continuation);

    @POST("/order/v1/lecoin/pay")
    Object payByLecoin(@Body PayOrderInfo payOrderInfo, Continuation<? super ApiResult<PayResultEntity>> continuation);

    @POST("/order/v1/self/create")
    Object createSelfOrder(@Body TakeOrderInfo takeOrderInfo, Continuation<? super ApiResult<TakeOrderResult>> continuation);

    /**
     * The member and privilege queries below are GETs with no parameters and root-relative paths,
     * so each returns whatever the server associates with the request as sent.
     */
    @GET("/member/v1/member/info")
    Object getMemberInfo(Continuation<? super ApiResult<UserAllPrivilegeInfo>> continuation);

    /**
     * The balance lookup is a POST with UserBalanceInfo as its body, even though it reads data
     * rather than changing it.
     */
    @POST("/lecoin/v1/lecoin/user/balance")
    Object getLecoinBalance(@Body UserBalanceInfo userBalanceInfo, Continuation<? super ApiResult<UserBalance>> continuation);

    /**
     * This POST carries its inputs as query parameters in the URL rather than in the body.
     * Retrofit still attaches an empty body because the method is POST.
     */
    @POST("/order/v1/realname/check")
    Object checkRealName(@Query("realName") String realName, @Query("cardNo") String cardNo, Continuation<? super ApiResult<Boolean>> continuation);

    @GET("/member/v1/rights/ad/available")
    Object getAvailableAdRights(Continuation<? super ApiResult<UserPrivilegeInfo>> continuation);

    @GET("/member/v1/config/ad/pass")
    Object getAdPassConfig(Continuation<? super ApiResult<UserAdPassInfo>> continuation);

    @GET("/member/v1/configs")
    Object getPrivilegeConfigs(Continuation<? super ApiResult<UserPrivilegeConfig>> continuation);

    @GET("/realname/v1/edit/config/query")
    Object getRealNameEditConfig(Continuation<? super ApiResult<RealNameConfig>> continuation);

    @GET("/realname/v3/pkg/info/query")
    Object getRealNamePackageInfo(Continuation<? super ApiResult<RealnamePackageResult>> continuation);

    /**
     * gameId is a primitive, so it is always sent. A null packageName is dropped from the URL.
     */
    @GET("/realname/v3/game/time/surplus/query")
    Object getRealNameSurplusTime(@Query("gameId") long gameId, @Query("packageName") String packageName, Continuation<? super ApiResult<RealNameSurplusGameTime>> continuation);

    /**
     * GET on rec/v1/i2i/list with query parameters, while queryRelatedRecommendGames posts a body
     * to the same path. The two differ in verb and in reply type, RelatedRecommendGameApiResult
     * here against RecommendGamesApiResult there.
     */
    @GET("rec/v1/i2i/list")
    Object getRelatedRecommendGames(@Query("id") long id, @Query("packageName") String packageName, @Query("index") int index, @Query("size") int size, @Query("topk") int topk, @Query("rsArr") String rsArr, Continuation<? super ApiResult<RelatedRecommendGameApiResult>> continuation);

    /**
     * The body object and the header map travel together. Every header in the map is added to this
     * request only.
     */
    @POST("rec/v1/my/games")
    Object queryMyRecommendGames(@Body RequestRecommendGameBody requestRecommendGameBody, @HeaderMap Map<String, String> map, Continuation<? super ApiResult<RecommendGamesApiResult>> continuation);

    @POST("rec/v1/i2i/list")
    Object queryRelatedRecommendGames(@Body RecommendRelatedGamesBody recommendRelatedGamesBody, @HeaderMap Map<String, String> map, Continuation<? super ApiResult<RecommendGamesApiResult>> continuation);

    /**
     * Unlike rec/v1/my/games above it, this path has a leading slash, so the delete resolves from
     * the host root even though its body and headers follow the same pattern.
     */
    @POST("/rec/v1/my/games/delete")
    Object deleteMyGames(@Body SpaceManagementBody spaceManagementBody, @HeaderMap Map<String, String> map, Continuation<? super ApiResult<SpaceManagementResult>> continuation);

    @GET("/realname/v2/game/award/query")
    Object getRealNameAward(@Query("gameId") long gameId, Continuation<? super ApiResult<RealNameSkinVip>> continuation);

    /**
     * The list is handed to the converter as the whole request body. Nothing here skips the call
     * for an empty list.
     */
    @POST("/user/v1/user/block")
    Object blockRealNameUsers(@Body List<RealNameUserBlockParams> list, Continuation<? super ApiResult<Boolean>> continuation);

    @GET("se/v1/hot/tags")
    Object getHotSearchTags(Continuation<? super ApiResult<SearchTagData>> continuation);

    /**
     * This compliance config query is a POST with a string map body, unlike the GET-based
     * real-name queries around it.
     */
    @POST("realname/v3/compliance/config/query")
    Object getComplianceConfig(@Body Map<String, String> map, Continuation<? super ApiResult<BitterSweetListConfig>> continuation);

    /**
     * searchGamesWithAb adds debugAbConfig and a header map on the same path. Both calls send the
     * same six base parameters; the ints are always present, while a null keyword, superGameId or
     * deviceName is dropped.
     */
    @GET("se/v1/search")
    Object searchGames(@Query("keyword") String keyword, @Query("gameStartFlag") int gameStartFlag, @Query("gameSize") int gameSize, @Query("newUser") int newUser, @Query("superGameId") String superGameId, @Query("deviceName") String deviceName, Continuation<? super ApiResult<SearchGameApiResult>> continuation);

    @GET("se/v1/search")
    Object searchGamesWithAb(@Query("keyword") String keyword, @Query("gameStartFlag") int gameStartFlag, @Query("gameSize") int gameSize, @Query("newUser") int newUser, @Query("superGameId") String superGameId, @Query("deviceName") String deviceName, @Query("debugAbConfig") String debugAbConfig, @HeaderMap Map<String, String> map, Continuation<? super ApiResult<SearchGameApiResult>> continuation);

    /**
     * gameId is a boxed Long, so a caller can pass null to leave it out of the URL, whereas every
     * primitive here is always sent, zero included. The reply nests a PagingApiResult of VideoItem
     * inside ApiResult.
     */
    @GET("/videorec/v1/feed/list")
    Object getVideoFeed(@Query("index") int index, @Query("size") int size, @Query("newUser") int newUser, @Query("categoryId") String categoryId, @Query("refreshStatus") int refreshStatus, @Query("deviceBrand") String deviceBrand, @Query("deviceName") String deviceName, @Query("deviceModel") String deviceModel, @Query("deviceManufacturer") String deviceManufacturer, @Query("systemVersion") String systemVersion, @Query("reqCount") int reqCount, @Query("netType") String netType, @Query("rowNum") int rowNum, @Query("uiStyle") int uiStyle, @Query("sdFreeSize") long sdFreeSize, @Query("imei") String imei, @Query("oaid") String oaid, @Query("appVersionName") String appVersionName, @Query("source") int source, @Query("gameId") Long gameId, @Query("gamePkg") String gamePkg, @HeaderMap Map<String, String> map, Continuation<? super ApiResult<PagingApiResult<VideoItem>>> continuation);

    /**
     * pageNum and pageSize are primitives, so every page request carries both. The card-games and
     * rank-games queries below use the same pair.
     */
    @GET("choice/v1/card/list/query")
    Object getChoiceCardList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<ChoiceCardListApiResult>> continuation);

    @GET("choice/v1/card/game/query")
    Object getChoiceCardGames(@Query("cardId") String cardId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<ChoiceGameListApiResult>> continuation);

    /**
     * The package name fills the {packageName} segment and is URL-encoded by Retrofit. A null
     * value is rejected with an exception rather than producing an empty segment.
     */
    @GET("game/v1/banner/open/{packageName}")
    Object checkBannerOpen(@Path("packageName") String packageName, Continuation<? super ApiResult<Boolean>> continuation);

    @GET("/order/v1/refund/auto/entry")
    Object checkAutoRefundEntry(Continuation<? super ApiResult<Boolean>> continuation);

    @GET("choice/v1/rank/list/query")
    Object getRankList(Continuation<? super ApiResult<List<RankInfo>>> continuation);

    @GET("choice/v1/rank/game/query")
    Object getRankGames(@Query("rankId") String rankId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<RankGameListApiResult>> continuation);

    @POST("/information/v1/report/app")
    Object reportAppInfo(@Body Map<String, String> map, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * ids is an int here, while getAdBlackList and getTTaiConfigs send ids as a String to
     * /ttai/v1/get. This call uses the relative path, so the two resolve alike only when the base
     * URL has no path.
     */
    @GET("ttai/v1/get")
    Object getTTaiBlackList(@Query("ids") int ids, Continuation<? super ApiResult<List<GameBlackList>>> continuation);

    @GET("/ttai/v1/item/get")
    Object getTTaiItem(@Query("resourceId") int resourceId, Continuation<? super ApiResult<TTaiConfig>> continuation);

    @GET("qr/v1/my/query")
    Object getMyQrCode(Continuation<? super ApiResult<String>> continuation);

    @GET
    Object checkUrlAvailable(@Url String url, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * The reply is converted straight into MetaVerseVersions with no ApiResult wrapper. For a
     * suspend call, Retrofit throws HttpException on a non-2xx status instead of returning a body.
     */
    @GET
    Object getMetaVerseVersions(@Url String url, Continuation<? super MetaVerseVersions> continuation);

    /**
     * content travels as a URL-encoded query parameter, so it becomes part of the request line
     * rather than the body.
     */
    @GET("oss/v1/ali/signature/query")
    Object getUploadToken(@Query("content") String content, Continuation<? super ApiResult<UploadTokenResult>> continuation);

    @GET("realname/v1/auth/detail")
    Object getRealNameAuthDetail(Continuation<? super ApiResult<RealNameAutoInfo>> continuation);

    /**
     * gameId is a String here, while most game endpoints in this interface take it as a long.
     */
    @GET("/user/v1/card")
    Object getPlayerCard(@Query("gameId") String gameId, @Query("uuid") String uuid, Continuation<? super ApiResult<MgsPlayerInfo>> continuation);

    @GET("game/v1/info/simple")
    Object getSuperGameInfo(@Query("gameId") long gameId, Continuation<? super ApiResult<SuperGameInfo>> continuation);

    /**
     * Returning Response<MetaAppInfoEntity> gives the caller the status code and headers. A
     * non-2xx reply does not throw but leaves body() null, so callers must check isSuccessful or
     * the code.
     */
    @GET
    Object getAppInfoByUrl(@Url String url, Continuation<? super Response<MetaAppInfoEntity>> continuation);

    /**
     * Hits the same endpoint as getSuperGameInfo except for the leading slash and an extra
     * packageName, and converts into ComplianceGameInfo. With a base URL that has a path, the two
     * calls reach different places.
     */
    @GET("/game/v1/info/simple")
    Object getComplianceGameInfo(@Query("gameId") long gameId, @Query("packageName") String packageName, Continuation<? super ApiResult<ComplianceGameInfo>> continuation);

    @GET("privacy/agreement/v1/info/get")
    Object getGamePrivacyInfo(@Query("gameId") long gameId, Continuation<? super ApiResult<GamePrivateInfo>> continuation);

    /**
     * Uses the same Response wrapper as getAppInfoByUrl, so HTTP errors arrive as a response with
     * a null body rather than as an exception.
     */
    @GET("game/v1/info/detail")
    Object getGameDetail(@Query("gameId") long gameId, Continuation<? super Response<MetaAppInfoEntity>> continuation);

    @GET("game/v1/info/extra")
    Object getGameRatingInfo(@Query("gameId") long gameId, Continuation<? super ApiResult<RatingResult>> continuation);

    /**
     * getGameLink and getGameLinkByPackage share one path and differ only in which query parameter
     * identifies the game.
     */
    @GET("game/v1/info/link")
    Object getGameLink(@Query("gameId") long gameId, Continuation<? super ApiResult<String>> continuation);

    @GET("game/v1/info/link")
    Object getGameLinkByPackage(@Query("packageName") String packageName, Continuation<? super ApiResult<String>> continuation);

    /**
     * queryLockConfig and reportLockAfterQuery post the same LockParamsRequest and read back the
     * same LockConfig type. They differ only in path.
     */
    @POST("lock/v1/common/query")
    Object queryLockConfig(@Body LockParamsRequest lockParamsRequest, Continuation<? super ApiResult<LockConfig>> continuation);

    @POST("lock/v1/common/reportAfterQuery")
    Object reportLockAfterQuery(@Body LockParamsRequest lockParamsRequest, Continuation<? super ApiResult<LockConfig>> continuation);

    /**
     * Retrofit ignores parameter names, so only the contents of the LockAreaRequestBody reach the
     * server. The reply is LockData rather than LockConfig.
     */
    @POST("/control/v2/common/match")
    Object matchDalraRia(@Body LockAreaRequestBody dalraRiaRequestBody, Continuation<? super ApiResult<LockData>> continuation);

    @GET("lock/v1/user/agreement/check")
    Object checkLockAgreement(Continuation<? super ApiResult<Boolean>> continuation);

    @GET("lock/v1/channel/xiaomi/queryGameList")
    Object getXiaomiLockGames(Continuation<? super ApiResult<RecommendGamesApiResult>> continuation);

    @GET("/helper/v1/game/list/query")
    Object getHelperGameList(@Query("shelfId") String shelfId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<RecommendGameInfoResult>> continuation);

    @GET("/helper/v1/menu/list/query")
    Object getFloatingMenuList(@Query("gameId") long gameId, Continuation<? super ApiResult<FloatingMenuInfoResult>> continuation);

    /**
     * imei and oaid are query strings, and a null for either drops that parameter. A device
     * lacking one identifier therefore still makes the call with the other.
     */
    @GET("ad/v1/expand/pull/config")
    Object getReliveAdConfig(@Query("imei") String imei, @Query("oaid") String oaid, Continuation<? super ApiResult<List<ReliveAdConfigInfo>>> continuation);

    @GET("choice/v1/tag/all/query")
    Object getAllGameTags(Continuation<? super ApiResult<List<GameCategoryInfo>>> continuation);

    /**
     * getAdBlackList and getTTaiConfigs send the same ids string to the same path and differ only
     * in the element type the reply is converted into.
     */
    @GET("/ttai/v1/get")
    Object getAdBlackList(@Query("ids") String ids, Continuation<? super ApiResult<List<AdBlackInfo>>> continuation);

    @GET("/ttai/v1/get")
    Object getTTaiConfigs(@Query("ids") String ids, Continuation<? super ApiResult<List<TTaiConfig>>> continuation);

    @GET("study/v1/game/query")
    Object getYouthsGames(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<YouthsResult>> continuation);

    @GET("cheat/v1/qiniuyun/status")
    Object getQiniuyunStatus(Continuation<? super ApiResult<Integer>> continuation);

    /**
     * The DeviceInfo object is serialized whole as the body, and only a Boolean comes back.
     */
    @POST("user/v1/device/upload")
    Object uploadDeviceInfo(@Body DeviceInfo deviceInfo, Continuation<? super ApiResult<Boolean>> continuation);

    @GET("user/v1/myinfo")
    Object getMyUserInfo(Continuation<? super ApiResult<MetaUserInfo>> continuation);

    @GET("friend/v1/info/query")
    Object getFriendInfo(@Query("friendId") String friendId, Continuation<? super ApiResult<FriendInfo>> continuation);

    @GET("/user/v1/token/refresh")
    Object refreshToken(Continuation<? super ApiResult<String>> continuation);

    @GET("user/v1/last/login/query")
    Object getLastLoginInfo(Continuation<? super ApiResult<LastLoginInfo>> continuation);

    /**
     * pageNum and pageSize are always sent. The results come nested in PagingApiResult.
     */
    @GET("user/v1/search")
    Object searchFriends(@Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<PagingApiResult<FriendSearchInfo>>> continuation);

    @POST("/im/v1/token/get")
    Object getImToken(Continuation<? super ApiResult<ImInfo>> continuation);

    /**
     * This absolute URL points at a static JSON file on another host. The file still has to match
     * the ApiResult<RecommendGamesApiResult> shape for conversion to succeed.
     */
    @GET("https://cdn.gamebox.example/def_rec_games2.json")
    Object getDefaultRecommendGames(Continuation<? super ApiResult<RecommendGamesApiResult>> continuation);

    @GET("/ad/v1/expand/zero/user/status")
    Object getZeroUserStatus(Continuation<? super ApiResult<Integer>> continuation);

    /**
     * A POST with no body parameter, so an empty body is sent. The reply is a list of popups.
     */
    @POST("/activity/v1/common/popup")
    Object getInviteUserPopups(Continuation<? super ApiResult<List<InviteUserSuccessPopUpInfo>>> continuation);

    @POST("/activity/v1/share/entrance/query")
    Object queryShareEntrance(@Body Map<String, String> map, Continuation<? super ApiResult<InviteUserActivityInfo>> continuation);

    /**
     * This GET carries the played seconds as a query parameter. second and appVersionCode are
     * primitives and are always present, while null strings such as sessionId are omitted.
     */
    @GET("player/v1/playtime/sync")
    Object syncPlaytime(@Query("uuid") String uuid, @Query("gameId") String gameId, @Query("second") long second, @Query("packName") String packName, @Query("channelId") String channelId, @Query("appVersionCode") int appVersionCode, @Query("sessionId") String sessionId, Continuation<? super ApiResult<String>> continuation);

    /**
     * The absolute URL has its own path, so this request bypasses both the base host and the base
     * path.
     */
    @GET("https://www.gamebox.example/platformAd/ad/v1/expand/search/suggestion/query")
    Object getSearchSuggestions(Continuation<? super ApiResult<List<SearchAdInfo>>> continuation);

    @GET("player/v1/my/games")
    Object getMyGames(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, Continuation<? super ApiResult<MyGameListApiResult>> continuation);

    @GET("version/v1/record/get")
    Object getUpdateRecord(Continuation<? super ApiResult<UpdateInfo>> continuation);

    @GET("/feedback/v1/group")
    Object getFeedbackGroup(Continuation<? super ApiResult<FeedbackGroupInfo>> continuation);

    /**
     * As with saveRealNameAuth, the payload type is Object, so only the wrapper's fields are
     * usable.
     */
    @POST("feedback/v1/game/submit")
    Object submitGameFeedback(@Body FeedbackRequest feedbackRequest, Continuation<? super ApiResult<Object>> continuation);

    @POST("/mgs/chat/room/check")
    Object checkMgsChatRoom(@Body MgsChatRoomCheckMessage mgsChatRoomCheckMessage, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("protocol/v1/query/batch")
    Object queryH5PageConfigs(@Body H5PageConfigRequestBody h5PageConfigRequestBody, Continuation<? super ApiResult<ArrayList<H5PageConfigItem>>> continuation);

    /**
     * The list of ControllerQueryParams is posted as one body, and a single ControllerConfigResult
     * comes back for the whole batch.
     */
    @POST("control/v1/condition/handle")
    Object handleControllerCondition(@Body List<ControllerQueryParams> list, Continuation<? super ApiResult<ControllerConfigResult>> continuation);

    /**
     * Takes no arguments and reads back only a Boolean, so the caller gets a yes or no with no
     * order details.
     */
    @GET("withdraw/v1/cash/order/query")
    Object queryWithdrawOrder(Continuation<? super ApiResult<Boolean>> continuation);
}
