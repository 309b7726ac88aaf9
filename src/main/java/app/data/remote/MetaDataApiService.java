/*
 * Declares one contract for loading and updating app data: game details, recommendations, search,
 * payment orders, real-name and parental checks, user privileges, friends and IM conversations.
 * Most methods end in a Continuation and are Kotlin suspend functions. Some complete with a
 * DataResult or a bare value. Others complete with a Flow that the caller must then collect. A
 * smaller group returns a value or a Flow at once without suspending, and the IM conversation
 * calls send their data to a Function1 callback. The interface declares no shared state and no
 * required call order.
 */
package app.data.remote;

import app.data.common.info.model.config.RemoteConfigInfo;
import app.data.base.BaseState;
import app.account.storage.AppKvStore;
import app.download.callback.OnlineDynamicLibraryVersionInfo;
import app.db.legacy.LegacyUserInfoEntity;

import com.google.gson.JsonArray;
import com.ly123.tes.mgs.metacloud.message.MetaConversation;
import com.ly123.tes.mgs.metacloud.model.Conversation;
import com.ly123.tes.mgs.metacloud.model.PagingResult;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.box.ad.relive.model.GameBlackList;
import com.meta.box.ad.relive.model.ReliveAdConfigInfo;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.data.base.DataResult;
import com.meta.box.data.base.PagingApiResult;
import com.meta.box.data.model.AdAnalyticQueryBody;
import com.meta.box.data.model.DataRelayApiResult;
import com.meta.box.data.model.DeviceInfo;
import com.meta.box.data.model.FeedbackGroupInfo;
import com.meta.box.data.model.H5PageConfigItem;
import com.meta.box.data.model.H5PageConfigRequestBody;
import com.meta.box.data.model.LockConfig;
import com.meta.box.data.model.LoginInfo;
import com.meta.box.data.model.MetaNumberBindPhoneResult;
import com.meta.box.data.model.MetaSimpleUserEntity;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.data.model.MyGameInfoEntity;
import com.meta.box.data.model.MyPlayedGame;
import com.meta.box.data.model.SpaceManagementBody;
import com.meta.box.data.model.SpaceManagementResult;
import com.meta.box.data.model.UpdateInfo;
import com.meta.box.data.model.UploadTokenResult;
import com.meta.box.data.model.VisitorInfoApiResult;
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
import com.meta.box.data.model.gameassistant.FloatingMenuInfo;
import com.meta.box.data.model.gameassistant.RecommendGameInfoResult;
import com.meta.box.data.model.im.FriendSearchInfo;
import com.meta.box.data.model.im.ImInfo;
import com.meta.box.data.model.im.ImUpdate;
import com.meta.box.data.model.inviteuser.InviteUserActivityInfo;
import com.meta.box.data.model.inviteuser.InviteUserSuccessPopUpInfo;
import com.meta.box.data.model.lockarea.LockAreaRequestBody;
import com.meta.box.data.model.lockarea.LockData;
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage;
import com.meta.box.data.model.parental.GameCategoryInfo;
import com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo;
import com.meta.box.data.model.parental.ParentModelParams;
import com.meta.box.data.model.parental.ParentalModelQueryEntity;
import com.meta.box.data.model.pay.PayResultEntity;
import com.meta.box.data.model.pay.PaymentDiscountInfo;
import com.meta.box.data.model.pay.PaymentDiscountResult;
import com.meta.box.data.model.pay.TakeOrderInfo;
import com.meta.box.data.model.pay.TakeOrderResult;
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
import com.meta.box.data.model.realname.RealNameConfig;
import com.meta.box.data.model.realname.RealNameSkinVip;
import com.meta.box.data.model.realname.RealNameSurplusGameTime;
import com.meta.box.data.model.realname.RealNameUserBlockParams;
import com.meta.box.data.model.realname.RealnamePackageResult;
import com.meta.box.data.model.recommend.RecommendGamesApiResult;
import com.meta.box.data.model.recommend.RelatedRecommendGameApiResult;
import com.meta.box.data.model.search.SearchAdInfo;
import com.meta.box.data.model.search.SearchGameApiResult;
import com.meta.box.data.model.search.SearchTagData;
import com.meta.box.data.model.ttai.TTaiConfig;
import com.meta.box.data.model.video.VideoItem;
import com.meta.box.data.model.youths.YouthsResult;
import com.meta.box.function.lock.LockParamsRequest;

