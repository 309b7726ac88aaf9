package app.data.remote

import app.account.storage.AppKvStore
import app.data.base.BaseState
import app.data.common.info.model.config.RemoteConfigInfo
import app.db.legacy.LegacyUserInfoEntity
import app.download.callback.OnlineDynamicLibraryVersionInfo
import com.google.gson.JsonArray
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.ad.relive.model.GameBlackList
import com.meta.box.ad.relive.model.ReliveAdConfigInfo
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.AdAnalyticQueryBody
import com.meta.box.data.model.DataRelayApiResult
import com.meta.box.data.model.DeviceInfo
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.data.model.H5PageConfigItem
import com.meta.box.data.model.H5PageConfigRequestBody
import com.meta.box.data.model.LockConfig
import com.meta.box.data.model.LoginInfo
import com.meta.box.data.model.MetaNumberBindPhoneResult
import com.meta.box.data.model.MetaSimpleUserEntity
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.SpaceManagementBody
import com.meta.box.data.model.SpaceManagementResult
import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.UploadTokenResult
import com.meta.box.data.model.VisitorInfoApiResult
import com.meta.box.data.model.choice.ChoiceCardListApiResult
import com.meta.box.data.model.choice.ChoiceGameListApiResult
import com.meta.box.data.model.controller.ControllerConfigResult
import com.meta.box.data.model.controller.ControllerQueryParams
import com.meta.box.data.model.conversation.CheckMessage
import com.meta.box.data.model.feedback.FeedbackRequest
import com.meta.box.data.model.game.ComplianceGameInfo
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.data.model.game.GamePrivateInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.RatingResult
import com.meta.box.data.model.game.SuperGameInfo
import com.meta.box.data.model.gameassistant.FloatingMenuInfo
import com.meta.box.data.model.gameassistant.RecommendGameInfoResult
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.data.model.im.ImInfo
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.inviteuser.InviteUserActivityInfo
import com.meta.box.data.model.inviteuser.InviteUserSuccessPopUpInfo
import com.meta.box.data.model.lockarea.LockAreaRequestBody
import com.meta.box.data.model.lockarea.LockData
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage
import com.meta.box.data.model.parental.GameCategoryInfo
import com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo
import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.data.model.parental.ParentalModelQueryEntity
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import com.meta.box.data.model.privilege.AdBlackInfo
import com.meta.box.data.model.privilege.UserAdPassInfo
import com.meta.box.data.model.privilege.UserAllPrivilegeInfo
import com.meta.box.data.model.privilege.UserBalance
import com.meta.box.data.model.privilege.UserPrivilegeConfig
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import com.meta.box.data.model.rank.RankGameListApiResult
import com.meta.box.data.model.rank.RankInfo
import com.meta.box.data.model.realname.BitterSweetListConfig
import com.meta.box.data.model.realname.IdentifyParentHelp
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.data.model.realname.RealNameSkinVip
import com.meta.box.data.model.realname.RealNameSurplusGameTime
import com.meta.box.data.model.realname.RealNameUserBlockParams
import com.meta.box.data.model.realname.RealnamePackageResult
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.model.recommend.RelatedRecommendGameApiResult
import com.meta.box.data.model.search.SearchAdInfo
import com.meta.box.data.model.search.SearchGameApiResult
import com.meta.box.data.model.search.SearchTagData
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.data.model.video.VideoItem
import com.meta.box.data.model.youths.YouthsResult
import com.meta.box.function.lock.LockParamsRequest
import kotlin.Unit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.Flow

/*
 * Kotlin callers reach the data layer's suspend calls through these: each hands its continuation to
 * the Java-declared method of the same name. The names after them are the ones callers use for
 * calls the interface holds under another name.
 */