import retrofit2.http.Body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * From Kotlin, every method whose last parameter is a Continuation is called as a suspend
 * function. A Java caller must pass the Continuation itself and treat the returned Object as
 * either the finished value or kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED; in the second
 * case the value arrives later through resumeWith. Wildcards such as ? super DataResult<? extends
 * List<String>> let an implementation resume with a narrower element or list type than the caller
 * asked for.
 */
public interface MetaDataApiService {
    /**
     * Each map value is a Gson JsonArray, so one key can carry several JSON elements, and the
     * answer is a single flat list of strings. fetchJsonTagList has exactly the same parameter and
     * result types, so the compiler cannot catch a call to the wrong one.
     */
    Object queryTagsByJson(HashMap<String, JsonArray> hashMap, Continuation<? super DataResult<? extends List<String>>> continuation);

    /**
     * Two steps are needed: await the call to get the Flow, then collect that Flow to receive the
     * list. Nothing reaches the caller between these steps.
     */
    Object getRankInfoList(Continuation<? super Flow<? extends DataResult<? extends List<RankInfo>>>> continuation);

    /**
     * The payload is DataResult<? extends Object>, so a caller can learn success or failure but
     * gets no typed value to read.
     */
    Object submitIdentityDetails(String first, String second, String third, String fourth, Continuation<? super DataResult<? extends Object>> continuation);

    Object getUserPrivilegeConfig(Continuation<? super Flow<DataResult<UserPrivilegeConfig>>> continuation);

    Object getUserAllPrivilegeInfo(Continuation<? super Flow<DataResult<UserAllPrivilegeInfo>>> continuation);

    /**
     * Completes with Unit, so the caller learns only that the work finished. A failure resumes the
     * Continuation with an exception instead of a value.
     */
    Object clearLocalCache(Continuation<? super Unit> continuation);

    /**
     * fetchTimestampMap, fetchStringTimestamps and fetchServerTimes share this exact signature, a
     * Map<String, Long> in and a DataResult<String> out. Because their types are identical, the
     * method name alone decides which one runs.
     */
    Object fetchServerClock(Map<String, Long> map, Continuation<? super DataResult<String>> continuation);

    /**
     * The flow may emit any subtype of BaseState, so collectors must check the concrete type of
     * each emission. The other methods that return Flow<? extends BaseState> use the same emission
     * type.
     */
    Object loadGroupData(Continuation<? super Flow<? extends BaseState>> continuation);

    Object isNameRegistered(String name, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    /**
     * Both the numeric game id and the package name are passed. This lets an implementation match
     * on either one or on both.
     */
    Object getComplianceGameInfo(long gameId, String packageName, Continuation<? super DataResult<ComplianceGameInfo>> continuation);

    /**
     * The key selects what to load, and page and pageSize choose the slice. The whole page arrives
     * as one RecommendGameInfoResult inside a single DataResult.
     */
    Object getRecommendGameInfo(String key, int page, int pageSize, Continuation<? super Flow<DataResult<RecommendGameInfoResult>>> continuation);

    /**
     * processPayResult accepts a DataResult<TakeOrderResult>, which is exactly the item type this
     * flow emits. An emitted item can therefore be handed on unchanged to get a PayResultEntity
     * flow.
     */
    Object createTakeOrder(TakeOrderInfo takeOrderInfo, Continuation<? super Flow<DataResult<TakeOrderResult>>> continuation);

    Object getChoiceGameList(String cardId, int page, int pageSize, Continuation<? super Flow<DataResult<ChoiceGameListApiResult>>> continuation);

    Object getParentalModel(Continuation<? super Flow<DataResult<ParentalModelQueryEntity>>> continuation);

    /**
     * getSimpleUser is the matching read; it takes a uuid and resumes with a bare
     * MetaSimpleUserEntity, not a DataResult.
     */
    Object updateSimpleUser(MetaSimpleUserEntity metaSimpleUserEntity, Continuation<? super Unit> continuation);

    Object queryAdAnalytic(AdAnalyticQueryBody adAnalyticQueryBody, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    /**
     * Returns the Flow straight away without suspending, so calling it needs no coroutine. A
     * coroutine is needed only to collect the flow.
     */
    Flow<DataResult<Boolean>> observeBoolPair(String first, String second);

    Object getMetaAppInfoByName(String name, Continuation<? super DataResult<MetaAppInfoEntity>> continuation);

    Object fetchTimestampMap(Map<String, Long> map, Continuation<? super DataResult<String>> continuation);

    /**
     * vid is a boxed Long and keyword is a reference, so both can be null, while the six int
     * parameters always carry a number. loadMore is passed together with page and limit rather
     * than taking their place.
     */
    Object getVideoItemPage(boolean loadMore, int limit, int page, int categoryId, int typeId, int classId, int sort, Long vid, String keyword,
            Continuation<? super Flow<DataResult<PagingApiResult<VideoItem>>>> continuation);

    Object getDataRelayResult(Continuation<? super Flow<DataResult<DataRelayApiResult>>> continuation);

    Object getMetaAppInfo(long gameId, Continuation<? super Flow<DataResult<MetaAppInfoEntity>>> continuation);

    /**
     * The suspend call completes with Unit. Any ImUpdate reaches the caller only through the
     * callback, and the conversation is identified by its ConversationType together with targetId.
     */
    Object subscribeImConversation(Conversation.ConversationType conversationType, String targetId, Function1<? super ImUpdate, Unit> callback, Continuation<? super Unit> continuation);

    Object checkBooleanByName(String name, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object getTTaiConfig(int resourceId, Continuation<? super Flow<DataResult<TTaiConfig>>> continuation);

    Object clearConversation(Conversation.ConversationType conversationType, String targetId, Function1<? super ImUpdate, Unit> callback, Continuation<? super Unit> continuation);

    /**
     * Pages of MetaConversation come back through the callback as a PagingResult, not through the
     * Continuation, which carries only Unit.
     */
    Object loadConversationPage(String key, Function1<? super PagingResult<List<MetaConversation>>, Unit> callback, Continuation<? super Unit> continuation);

    Object checkLoginStatus(Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object loadGroupDataByKey(String key, Continuation<? super Flow<? extends BaseState>> continuation);

    /**
     * Emits bare ArrayLists with no DataResult around them, so a failure cannot arrive as a
     * DataResult value. Collectors must handle the flow's own exception path, and refresh is
     * passed with the request body.
     */
    Flow<ArrayList<H5PageConfigItem>> fetchH5PageConfigs(boolean refresh, H5PageConfigRequestBody h5PageConfigRequestBody);

    Object getInviteUserPopUps(Continuation<? super Flow<? extends DataResult<? extends List<InviteUserSuccessPopUpInfo>>>> continuation);

    /**
     * This lookup resumes with the entity itself, while getMetaAppInfoByName and getAppInfoById
     * wrap it in a DataResult and getMetaAppInfo and getMetaAppInfoByTag deliver a Flow. Callers
     * pick the variant whose result shape they can handle.
     */
    Object getMetaAppInfoByKey(String key, Continuation<? super MetaAppInfoEntity> continuation);

    /**
     * timeStamp is a long passed with each page request. getRecommendGamesByType takes an int type
     * in place of the String key.
     */
    Object getRecommendGamesPage(int page, int pageSize, long timeStamp, String key, Continuation<? super Flow<DataResult<RecommendGamesApiResult>>> continuation);

    Object getVisitorInfo(Continuation<? super Flow<DataResult<VisitorInfoApiResult>>> continuation);

    Flow<DataResult<String>> observeStringResult();

    /**
     * progress is a float, and the entity itself identifies the app. No separate id is passed.
     */
    Object updatePlayProgress(MetaAppInfoEntity metaAppInfoEntity, float progress, Continuation<? super Unit> continuation);

    Object getBitterSweetListConfig(Map<String, String> map, Continuation<? super Flow<DataResult<BitterSweetListConfig>>> continuation);

    Object getFriendList(Continuation<? super DataResult<? extends List<FriendInfo>>> continuation);

    Flow<DataResult<Boolean>> observeBoolByName(String name);

    Object getChoiceCardList(int page, int pageSize, Continuation<? super Flow<DataResult<ChoiceCardListApiResult>>> continuation);

    Object checkStatusByName(String name, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object getRecommendGamesByType(int page, int pageSize, long timeStamp, int type, Continuation<? super Flow<DataResult<RecommendGamesApiResult>>> continuation);

    /**
     * Elements are boxed Integer values inside an ArrayList. The wildcard allows an ArrayList
     * subtype as the payload.
     */
    Object getArrayIntegerList(String key, Continuation<? super Flow<? extends DataResult<? extends ArrayList<Integer>>>> continuation);

    Object getGameBlackList(Continuation<? super DataResult<? extends List<GameBlackList>>> continuation);

    Object fetchGroupStatus(String first, String second, Continuation<? super Flow<? extends BaseState>> continuation);

    Object verifyParentModel(ParentModelParams parentModelParams, Continuation<? super DataResult<Boolean>> continuation);

    /**
     * A plain synchronous boolean read, so it can be called outside a coroutine. The related
     * markSpaceRead does suspend.
     */
    boolean isSpaceLocked(long id);

    Object getSpaceManagement(SpaceManagementBody spaceManagementBody, Continuation<? super DataResult<SpaceManagementResult>> continuation);

    Object fetchStringValue(Continuation<? super DataResult<String>> continuation);

    /**
     * The input is a whole DataResult rather than an unwrapped TakeOrderResult. The implementation
     * therefore receives any failure state from the order step as well.
     */
    Object processPayResult(DataResult<TakeOrderResult> takeOrderResult, Continuation<? super Flow<DataResult<PayResultEntity>>> continuation);

    /**
     * Takes only a page number, with no page size, so the implementation decides how many items
     * make up one page.
     */
    Object getMyGameInfoList(int page, Continuation<? super Flow<? extends DataResult<? extends List<MyGameInfoEntity>>>> continuation);

    Object fetchStringByMap(Map<String, String> map, Continuation<? super Flow<DataResult<String>>> continuation);

    Flow<DataResult<Boolean>> observePairFlag(String first, String second);

    Object verifyRealNameInfo(String first, String second, String third, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object getRealNameConfig(Continuation<? super Flow<DataResult<RealNameConfig>>> continuation);

    Object updateBooleanSetting(String key, boolean value, Continuation<? super DataResult<Boolean>> continuation);

    /**
     * The game is identified by gameId plus packageName, while the three ints, a long time and a
     * String extra are passed in this fixed order. The first, second and third arguments are all
     * int, so swapping two of them still compiles.
     */
    Object reportGameInOut(long gameId, String packageName, int first, int second, long time, int third, String extra,
            Continuation<? super Flow<DataResult<GameInOutResult>>> continuation);

    Object fetchTokenString(Continuation<? super Flow<DataResult<String>>> continuation);

    Object getSuperGameInfo(long gameId, Continuation<? super Flow<DataResult<SuperGameInfo>>> continuation);

    /**
     * Five String-typed arguments surround the long id and int type. Positional swaps among the
     * strings compile silently, so argument order must be checked by hand.
     */
    Object uploadGameInfoString(String first, String second, long id, String third, String fourth, int type, Continuation<? super Flow<DataResult<String>>> continuation);

    Object getRealNameAutoInfo(Continuation<? super DataResult<RealNameAutoInfo>> continuation);

    Object getSimpleUser(String uuid, Continuation<? super MetaSimpleUserEntity> continuation);

    /**
     * Resumes with a boxed Integer count directly, not wrapped in a DataResult or a Flow.
     * getPendingCount has the same shape.
     */
    Object getUnreadCount(Continuation<? super Integer> continuation);

    Object getRankGameListPage(String rankId, int page, int pageSize, Continuation<? super Flow<DataResult<RankGameListApiResult>>> continuation);

    Object getUserBalance(Continuation<? super Flow<DataResult<UserBalance>>> continuation);

    Flow<DataResult<SearchTagData>> observeSearchTags();

    Object getFeedbackGroupInfo(Continuation<? super Flow<DataResult<FeedbackGroupInfo>>> continuation);

    /**
     * searchGamesByKeyword has exactly the same signature. Both take keyword, page and pageSize,
     * then two more Strings, and both resume with a Flow of SearchGameApiResult.
     */
    Object searchGames(String keyword, int page, int pageSize, String first, String second, Continuation<? super Flow<DataResult<SearchGameApiResult>>> continuation);

    Object getYouthsResult(Continuation<? super Flow<DataResult<YouthsResult>>> continuation);

    Object getMetaAppInfoByTag(String tag, Continuation<? super Flow<DataResult<MetaAppInfoEntity>>> continuation);

    Object updateUserNotice(long id, String value, Continuation<? super Unit> continuation);

    /**
     * Emits bare lists without a DataResult and does not suspend. observeMyGameList emits wrapped
     * lists, and observeMyPlayedGames emits wrapped ArrayLists of MyPlayedGame.
     */
    Flow<List<MyGameInfoEntity>> observeMyGameInfoPage(int page, int pageSize);

    Object submitFeedback(FeedbackRequest feedbackRequest, Continuation<? super DataResult<? extends Object>> continuation);

    /**
     * setPrivacyLevel has the same int-in, Unit-out shape. Each completes without returning a
     * value.
     */
    Object updateIntSetting(int value, Continuation<? super Unit> continuation);

    Object fetchGroupDetailPair(String first, String second, Continuation<? super Flow<? extends BaseState>> continuation);

    Object verifyAccountName(String name, Continuation<? super DataResult<Boolean>> continuation);

    Object unsubscribeImConversation(Conversation.ConversationType conversationType, String targetId, Function1<? super ImUpdate, Unit> callback, Continuation<? super Unit> continuation);

    Object getRecommendGamesFlow(Continuation<? super Flow<DataResult<RecommendGamesApiResult>>> continuation);

    Object getSearchAdList(Continuation<? super Flow<? extends DataResult<? extends List<SearchAdInfo>>>> continuation);

    Object getLockConfig(LockParamsRequest lockParamsRequest, Continuation<? super DataResult<LockConfig>> continuation);

    /**
     * The legacy user entity has matching save and delete calls. Each of them takes a whole entity
     * and completes with Unit.
     */
    Object getLegacyUserInfo(Continuation<? super LegacyUserInfoEntity> continuation);

    Object requestGroupAction(String first, String second, Continuation<? super Flow<? extends BaseState>> continuation);

    Object getRealNameSkinVip(long gameId, Continuation<? super DataResult<RealNameSkinVip>> continuation);

    Object updateSettingsMap(Map<String, String> map, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object fetchGroupInfoByName(String name, Continuation<? super Flow<? extends BaseState>> continuation);

    Object setConversationMute(Conversation.ConversationType conversationType, String targetId, boolean mute, Function1<? super ImUpdate, Unit> callback, Continuation<? super Unit> continuation);

    Object checkFeatureEnabled(Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object reportRealNameUserBlock(List<RealNameUserBlockParams> list, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object getMetaUserInfo(Continuation<? super Flow<DataResult<MetaUserInfo>>> continuation);

    Object bindPhoneNumber(String phoneNumber, Continuation<? super Flow<DataResult<MetaNumberBindPhoneResult>>> continuation);

    Object getRecommendGamesList(Continuation<? super DataResult<RecommendGamesApiResult>> continuation);

    /**
     * Results come as a PagingApiResult of FriendSearchInfo. The paging wrapper comes from the
     * payload type, not from this method's own parameters.
     */
    Object searchFriends(String keyword, int page, int pageSize, Continuation<? super Flow<DataResult<PagingApiResult<FriendSearchInfo>>>> continuation);

    /**
     * Returns a primitive int synchronously, so an absent value cannot show up as null.
     * queryLongByName behaves the same way for long.
     */
    int queryIntByName(String name);

    /**
     * Like the other conversation calls, this one takes a ConversationType, a targetId and an
     * ImUpdate callback. The callback is the only channel for results.
     */
    Object sendConversationUpdate(Conversation.ConversationType conversationType, String targetId, Function1<? super ImUpdate, Unit> callback, Continuation<? super Unit> continuation);

    Object checkPrivacyConsent(Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object fetchStringResultById(long id, Continuation<? super Flow<DataResult<String>>> continuation);

    Object verifyPairBool(String first, String second, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object setPrivacyLevel(int level, Continuation<? super Unit> continuation);

    Object getIdentifyParentHelp(Map<String, String> map, Continuation<? super Flow<DataResult<IdentifyParentHelp>>> continuation);

    Object getImInfo(Continuation<? super DataResult<ImInfo>> continuation);

    /**
     * The int type picks which remote config is fetched. The answer is a single RemoteConfigInfo
     * inside a DataResult.
     */
    Object getRemoteConfig(int type, Continuation<? super DataResult<RemoteConfigInfo>> continuation);

    Flow<DataResult<Long>> observeLongResult();

    Object submitParentModel(@Body ParentModelParams parentModelParams, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    /**
     * Like reportGameInOut, the game is named by id and package, followed by three ints and a
     * String extra. The result is a flow of related recommendations.
     */
    Object getRelatedRecommendGames(long gameId, String packageName, int first, int second, int third, String extra,
            Continuation<? super Flow<DataResult<RelatedRecommendGameApiResult>>> continuation);

    Object searchGamesByKeyword(String keyword, int page, int pageSize, String first, String second, Continuation<? super Flow<DataResult<SearchGameApiResult>>> continuation);

    Object getUploadToken(String key, Continuation<? super DataResult<UploadTokenResult>> continuation);

    /**
     * The bound ? extends LoginInfo lets the implementation resume with a subtype of LoginInfo.
     */
    Object getLoginInfo(Continuation<? super DataResult<? extends LoginInfo>> continuation);

    Object getRealnamePackage(Continuation<? super Flow<DataResult<RealnamePackageResult>>> continuation);

    Flow<DataResult<Boolean>> observeFeatureFlag();

    Flow<DataResult<List<MyGameInfoEntity>>> observeMyGameList();

    Object getPayResultByMap(Map<String, String> map, Continuation<? super Flow<DataResult<PayResultEntity>>> continuation);

    Object getGamePrivateInfo(long gameId, Continuation<? super Flow<DataResult<GamePrivateInfo>>> continuation);

    Object requestGroupUpdate(String first, String second, Continuation<? super Flow<? extends BaseState>> continuation);

    /**
     * createPayOrderForType takes the same two arguments in reverse order. Since an int and a
     * TakeOrderInfo can't stand in for each other, swapping the order fails to compile rather than
     * calling the wrong method.
     */
    Object retryPayOrder(TakeOrderInfo takeOrderInfo, int type, Continuation<? super Flow<DataResult<PayResultEntity>>> continuation);

    Object getMgsPlayerInfo(String first, String second, Continuation<? super Flow<DataResult<MgsPlayerInfo>>> continuation);

    Object getUpdateInfo(Continuation<? super Flow<DataResult<UpdateInfo>>> continuation);

    /**
     * A synchronous primitive long read by name. Like queryIntByName, it cannot return null.
     */
    long queryLongByName(String name);

    Object getGameCategoryList(Continuation<? super Flow<? extends DataResult<? extends List<GameCategoryInfo>>>> continuation);

    Object checkNameAvailable(String name, Continuation<? super DataResult<Boolean>> continuation);

    Object getAppInfoById(long gameId, Continuation<? super DataResult<MetaAppInfoEntity>> continuation);

    Object checkSwitchEnabled(Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object getInviteUserActivity(Map<String, String> map, Continuation<? super Flow<DataResult<InviteUserActivityInfo>>> continuation);

    /**
     * Gives direct access to the local key-value store. Callers can read or write through it
     * without going through the suspend calls here.
     */
    AppKvStore getLocalStore();

    /**
     * verifyParentModel and verifyParentModelB share this exact signature and all resume with a
     * DataResult<Boolean>. Only the method name decides which check runs.
     */
    Object verifyParentModelA(ParentModelParams parentModelParams, Continuation<? super DataResult<Boolean>> continuation);

    Object getFriendInfo(String uuid, Continuation<? super DataResult<FriendInfo>> continuation);

    /**
     * A plain void call that can run outside a coroutine. getMetaUserInfo is the suspending read
     * that delivers MetaUserInfo as a flow.
     */
    void saveUserInfo(MetaUserInfo metaUserInfo);

    Object verifyParentModelB(ParentModelParams parentModelParams, Continuation<? super DataResult<Boolean>> continuation);

    Object checkChatRoomMessage(MgsChatRoomCheckMessage mgsChatRoomCheckMessage, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    /**
     * The flow emits bare lists of FloatingMenuInfo with no DataResult, so no failure state can
     * travel with an item.
     */
    Object getFloatingMenuList(long gameId, Continuation<? super Flow<? extends List<FloatingMenuInfo>>> continuation);

    /**
     * Ids are passed as one String, while getTTaiConfig takes a single int resourceId. Whatever
     * separator the implementation expects has to be put into this string by the caller.
     */
    Object getTTaiConfigList(String ids, Continuation<? super Flow<? extends DataResult<? extends List<TTaiConfig>>>> continuation);

    Object getUserAdPassInfo(Continuation<? super Flow<DataResult<UserAdPassInfo>>> continuation);

    Object verifyPairFlag(String first, String second, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object uploadDeviceInfo(DeviceInfo deviceInfo, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object fetchIntegerValue(Continuation<? super Flow<DataResult<Integer>>> continuation);

    /**
     * Writes a whole list and completes with Unit. getFriendList is the read, resuming with a
     * DataResult of the list.
     */
    Object updateFriendList(List<FriendInfo> list, Continuation<? super Unit> continuation);

    /**
     * Resumes with a bare String. fetchStringResultById uses the same long id but delivers a Flow
     * of DataResult<String> instead.
     */
    Object fetchStringById(long id, Continuation<? super String> continuation);

    Object getRatingResult(long gameId, Continuation<? super Flow<DataResult<RatingResult>>> continuation);

    Flow<DataResult<Boolean>> observeEnabledFlag();

    /**
     * Takes both gameId and packageName and resumes directly with a DataResult rather than a Flow.
     */
    Object getRealNameSurplusTime(long gameId, String packageName, Continuation<? super DataResult<RealNameSurplusGameTime>> continuation);

    Object fetchStringTimestamps(Map<String, Long> map, Continuation<? super DataResult<String>> continuation);

    Object markSpaceRead(long id, Continuation<? super Unit> continuation);

    Object checkRealNameStatus(Continuation<? super DataResult<Boolean>> continuation);

    Object saveLegacyUserInfo(LegacyUserInfoEntity legacyUserInfoEntity, Continuation<? super Unit> continuation);

    Object createPayOrderForType(int type, TakeOrderInfo takeOrderInfo, Continuation<? super Flow<DataResult<PayResultEntity>>> continuation);

    /**
     * The two Strings are positional, and the payload may be any List subtype of
     * ReliveAdConfigInfo.
     */
    Object getReliveAdConfigs(String first, String second, Continuation<? super DataResult<? extends List<ReliveAdConfigInfo>>> continuation);

    Object fetchServerTimes(Map<String, Long> map, Continuation<? super DataResult<String>> continuation);

    Flow<DataResult<ArrayList<MyPlayedGame>>> observeMyPlayedGames(int page, int pageSize);

    Object checkStateByKey(String key, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object fetchStringByKey(String key, Continuation<? super Flow<DataResult<String>>> continuation);

    /**
     * A synchronous String read by key. No Continuation means it can be called on any thread
     * without a coroutine.
     */
    String readCachedValue(String key);

    Object getUserPrivilegeInfo(Continuation<? super Flow<DataResult<UserPrivilegeInfo>>> continuation);

    /**
     * Each map value is a boxed Integer, and the whole history arrives as one
     * GameManagerSearchHistoryListInfo.
     */
    Object getSearchHistory(HashMap<String, Integer> hashMap, Continuation<? super Flow<DataResult<GameManagerSearchHistoryListInfo>>> continuation);

    Object requestGroupQuery(String first, String second, Continuation<? super Flow<? extends BaseState>> continuation);

    /**
     * Same parameter and result types as getLockConfig. This one also takes a Continuation, so it
     * suspends rather than returning the config directly.
     */
    Object getLockConfigSync(LockParamsRequest lockParamsRequest, Continuation<? super DataResult<LockConfig>> continuation);

    Object checkValueByKey(String key, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object requestGroupChange(String first, String second, Continuation<? super Flow<? extends BaseState>> continuation);

    Object checkMessage(CheckMessage checkMessage, Continuation<? super Flow<DataResult<Boolean>>> continuation);

    Object getAdBlackList(String key, Continuation<? super Flow<? extends DataResult<? extends List<AdBlackInfo>>>> continuation);

    Object getPendingCount(Continuation<? super Integer> continuation);

    Object getControllerConfig(List<ControllerQueryParams> list, Continuation<? super Flow<DataResult<ControllerConfigResult>>> continuation);

    /**
     * Takes one LockAreaRequestBody and delivers a LockData through a Flow of DataResult.
     */
    Object getLockData(LockAreaRequestBody dalraRiaRequestBody, Continuation<? super Flow<DataResult<LockData>>> continuation);

    Object requestGroupSync(String first, String second, Continuation<? super Flow<? extends BaseState>> continuation);

    /**
     * The discount request and its result are separate types. The result arrives inside a Flow of
     * DataResult.
     */
    Object getPaymentDiscount(PaymentDiscountInfo paymentDiscountInfo, Continuation<? super Flow<DataResult<PaymentDiscountResult>>> continuation);

    Object fetchJsonTagList(HashMap<String, JsonArray> hashMap, Continuation<? super DataResult<? extends List<String>>> continuation);

    /**
     * Resumes with a boxed Boolean for the given id, with no DataResult around it.
     */
    Object isSubscribed(long id, Continuation<? super Boolean> continuation);

    /**
     * Completes with Unit and gives no sign of whether anything was removed.
     */
    Object deleteLegacyUserInfo(LegacyUserInfoEntity legacyUserInfoEntity, Continuation<? super Unit> continuation);

    /**
     * Cancels the pay order; the flow gives whether the server took the cancellation.
     */
    Flow<DataResult<Boolean>> checkBindState(String orderId);

    /**
     * The dynamic library the server offers for this app version and the given local library
     * version.
     */
    Object getMenuConfig(int versionCode, Continuation<? super DataResult<OnlineDynamicLibraryVersionInfo>> continuation);
}