suspend fun MetaDataApiService.queryTagsByJson(hashMap: HashMap<String, JsonArray>?): DataResult<out List<String>> = suspendCoroutineUninterceptedOrReturn { queryTagsByJson(hashMap, it) }
suspend fun MetaDataApiService.getRankInfoList(): Flow<out DataResult<out List<RankInfo>>> = suspendCoroutineUninterceptedOrReturn { getRankInfoList(it) }
suspend fun MetaDataApiService.submitIdentityDetails(first: String?, second: String?, third: String?, fourth: String?): DataResult<out Any> = suspendCoroutineUninterceptedOrReturn { submitIdentityDetails(first, second, third, fourth, it) }
suspend fun MetaDataApiService.getUserPrivilegeConfig(): Flow<DataResult<UserPrivilegeConfig>> = suspendCoroutineUninterceptedOrReturn { getUserPrivilegeConfig(it) }
suspend fun MetaDataApiService.getUserAllPrivilegeInfo(): Flow<DataResult<UserAllPrivilegeInfo>> = suspendCoroutineUninterceptedOrReturn { getUserAllPrivilegeInfo(it) }
suspend fun MetaDataApiService.clearLocalCache(): Unit = suspendCoroutineUninterceptedOrReturn { clearLocalCache(it) }
suspend fun MetaDataApiService.fetchServerClock(map: Map<String, Long>?): DataResult<String> = suspendCoroutineUninterceptedOrReturn { fetchServerClock(map, it) }
suspend fun MetaDataApiService.loadGroupData(): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { loadGroupData(it) }
suspend fun MetaDataApiService.isNameRegistered(name: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { isNameRegistered(name, it) }
suspend fun MetaDataApiService.getComplianceGameInfo(gameId: Long, packageName: String?): DataResult<ComplianceGameInfo> = suspendCoroutineUninterceptedOrReturn { getComplianceGameInfo(gameId, packageName, it) }
suspend fun MetaDataApiService.getRecommendGameInfo(key: String?, page: Int, pageSize: Int): Flow<DataResult<RecommendGameInfoResult>> = suspendCoroutineUninterceptedOrReturn { getRecommendGameInfo(key, page, pageSize, it) }
suspend fun MetaDataApiService.createTakeOrder(takeOrderInfo: TakeOrderInfo?): Flow<DataResult<TakeOrderResult>> = suspendCoroutineUninterceptedOrReturn { createTakeOrder(takeOrderInfo, it) }
suspend fun MetaDataApiService.getChoiceGameList(cardId: String?, page: Int, pageSize: Int): Flow<DataResult<ChoiceGameListApiResult>> = suspendCoroutineUninterceptedOrReturn { getChoiceGameList(cardId, page, pageSize, it) }
suspend fun MetaDataApiService.getParentalModel(): Flow<DataResult<ParentalModelQueryEntity>> = suspendCoroutineUninterceptedOrReturn { getParentalModel(it) }
suspend fun MetaDataApiService.updateSimpleUser(metaSimpleUserEntity: MetaSimpleUserEntity?): Unit = suspendCoroutineUninterceptedOrReturn { updateSimpleUser(metaSimpleUserEntity, it) }
suspend fun MetaDataApiService.queryAdAnalytic(adAnalyticQueryBody: AdAnalyticQueryBody?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { queryAdAnalytic(adAnalyticQueryBody, it) }
suspend fun MetaDataApiService.getMetaAppInfoByName(name: String?): DataResult<MetaAppInfoEntity> = suspendCoroutineUninterceptedOrReturn { getMetaAppInfoByName(name, it) }
suspend fun MetaDataApiService.fetchTimestampMap(map: Map<String, Long>?): DataResult<String> = suspendCoroutineUninterceptedOrReturn { fetchTimestampMap(map, it) }
suspend fun MetaDataApiService.getVideoItemPage(loadMore: Boolean, limit: Int, page: Int, categoryId: Int, typeId: Int, classId: Int, sort: Int, vid: Long?, keyword: String?): Flow<DataResult<PagingApiResult<VideoItem>>> = suspendCoroutineUninterceptedOrReturn { getVideoItemPage(loadMore, limit, page, categoryId, typeId, classId, sort, vid, keyword, it) }
suspend fun MetaDataApiService.getDataRelayResult(): Flow<DataResult<DataRelayApiResult>> = suspendCoroutineUninterceptedOrReturn { getDataRelayResult(it) }
suspend fun MetaDataApiService.getMetaAppInfo(gameId: Long): Flow<DataResult<MetaAppInfoEntity>> = suspendCoroutineUninterceptedOrReturn { getMetaAppInfo(gameId, it) }
suspend fun MetaDataApiService.subscribeImConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback: ((ImUpdate) -> Unit)?): Unit = suspendCoroutineUninterceptedOrReturn { subscribeImConversation(conversationType, targetId, callback, it) }
suspend fun MetaDataApiService.checkBooleanByName(name: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkBooleanByName(name, it) }
suspend fun MetaDataApiService.getTTaiConfig(resourceId: Int): Flow<DataResult<TTaiConfig>> = suspendCoroutineUninterceptedOrReturn { getTTaiConfig(resourceId, it) }
suspend fun MetaDataApiService.clearConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback: ((ImUpdate) -> Unit)?): Unit = suspendCoroutineUninterceptedOrReturn { clearConversation(conversationType, targetId, callback, it) }
suspend fun MetaDataApiService.loadConversationPage(key: String?, callback: ((PagingResult<List<MetaConversation>>) -> Unit)?): Unit = suspendCoroutineUninterceptedOrReturn { loadConversationPage(key, callback, it) }
suspend fun MetaDataApiService.checkLoginStatus(): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkLoginStatus(it) }
suspend fun MetaDataApiService.loadGroupDataByKey(key: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { loadGroupDataByKey(key, it) }
suspend fun MetaDataApiService.getInviteUserPopUps(): Flow<out DataResult<out List<InviteUserSuccessPopUpInfo>>> = suspendCoroutineUninterceptedOrReturn { getInviteUserPopUps(it) }
suspend fun MetaDataApiService.getMetaAppInfoByKey(key: String?): MetaAppInfoEntity? = suspendCoroutineUninterceptedOrReturn { getMetaAppInfoByKey(key, it) }
suspend fun MetaDataApiService.getRecommendGamesPage(page: Int, pageSize: Int, timeStamp: Long, key: String?): Flow<DataResult<RecommendGamesApiResult>> = suspendCoroutineUninterceptedOrReturn { getRecommendGamesPage(page, pageSize, timeStamp, key, it) }
suspend fun MetaDataApiService.getVisitorInfo(): Flow<DataResult<VisitorInfoApiResult>> = suspendCoroutineUninterceptedOrReturn { getVisitorInfo(it) }
suspend fun MetaDataApiService.updatePlayProgress(metaAppInfoEntity: MetaAppInfoEntity?, progress: Float): Unit = suspendCoroutineUninterceptedOrReturn { updatePlayProgress(metaAppInfoEntity, progress, it) }
suspend fun MetaDataApiService.getBitterSweetListConfig(map: Map<String, String>?): Flow<DataResult<BitterSweetListConfig>> = suspendCoroutineUninterceptedOrReturn { getBitterSweetListConfig(map, it) }
suspend fun MetaDataApiService.getFriendList(): DataResult<out List<FriendInfo>> = suspendCoroutineUninterceptedOrReturn { getFriendList(it) }
suspend fun MetaDataApiService.getChoiceCardList(page: Int, pageSize: Int): Flow<DataResult<ChoiceCardListApiResult>> = suspendCoroutineUninterceptedOrReturn { getChoiceCardList(page, pageSize, it) }
suspend fun MetaDataApiService.checkStatusByName(name: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkStatusByName(name, it) }
suspend fun MetaDataApiService.getRecommendGamesByType(page: Int, pageSize: Int, timeStamp: Long, type: Int): Flow<DataResult<RecommendGamesApiResult>> = suspendCoroutineUninterceptedOrReturn { getRecommendGamesByType(page, pageSize, timeStamp, type, it) }
suspend fun MetaDataApiService.getArrayIntegerList(key: String?): Flow<out DataResult<out ArrayList<Int>>> = suspendCoroutineUninterceptedOrReturn { getArrayIntegerList(key, it) }
suspend fun MetaDataApiService.getGameBlackList(): DataResult<out List<GameBlackList>> = suspendCoroutineUninterceptedOrReturn { getGameBlackList(it) }
suspend fun MetaDataApiService.fetchGroupStatus(first: String?, second: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { fetchGroupStatus(first, second, it) }
suspend fun MetaDataApiService.verifyParentModel(parentModelParams: ParentModelParams?): DataResult<Boolean> = suspendCoroutineUninterceptedOrReturn { verifyParentModel(parentModelParams, it) }
suspend fun MetaDataApiService.getSpaceManagement(spaceManagementBody: SpaceManagementBody?): DataResult<SpaceManagementResult> = suspendCoroutineUninterceptedOrReturn { getSpaceManagement(spaceManagementBody, it) }
suspend fun MetaDataApiService.fetchStringValue(): DataResult<String> = suspendCoroutineUninterceptedOrReturn { fetchStringValue(it) }
suspend fun MetaDataApiService.processPayResult(takeOrderResult: DataResult<TakeOrderResult>?): Flow<DataResult<PayResultEntity>> = suspendCoroutineUninterceptedOrReturn { processPayResult(takeOrderResult, it) }
suspend fun MetaDataApiService.getMyGameInfoList(page: Int): Flow<out DataResult<out List<MyGameInfoEntity>>> = suspendCoroutineUninterceptedOrReturn { getMyGameInfoList(page, it) }
suspend fun MetaDataApiService.fetchStringByMap(map: Map<String, String>?): Flow<DataResult<String>> = suspendCoroutineUninterceptedOrReturn { fetchStringByMap(map, it) }
suspend fun MetaDataApiService.verifyRealNameInfo(userName: String?, oldPassword: String?, newPassword: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { verifyRealNameInfo(userName, oldPassword, newPassword, it) }
suspend fun MetaDataApiService.getRealNameConfig(): Flow<DataResult<RealNameConfig>> = suspendCoroutineUninterceptedOrReturn { getRealNameConfig(it) }
suspend fun MetaDataApiService.updateBooleanSetting(key: String?, value: Boolean): DataResult<Boolean> = suspendCoroutineUninterceptedOrReturn { updateBooleanSetting(key, value, it) }
suspend fun MetaDataApiService.reportGameInOut(gameId: Long, packageName: String?, first: Int, second: Int, time: Long, third: Int, extra: String?): Flow<DataResult<GameInOutResult>> = suspendCoroutineUninterceptedOrReturn { reportGameInOut(gameId, packageName, first, second, time, third, extra, it) }
suspend fun MetaDataApiService.fetchTokenString(): Flow<DataResult<String>> = suspendCoroutineUninterceptedOrReturn { fetchTokenString(it) }
suspend fun MetaDataApiService.getSuperGameInfo(gameId: Long): Flow<DataResult<SuperGameInfo>> = suspendCoroutineUninterceptedOrReturn { getSuperGameInfo(gameId, it) }
suspend fun MetaDataApiService.uploadGameInfoString(first: String?, second: String?, id: Long, third: String?, fourth: String?, type: Int): Flow<DataResult<String>> = suspendCoroutineUninterceptedOrReturn { uploadGameInfoString(first, second, id, third, fourth, type, it) }
suspend fun MetaDataApiService.getRealNameAutoInfo(): DataResult<RealNameAutoInfo> = suspendCoroutineUninterceptedOrReturn { getRealNameAutoInfo(it) }
suspend fun MetaDataApiService.getSimpleUser(uuid: String?): MetaSimpleUserEntity? = suspendCoroutineUninterceptedOrReturn { getSimpleUser(uuid, it) }
suspend fun MetaDataApiService.getUnreadCount(): Int = suspendCoroutineUninterceptedOrReturn { getUnreadCount(it) }
suspend fun MetaDataApiService.getRankGameListPage(rankId: String?, page: Int, pageSize: Int): Flow<DataResult<RankGameListApiResult>> = suspendCoroutineUninterceptedOrReturn { getRankGameListPage(rankId, page, pageSize, it) }
suspend fun MetaDataApiService.getUserBalance(): Flow<DataResult<UserBalance>> = suspendCoroutineUninterceptedOrReturn { getUserBalance(it) }
suspend fun MetaDataApiService.getFeedbackGroupInfo(): Flow<DataResult<FeedbackGroupInfo>> = suspendCoroutineUninterceptedOrReturn { getFeedbackGroupInfo(it) }
suspend fun MetaDataApiService.searchGames(keyword: String?, page: Int, pageSize: Int, first: String?, second: String?): Flow<DataResult<SearchGameApiResult>> = suspendCoroutineUninterceptedOrReturn { searchGames(keyword, page, pageSize, first, second, it) }
suspend fun MetaDataApiService.getYouthsResult(): Flow<DataResult<YouthsResult>> = suspendCoroutineUninterceptedOrReturn { getYouthsResult(it) }
suspend fun MetaDataApiService.getMetaAppInfoByTag(tag: String?): Flow<DataResult<MetaAppInfoEntity>> = suspendCoroutineUninterceptedOrReturn { getMetaAppInfoByTag(tag, it) }
suspend fun MetaDataApiService.updateUserNotice(id: Long, value: String?): Unit = suspendCoroutineUninterceptedOrReturn { updateUserNotice(id, value, it) }
suspend fun MetaDataApiService.submitFeedback(feedbackRequest: FeedbackRequest?): DataResult<out Any> = suspendCoroutineUninterceptedOrReturn { submitFeedback(feedbackRequest, it) }
suspend fun MetaDataApiService.updateIntSetting(value: Int): Unit = suspendCoroutineUninterceptedOrReturn { updateIntSetting(value, it) }
suspend fun MetaDataApiService.fetchGroupDetailPair(first: String?, second: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { fetchGroupDetailPair(first, second, it) }
suspend fun MetaDataApiService.verifyAccountName(name: String?): DataResult<Boolean> = suspendCoroutineUninterceptedOrReturn { verifyAccountName(name, it) }
suspend fun MetaDataApiService.unsubscribeImConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback: ((ImUpdate) -> Unit)?): Unit = suspendCoroutineUninterceptedOrReturn { unsubscribeImConversation(conversationType, targetId, callback, it) }
suspend fun MetaDataApiService.getRecommendGamesFlow(): Flow<DataResult<RecommendGamesApiResult>> = suspendCoroutineUninterceptedOrReturn { getRecommendGamesFlow(it) }
suspend fun MetaDataApiService.getSearchAdList(): Flow<out DataResult<out List<SearchAdInfo>>> = suspendCoroutineUninterceptedOrReturn { getSearchAdList(it) }
suspend fun MetaDataApiService.getLockConfig(lockParamsRequest: LockParamsRequest?): DataResult<LockConfig> = suspendCoroutineUninterceptedOrReturn { getLockConfig(lockParamsRequest, it) }
suspend fun MetaDataApiService.getLegacyUserInfo(): LegacyUserInfoEntity? = suspendCoroutineUninterceptedOrReturn { getLegacyUserInfo(it) }
suspend fun MetaDataApiService.requestGroupAction(first: String?, second: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { requestGroupAction(first, second, it) }
suspend fun MetaDataApiService.getRealNameSkinVip(gameId: Long): DataResult<RealNameSkinVip> = suspendCoroutineUninterceptedOrReturn { getRealNameSkinVip(gameId, it) }
suspend fun MetaDataApiService.updateSettingsMap(map: Map<String, String>?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { updateSettingsMap(map, it) }
suspend fun MetaDataApiService.fetchGroupInfoByName(name: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { fetchGroupInfoByName(name, it) }
suspend fun MetaDataApiService.setConversationMute(conversationType: Conversation.ConversationType?, targetId: String?, mute: Boolean, callback: ((ImUpdate) -> Unit)?): Unit = suspendCoroutineUninterceptedOrReturn { setConversationMute(conversationType, targetId, mute, callback, it) }
suspend fun MetaDataApiService.checkFeatureEnabled(): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkFeatureEnabled(it) }
suspend fun MetaDataApiService.reportRealNameUserBlock(list: List<RealNameUserBlockParams>?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { reportRealNameUserBlock(list, it) }
suspend fun MetaDataApiService.getMetaUserInfo(): Flow<DataResult<MetaUserInfo>> = suspendCoroutineUninterceptedOrReturn { getMetaUserInfo(it) }
suspend fun MetaDataApiService.bindPhoneNumber(phoneNumber: String?): Flow<DataResult<MetaNumberBindPhoneResult>> = suspendCoroutineUninterceptedOrReturn { bindPhoneNumber(phoneNumber, it) }
suspend fun MetaDataApiService.getRecommendGamesList(): DataResult<RecommendGamesApiResult> = suspendCoroutineUninterceptedOrReturn { getRecommendGamesList(it) }
suspend fun MetaDataApiService.searchFriends(keyword: String?, page: Int, pageSize: Int): Flow<DataResult<PagingApiResult<FriendSearchInfo>>> = suspendCoroutineUninterceptedOrReturn { searchFriends(keyword, page, pageSize, it) }
suspend fun MetaDataApiService.sendConversationUpdate(conversationType: Conversation.ConversationType?, targetId: String?, callback: ((ImUpdate) -> Unit)?): Unit = suspendCoroutineUninterceptedOrReturn { sendConversationUpdate(conversationType, targetId, callback, it) }
suspend fun MetaDataApiService.checkPrivacyConsent(): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkPrivacyConsent(it) }
suspend fun MetaDataApiService.fetchStringResultById(id: Long): Flow<DataResult<String>> = suspendCoroutineUninterceptedOrReturn { fetchStringResultById(id, it) }
suspend fun MetaDataApiService.verifyPairBool(first: String?, second: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { verifyPairBool(first, second, it) }
suspend fun MetaDataApiService.setPrivacyLevel(level: Int): Unit = suspendCoroutineUninterceptedOrReturn { setPrivacyLevel(level, it) }
suspend fun MetaDataApiService.getIdentifyParentHelp(map: Map<String, String>?): Flow<DataResult<IdentifyParentHelp>> = suspendCoroutineUninterceptedOrReturn { getIdentifyParentHelp(map, it) }
suspend fun MetaDataApiService.getImInfo(): DataResult<ImInfo> = suspendCoroutineUninterceptedOrReturn { getImInfo(it) }
suspend fun MetaDataApiService.getRemoteConfig(type: Int): DataResult<RemoteConfigInfo> = suspendCoroutineUninterceptedOrReturn { getRemoteConfig(type, it) }
suspend fun MetaDataApiService.submitParentModel(parentModelParams: ParentModelParams?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { submitParentModel(parentModelParams, it) }
suspend fun MetaDataApiService.getRelatedRecommendGames(gameId: Long, packageName: String?, first: Int, second: Int, third: Int, extra: String?): Flow<DataResult<RelatedRecommendGameApiResult>> = suspendCoroutineUninterceptedOrReturn { getRelatedRecommendGames(gameId, packageName, first, second, third, extra, it) }
suspend fun MetaDataApiService.searchGamesByKeyword(keyword: String?, page: Int, pageSize: Int, first: String?, second: String?): Flow<DataResult<SearchGameApiResult>> = suspendCoroutineUninterceptedOrReturn { searchGamesByKeyword(keyword, page, pageSize, first, second, it) }
suspend fun MetaDataApiService.getUploadToken(key: String?): DataResult<UploadTokenResult> = suspendCoroutineUninterceptedOrReturn { getUploadToken(key, it) }
suspend fun MetaDataApiService.getLoginInfo(): DataResult<out LoginInfo> = suspendCoroutineUninterceptedOrReturn { getLoginInfo(it) }
suspend fun MetaDataApiService.getRealnamePackage(): Flow<DataResult<RealnamePackageResult>> = suspendCoroutineUninterceptedOrReturn { getRealnamePackage(it) }
suspend fun MetaDataApiService.getPayResultByMap(maps: Map<String, String>?): Flow<DataResult<PayResultEntity>> = suspendCoroutineUninterceptedOrReturn { getPayResultByMap(maps, it) }
suspend fun MetaDataApiService.getGamePrivateInfo(gameId: Long): Flow<DataResult<GamePrivateInfo>> = suspendCoroutineUninterceptedOrReturn { getGamePrivateInfo(gameId, it) }
suspend fun MetaDataApiService.requestGroupUpdate(first: String?, second: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { requestGroupUpdate(first, second, it) }
suspend fun MetaDataApiService.retryPayOrder(takeOrderInfo: TakeOrderInfo?, type: Int): Flow<DataResult<PayResultEntity>> = suspendCoroutineUninterceptedOrReturn { retryPayOrder(takeOrderInfo, type, it) }
suspend fun MetaDataApiService.getMgsPlayerInfo(first: String?, second: String?): Flow<DataResult<MgsPlayerInfo>> = suspendCoroutineUninterceptedOrReturn { getMgsPlayerInfo(first, second, it) }
suspend fun MetaDataApiService.getUpdateInfo(): Flow<DataResult<UpdateInfo>> = suspendCoroutineUninterceptedOrReturn { getUpdateInfo(it) }
suspend fun MetaDataApiService.getGameCategoryList(): Flow<out DataResult<out List<GameCategoryInfo>>> = suspendCoroutineUninterceptedOrReturn { getGameCategoryList(it) }
suspend fun MetaDataApiService.checkNameAvailable(name: String?): DataResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkNameAvailable(name, it) }
suspend fun MetaDataApiService.getAppInfoById(gameId: Long): DataResult<MetaAppInfoEntity> = suspendCoroutineUninterceptedOrReturn { getAppInfoById(gameId, it) }
suspend fun MetaDataApiService.checkSwitchEnabled(): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkSwitchEnabled(it) }
suspend fun MetaDataApiService.getInviteUserActivity(map: Map<String, String>?): Flow<DataResult<InviteUserActivityInfo>> = suspendCoroutineUninterceptedOrReturn { getInviteUserActivity(map, it) }
suspend fun MetaDataApiService.verifyParentModelA(parentModelParams: ParentModelParams?): DataResult<Boolean> = suspendCoroutineUninterceptedOrReturn { verifyParentModelA(parentModelParams, it) }
suspend fun MetaDataApiService.getFriendInfo(uuid: String?): DataResult<FriendInfo> = suspendCoroutineUninterceptedOrReturn { getFriendInfo(uuid, it) }
suspend fun MetaDataApiService.verifyParentModelB(parentModelParams: ParentModelParams?): DataResult<Boolean> = suspendCoroutineUninterceptedOrReturn { verifyParentModelB(parentModelParams, it) }
suspend fun MetaDataApiService.checkChatRoomMessage(mgsChatRoomCheckMessage: MgsChatRoomCheckMessage?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkChatRoomMessage(mgsChatRoomCheckMessage, it) }
suspend fun MetaDataApiService.getFloatingMenuList(gameId: Long): Flow<out List<FloatingMenuInfo>> = suspendCoroutineUninterceptedOrReturn { getFloatingMenuList(gameId, it) }
suspend fun MetaDataApiService.getTTaiConfigList(ids: String?): Flow<out DataResult<out List<TTaiConfig>>> = suspendCoroutineUninterceptedOrReturn { getTTaiConfigList(ids, it) }
suspend fun MetaDataApiService.getUserAdPassInfo(): Flow<DataResult<UserAdPassInfo>> = suspendCoroutineUninterceptedOrReturn { getUserAdPassInfo(it) }
suspend fun MetaDataApiService.verifyPairFlag(first: String?, second: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { verifyPairFlag(first, second, it) }
suspend fun MetaDataApiService.uploadDeviceInfo(deviceInfo: DeviceInfo?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { uploadDeviceInfo(deviceInfo, it) }
suspend fun MetaDataApiService.fetchIntegerValue(): Flow<DataResult<Int>> = suspendCoroutineUninterceptedOrReturn { fetchIntegerValue(it) }
suspend fun MetaDataApiService.updateFriendList(list: List<FriendInfo>?): Unit = suspendCoroutineUninterceptedOrReturn { updateFriendList(list, it) }
suspend fun MetaDataApiService.fetchStringById(id: Long): String = suspendCoroutineUninterceptedOrReturn { fetchStringById(id, it) }
suspend fun MetaDataApiService.getRatingResult(gameId: Long): Flow<DataResult<RatingResult>> = suspendCoroutineUninterceptedOrReturn { getRatingResult(gameId, it) }
suspend fun MetaDataApiService.getRealNameSurplusTime(gameId: Long, packageName: String?): DataResult<RealNameSurplusGameTime> = suspendCoroutineUninterceptedOrReturn { getRealNameSurplusTime(gameId, packageName, it) }
suspend fun MetaDataApiService.fetchStringTimestamps(map: Map<String, Long>?): DataResult<String> = suspendCoroutineUninterceptedOrReturn { fetchStringTimestamps(map, it) }
suspend fun MetaDataApiService.markSpaceRead(id: Long): Unit = suspendCoroutineUninterceptedOrReturn { markSpaceRead(id, it) }
suspend fun MetaDataApiService.checkRealNameStatus(): DataResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkRealNameStatus(it) }
suspend fun MetaDataApiService.saveLegacyUserInfo(legacyUserInfoEntity: LegacyUserInfoEntity?): Unit = suspendCoroutineUninterceptedOrReturn { saveLegacyUserInfo(legacyUserInfoEntity, it) }
suspend fun MetaDataApiService.createPayOrderForType(type: Int, takeOrderInfo: TakeOrderInfo?): Flow<DataResult<PayResultEntity>> = suspendCoroutineUninterceptedOrReturn { createPayOrderForType(type, takeOrderInfo, it) }
suspend fun MetaDataApiService.getReliveAdConfigs(first: String?, second: String?): DataResult<out List<ReliveAdConfigInfo>> = suspendCoroutineUninterceptedOrReturn { getReliveAdConfigs(first, second, it) }
suspend fun MetaDataApiService.fetchServerTimes(map: Map<String, Long>?): DataResult<String> = suspendCoroutineUninterceptedOrReturn { fetchServerTimes(map, it) }
suspend fun MetaDataApiService.checkStateByKey(key: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkStateByKey(key, it) }
suspend fun MetaDataApiService.fetchStringByKey(key: String?): Flow<DataResult<String>> = suspendCoroutineUninterceptedOrReturn { fetchStringByKey(key, it) }
suspend fun MetaDataApiService.getUserPrivilegeInfo(): Flow<DataResult<UserPrivilegeInfo>> = suspendCoroutineUninterceptedOrReturn { getUserPrivilegeInfo(it) }
suspend fun MetaDataApiService.getSearchHistory(hashMap: HashMap<String, Int>?): Flow<DataResult<GameManagerSearchHistoryListInfo>> = suspendCoroutineUninterceptedOrReturn { getSearchHistory(hashMap, it) }
suspend fun MetaDataApiService.requestGroupQuery(first: String?, second: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { requestGroupQuery(first, second, it) }
suspend fun MetaDataApiService.getLockConfigSync(lockParamsRequest: LockParamsRequest?): DataResult<LockConfig> = suspendCoroutineUninterceptedOrReturn { getLockConfigSync(lockParamsRequest, it) }
suspend fun MetaDataApiService.checkValueByKey(key: String?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkValueByKey(key, it) }
suspend fun MetaDataApiService.requestGroupChange(first: String?, second: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { requestGroupChange(first, second, it) }
suspend fun MetaDataApiService.checkMessage(checkMessage: CheckMessage?): Flow<DataResult<Boolean>> = suspendCoroutineUninterceptedOrReturn { checkMessage(checkMessage, it) }
suspend fun MetaDataApiService.getAdBlackList(key: String?): Flow<out DataResult<out List<AdBlackInfo>>> = suspendCoroutineUninterceptedOrReturn { getAdBlackList(key, it) }
suspend fun MetaDataApiService.getPendingCount(): Int = suspendCoroutineUninterceptedOrReturn { getPendingCount(it) }
suspend fun MetaDataApiService.getControllerConfig(keys: List<ControllerQueryParams>?): Flow<DataResult<ControllerConfigResult>> = suspendCoroutineUninterceptedOrReturn { getControllerConfig(keys, it) }
suspend fun MetaDataApiService.getLockData(dalraRiaRequestBody: LockAreaRequestBody?): Flow<DataResult<LockData>> = suspendCoroutineUninterceptedOrReturn { getLockData(dalraRiaRequestBody, it) }
suspend fun MetaDataApiService.requestGroupSync(first: String?, second: String?): Flow<out BaseState> = suspendCoroutineUninterceptedOrReturn { requestGroupSync(first, second, it) }
suspend fun MetaDataApiService.getPaymentDiscount(paymentDiscountInfo: PaymentDiscountInfo?): Flow<DataResult<PaymentDiscountResult>> = suspendCoroutineUninterceptedOrReturn { getPaymentDiscount(paymentDiscountInfo, it) }
suspend fun MetaDataApiService.fetchJsonTagList(hashMap: HashMap<String, JsonArray>?): DataResult<out List<String>> = suspendCoroutineUninterceptedOrReturn { fetchJsonTagList(hashMap, it) }
suspend fun MetaDataApiService.isSubscribed(id: Long): Boolean = suspendCoroutineUninterceptedOrReturn { isSubscribed(id, it) }
suspend fun MetaDataApiService.deleteLegacyUserInfo(legacyUserInfoEntity: LegacyUserInfoEntity?): Unit = suspendCoroutineUninterceptedOrReturn { deleteLegacyUserInfo(legacyUserInfoEntity, it) }
suspend fun MetaDataApiService.getMenuConfig(versionCode: Int): DataResult<OnlineDynamicLibraryVersionInfo> = suspendCoroutineUninterceptedOrReturn { getMenuConfig(versionCode, it) }

fun MetaDataApiService.saveMetaUserInfo(metaUserInfo: MetaUserInfo?) = saveUserInfo(metaUserInfo)

suspend fun MetaDataApiService.fetchMetaUserInfo() = getMetaUserInfo()

suspend fun MetaDataApiService.getUserStateFlow() = fetchTokenString()

suspend fun MetaDataApiService.loadGroupDataPair(phone: String, phoneCode: String) = requestGroupAction(phone, phoneCode)

suspend fun MetaDataApiService.fetchGroupSummary(account: String, password: String) = requestGroupQuery(account, password)

suspend fun MetaDataApiService.loadGroupInfoTriple(account: String, password: String) = requestGroupChange(account, password)

suspend fun MetaDataApiService.loadGroupInfoPair(openId: String, accessToken: String) = requestGroupSync(openId, accessToken)

suspend fun MetaDataApiService.fetchGroupMeta(phone: String, phoneCode: String) = requestGroupUpdate(phone, phoneCode)

suspend fun MetaDataApiService.verifyPairCode(phone: String, phoneCode: String) = verifyPairFlag(phone, phoneCode)

suspend fun MetaDataApiService.logout() = loadGroupData()

suspend fun MetaDataApiService.getBitterSweetConfig(params: Map<String, String>) = getBitterSweetListConfig(params)

suspend fun MetaDataApiService.getUserAllPrivileges() = getUserAllPrivilegeInfo()

suspend fun MetaDataApiService.setImConversationMute(
    conversationType: Conversation.ConversationType,
    targetId: String,
    mute: Boolean,
    callback: (ImUpdate) -> Unit,
) = setConversationMute(conversationType, targetId, mute, callback)

fun MetaDataApiService.getH5PageConfig(isMainProcess: Boolean, body: H5PageConfigRequestBody): Flow<ArrayList<H5PageConfigItem>> =
    fetchH5PageConfigs(isMainProcess, body)

suspend fun MetaDataApiService.queryAdAnalytics(body: AdAnalyticQueryBody) = queryAdAnalytic(body)

suspend fun MetaDataApiService.reportAdClick(url: String) = verifyAccountName(url)

suspend fun MetaDataApiService.imToken() = getImInfo()

