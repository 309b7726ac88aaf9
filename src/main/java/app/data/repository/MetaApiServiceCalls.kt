package app.data.repository

import app.download.callback.OnlineDynamicLibraryVersionInfo
import app.remote.api.MetaApiService
import com.google.gson.JsonArray
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.ad.relive.model.GameBlackList
import com.meta.box.ad.relive.model.ReliveAdConfigInfo
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.AdAnalyticQueryBody
import com.meta.box.data.model.DataRelayApiResult
import com.meta.box.data.model.DeviceInfo
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.data.model.H5PageConfigItem
import com.meta.box.data.model.H5PageConfigRequestBody
import com.meta.box.data.model.LastLoginInfo
import com.meta.box.data.model.LockConfig
import com.meta.box.data.model.MetaNumberBindPhoneResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.MyGameListApiResult
import com.meta.box.data.model.SpaceManagementBody
import com.meta.box.data.model.SpaceManagementResult
import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.UploadTokenResult
import com.meta.box.data.model.VisitorInfoApiResult
import com.meta.box.data.model.auth.OauthLoginInfo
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
import com.meta.box.data.model.gameassistant.FloatingMenuInfoResult
import com.meta.box.data.model.gameassistant.RecommendGameInfoResult
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.data.model.im.ImInfo
import com.meta.box.data.model.inviteuser.InviteUserActivityInfo
import com.meta.box.data.model.inviteuser.InviteUserSuccessPopUpInfo
import com.meta.box.data.model.lockarea.LockAreaRequestBody
import com.meta.box.data.model.lockarea.LockData
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage
import com.meta.box.data.model.parental.GameCategoryInfo
import com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo
import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.data.model.parental.ParentalModelQueryEntity
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.PayResultEntity
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import com.meta.box.data.model.pay.UserBalanceInfo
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
import com.meta.box.data.model.realname.RealNameCardNoName
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.data.model.realname.RealNameSkinVip
import com.meta.box.data.model.realname.RealNameSurplusGameTime
import com.meta.box.data.model.realname.RealNameUserBlockParams
import com.meta.box.data.model.realname.RealnamePackageResult
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.model.recommend.RecommendRelatedGamesBody
import com.meta.box.data.model.recommend.RelatedRecommendGameApiResult
import com.meta.box.data.model.recommend.RequestRecommendGameBody
import com.meta.box.data.model.search.SearchAdInfo
import com.meta.box.data.model.search.SearchGameApiResult
import com.meta.box.data.model.search.SearchTagData
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.data.model.video.VideoItem
import com.meta.box.data.model.youths.YouthsResult
import com.meta.box.function.lock.LockParamsRequest
import com.meta.box.function.metaverse.MetaVerseVersions
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.Response

/*
 * Kotlin callers reach the Retrofit service's suspend calls through these: each hands its continuation to the
 * Java-declared method of the same name, as a Kotlin suspend call would.
 */
suspend fun MetaApiService.loginByAccount(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { loginByAccount(map, it) }
suspend fun MetaApiService.checkAccountPhone(map: Map<String, String>?): ApiResult<MetaNumberBindPhoneResult> = suspendCoroutineUninterceptedOrReturn { checkAccountPhone(map, it) }
suspend fun MetaApiService.changeAccountPassword(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { changeAccountPassword(map, it) }
suspend fun MetaApiService.setAccountPassword(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { setAccountPassword(map, it) }
suspend fun MetaApiService.saveRealNameAuth(realNameCardNoName: RealNameCardNoName?): ApiResult<Any> = suspendCoroutineUninterceptedOrReturn { saveRealNameAuth(realNameCardNoName, it) }
suspend fun MetaApiService.unlockGameTags(map: Map<String, Long>?): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { unlockGameTags(map, it) }
suspend fun MetaApiService.lockGameTags(map: Map<String, Long>?): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { lockGameTags(map, it) }
suspend fun MetaApiService.unlockGame(map: Map<String, Long>?): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { unlockGame(map, it) }
suspend fun MetaApiService.lockGame(map: Map<String, Long>?): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { lockGame(map, it) }
suspend fun MetaApiService.uploadImError(map: Map<String, String>?): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { uploadImError(map, it) }
suspend fun MetaApiService.queryLockedGames(hashMap: HashMap<String, JsonArray>?): ApiResult<List<String>> = suspendCoroutineUninterceptedOrReturn { queryLockedGames(hashMap, it) }
suspend fun MetaApiService.queryLockedGameTags(hashMap: HashMap<String, JsonArray>?): ApiResult<List<String>> = suspendCoroutineUninterceptedOrReturn { queryLockedGameTags(hashMap, it) }
suspend fun MetaApiService.createShareCard(map: Map<String, String>?): ApiResult<IdentifyParentHelp> = suspendCoroutineUninterceptedOrReturn { createShareCard(map, it) }
suspend fun MetaApiService.queryGameLockInfo(hashMap: HashMap<String, Int>?): ApiResult<GameManagerSearchHistoryListInfo> = suspendCoroutineUninterceptedOrReturn { queryGameLockInfo(hashMap, it) }
suspend fun MetaApiService.openParentalModel(parentModelParams: ParentModelParams?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { openParentalModel(parentModelParams, it) }
suspend fun MetaApiService.closeParentalModel(parentModelParams: ParentModelParams?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { closeParentalModel(parentModelParams, it) }
suspend fun MetaApiService.updateParentalModel(parentModelParams: ParentModelParams?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { updateParentalModel(parentModelParams, it) }
suspend fun MetaApiService.checkParentalPassword(parentModelParams: ParentModelParams?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkParentalPassword(parentModelParams, it) }
suspend fun MetaApiService.getParentalModelInfo(): ApiResult<ParentalModelQueryEntity> = suspendCoroutineUninterceptedOrReturn { getParentalModelInfo(it) }
suspend fun MetaApiService.getAccountBindInfo(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { getAccountBindInfo(map, it) }
suspend fun MetaApiService.changePhone(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { changePhone(map, it) }
suspend fun MetaApiService.applyDieout(): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { applyDieout(it) }
suspend fun MetaApiService.cancelDieout(): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { cancelDieout(it) }
suspend fun MetaApiService.checkDieout(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkDieout(map, it) }
suspend fun MetaApiService.getDieoutStatus(): ApiResult<Long> = suspendCoroutineUninterceptedOrReturn { getDieoutStatus(it) }
suspend fun MetaApiService.logout(): ApiResult<VisitorInfoApiResult> = suspendCoroutineUninterceptedOrReturn { logout(it) }
suspend fun MetaApiService.loginByPhone(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { loginByPhone(map, it) }
suspend fun MetaApiService.getPhoneBindInfo(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { getPhoneBindInfo(map, it) }
suspend fun MetaApiService.loginByPhoneSms(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { loginByPhoneSms(map, it) }
suspend fun MetaApiService.bindPhoneSms(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { bindPhoneSms(map, it) }
suspend fun MetaApiService.resetPasswordBySms(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { resetPasswordBySms(map, it) }
suspend fun MetaApiService.checkForgetPasswordPhone(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkForgetPasswordPhone(map, it) }
suspend fun MetaApiService.dieoutBySms(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { dieoutBySms(map, it) }
suspend fun MetaApiService.loginVisitor(): ApiResult<VisitorInfoApiResult> = suspendCoroutineUninterceptedOrReturn { loginVisitor(it) }
suspend fun MetaApiService.getWechatBindInfo(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { getWechatBindInfo(map, it) }
suspend fun MetaApiService.loginWechat(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { loginWechat(map, it) }
suspend fun MetaApiService.unbindWechat(): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { unbindWechat(it) }
suspend fun MetaApiService.getQqBindInfo(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { getQqBindInfo(map, it) }
suspend fun MetaApiService.unbindQq(): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { unbindQq(it) }
suspend fun MetaApiService.loginQq(map: Map<String, String>?): ApiResult<OauthLoginInfo> = suspendCoroutineUninterceptedOrReturn { loginQq(map, it) }
suspend fun MetaApiService.getRecommendSoInfo(appVersionCode: Int, soVersionCode: Int, onlyId: String?): ApiResult<OnlineDynamicLibraryVersionInfo> = suspendCoroutineUninterceptedOrReturn { getRecommendSoInfo(appVersionCode, soVersionCode, onlyId, it) }
suspend fun MetaApiService.getRecommendFeed(libra: String?, categoryId: String?, reqCount: Int, offset: Int, refreshStatus: Int, lastShowGame: Long, netType: String?, sdFreeSize: Long, rowNum: Int, uiStyle: Int, deviceBrand: String?, deviceName: String?, deviceModel: String?, deviceManufacturer: String?, systemVersion: String?, imei: String?, oaid: String?, appVersionName: String?, melreRiaSessionId: String?, newUser: Int, sdSize: Long, cpuModel: String?, deviceMemory: Long, recEdgeSOVersionCode: Int, map: Map<String, String>?): ApiResult<RecommendGamesApiResult> = suspendCoroutineUninterceptedOrReturn { getRecommendFeed(libra, categoryId, reqCount, offset, refreshStatus, lastShowGame, netType, sdFreeSize, rowNum, uiStyle, deviceBrand, deviceName, deviceModel, deviceManufacturer, systemVersion, imei, oaid, appVersionName, melreRiaSessionId, newUser, sdSize, cpuModel, deviceMemory, recEdgeSOVersionCode, map, it) }
suspend fun MetaApiService.getGameInOutFeed(categoryId: String?, offset: Int, refreshStatus: Int, lastShowGame: Long, netType: String?, sdFreeSize: Long, deviceBrand: String?, deviceName: String?, deviceModel: String?, deviceManufacturer: String?, systemVersion: String?, appVersionName: String?, id: Long, pkg: String?, reqCount: Int, sdSize: Long, cpuModel: String?, deviceMemory: Long, source: Int, sourceParam: String?, map: Map<String, String>?): ApiResult<GameInOutResult> = suspendCoroutineUninterceptedOrReturn { getGameInOutFeed(categoryId, offset, refreshStatus, lastShowGame, netType, sdFreeSize, deviceBrand, deviceName, deviceModel, deviceManufacturer, systemVersion, appVersionName, id, pkg, reqCount, sdSize, cpuModel, deviceMemory, source, sourceParam, map, it) }
suspend fun MetaApiService.calcLecoinDiscount(paymentDiscountInfo: PaymentDiscountInfo?): ApiResult<PaymentDiscountResult> = suspendCoroutineUninterceptedOrReturn { calcLecoinDiscount(paymentDiscountInfo, it) }
suspend fun MetaApiService.queryPayOrder(orderCode: String?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { queryPayOrder(orderCode, it) }
suspend fun MetaApiService.cancelOrder(orderCode: String?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { cancelOrder(orderCode, it) }
suspend fun MetaApiService.prepayOrder(payOrderInfo: PayOrderInfo?): ApiResult<PayResultEntity> = suspendCoroutineUninterceptedOrReturn { prepayOrder(payOrderInfo, it) }
suspend fun MetaApiService.reportAdStatistics(adAnalyticQueryBody: AdAnalyticQueryBody?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { reportAdStatistics(adAnalyticQueryBody, it) }
suspend fun MetaApiService.getDataRelay(map: Map<String, String>?): ApiResult<DataRelayApiResult> = suspendCoroutineUninterceptedOrReturn { getDataRelay(map, it) }
suspend fun MetaApiService.checkPrivateChat(checkMessage: CheckMessage?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkPrivateChat(checkMessage, it) }
suspend fun MetaApiService.getPaymentChannels(scenceCode: String?): ApiResult<ArrayList<Int>> = suspendCoroutineUninterceptedOrReturn { getPaymentChannels(scenceCode, it) }
suspend fun MetaApiService.createOrder(takeOrderInfo: TakeOrderInfo?): ApiResult<TakeOrderResult> = suspendCoroutineUninterceptedOrReturn { createOrder(takeOrderInfo, it) }
suspend fun MetaApiService.takeOrderCompat(map: Map<String, String>?): ApiResult<PayResultEntity> = suspendCoroutineUninterceptedOrReturn { takeOrderCompat(map, it) }
suspend fun MetaApiService.payByLecoin(payOrderInfo: PayOrderInfo?): ApiResult<PayResultEntity> = suspendCoroutineUninterceptedOrReturn { payByLecoin(payOrderInfo, it) }
suspend fun MetaApiService.createSelfOrder(takeOrderInfo: TakeOrderInfo?): ApiResult<TakeOrderResult> = suspendCoroutineUninterceptedOrReturn { createSelfOrder(takeOrderInfo, it) }
suspend fun MetaApiService.getMemberInfo(): ApiResult<UserAllPrivilegeInfo> = suspendCoroutineUninterceptedOrReturn { getMemberInfo(it) }
suspend fun MetaApiService.getLecoinBalance(userBalanceInfo: UserBalanceInfo?): ApiResult<UserBalance> = suspendCoroutineUninterceptedOrReturn { getLecoinBalance(userBalanceInfo, it) }
suspend fun MetaApiService.checkRealName(realName: String?, cardNo: String?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkRealName(realName, cardNo, it) }
suspend fun MetaApiService.getAvailableAdRights(): ApiResult<UserPrivilegeInfo> = suspendCoroutineUninterceptedOrReturn { getAvailableAdRights(it) }
suspend fun MetaApiService.getAdPassConfig(): ApiResult<UserAdPassInfo> = suspendCoroutineUninterceptedOrReturn { getAdPassConfig(it) }
suspend fun MetaApiService.getPrivilegeConfigs(): ApiResult<UserPrivilegeConfig> = suspendCoroutineUninterceptedOrReturn { getPrivilegeConfigs(it) }
suspend fun MetaApiService.getRealNameEditConfig(): ApiResult<RealNameConfig> = suspendCoroutineUninterceptedOrReturn { getRealNameEditConfig(it) }
suspend fun MetaApiService.getRealNamePackageInfo(): ApiResult<RealnamePackageResult> = suspendCoroutineUninterceptedOrReturn { getRealNamePackageInfo(it) }
suspend fun MetaApiService.getRealNameSurplusTime(gameId: Long, packageName: String?): ApiResult<RealNameSurplusGameTime> = suspendCoroutineUninterceptedOrReturn { getRealNameSurplusTime(gameId, packageName, it) }
suspend fun MetaApiService.getRelatedRecommendGames(id: Long, packageName: String?, index: Int, size: Int, topk: Int, rsArr: String?): ApiResult<RelatedRecommendGameApiResult> = suspendCoroutineUninterceptedOrReturn { getRelatedRecommendGames(id, packageName, index, size, topk, rsArr, it) }
suspend fun MetaApiService.queryMyRecommendGames(requestRecommendGameBody: RequestRecommendGameBody?, map: Map<String, String>?): ApiResult<RecommendGamesApiResult> = suspendCoroutineUninterceptedOrReturn { queryMyRecommendGames(requestRecommendGameBody, map, it) }
suspend fun MetaApiService.queryRelatedRecommendGames(recommendRelatedGamesBody: RecommendRelatedGamesBody?, map: Map<String, String>?): ApiResult<RecommendGamesApiResult> = suspendCoroutineUninterceptedOrReturn { queryRelatedRecommendGames(recommendRelatedGamesBody, map, it) }
suspend fun MetaApiService.deleteMyGames(spaceManagementBody: SpaceManagementBody?, map: Map<String, String>?): ApiResult<SpaceManagementResult> = suspendCoroutineUninterceptedOrReturn { deleteMyGames(spaceManagementBody, map, it) }
suspend fun MetaApiService.getRealNameAward(gameId: Long): ApiResult<RealNameSkinVip> = suspendCoroutineUninterceptedOrReturn { getRealNameAward(gameId, it) }
suspend fun MetaApiService.blockRealNameUsers(list: List<RealNameUserBlockParams>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { blockRealNameUsers(list, it) }
suspend fun MetaApiService.getHotSearchTags(): ApiResult<SearchTagData> = suspendCoroutineUninterceptedOrReturn { getHotSearchTags(it) }
suspend fun MetaApiService.getComplianceConfig(map: Map<String, String>?): ApiResult<BitterSweetListConfig> = suspendCoroutineUninterceptedOrReturn { getComplianceConfig(map, it) }
suspend fun MetaApiService.searchGames(keyword: String?, gameStartFlag: Int, gameSize: Int, newUser: Int, superGameId: String?, deviceName: String?): ApiResult<SearchGameApiResult> = suspendCoroutineUninterceptedOrReturn { searchGames(keyword, gameStartFlag, gameSize, newUser, superGameId, deviceName, it) }
suspend fun MetaApiService.searchGamesWithAb(keyword: String?, gameStartFlag: Int, gameSize: Int, newUser: Int, superGameId: String?, deviceName: String?, debugAbConfig: String?, map: Map<String, String>?): ApiResult<SearchGameApiResult> = suspendCoroutineUninterceptedOrReturn { searchGamesWithAb(keyword, gameStartFlag, gameSize, newUser, superGameId, deviceName, debugAbConfig, map, it) }
suspend fun MetaApiService.getVideoFeed(index: Int, size: Int, newUser: Int, categoryId: String?, refreshStatus: Int, deviceBrand: String?, deviceName: String?, deviceModel: String?, deviceManufacturer: String?, systemVersion: String?, reqCount: Int, netType: String?, rowNum: Int, uiStyle: Int, sdFreeSize: Long, imei: String?, oaid: String?, appVersionName: String?, source: Int, gameId: Long?, gamePkg: String?, map: Map<String, String>?): ApiResult<PagingApiResult<VideoItem>> = suspendCoroutineUninterceptedOrReturn { getVideoFeed(index, size, newUser, categoryId, refreshStatus, deviceBrand, deviceName, deviceModel, deviceManufacturer, systemVersion, reqCount, netType, rowNum, uiStyle, sdFreeSize, imei, oaid, appVersionName, source, gameId, gamePkg, map, it) }
suspend fun MetaApiService.getChoiceCardList(pageNum: Int, pageSize: Int): ApiResult<ChoiceCardListApiResult> = suspendCoroutineUninterceptedOrReturn { getChoiceCardList(pageNum, pageSize, it) }
suspend fun MetaApiService.getChoiceCardGames(cardId: String?, pageNum: Int, pageSize: Int): ApiResult<ChoiceGameListApiResult> = suspendCoroutineUninterceptedOrReturn { getChoiceCardGames(cardId, pageNum, pageSize, it) }
suspend fun MetaApiService.checkBannerOpen(packageName: String?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkBannerOpen(packageName, it) }
suspend fun MetaApiService.checkAutoRefundEntry(): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkAutoRefundEntry(it) }
suspend fun MetaApiService.getRankList(): ApiResult<List<RankInfo>> = suspendCoroutineUninterceptedOrReturn { getRankList(it) }
suspend fun MetaApiService.getRankGames(rankId: String?, pageNum: Int, pageSize: Int): ApiResult<RankGameListApiResult> = suspendCoroutineUninterceptedOrReturn { getRankGames(rankId, pageNum, pageSize, it) }
suspend fun MetaApiService.reportAppInfo(map: Map<String, String>?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { reportAppInfo(map, it) }
suspend fun MetaApiService.getTTaiBlackList(ids: Int): ApiResult<List<GameBlackList>> = suspendCoroutineUninterceptedOrReturn { getTTaiBlackList(ids, it) }
suspend fun MetaApiService.getTTaiItem(resourceId: Int): ApiResult<TTaiConfig> = suspendCoroutineUninterceptedOrReturn { getTTaiItem(resourceId, it) }
suspend fun MetaApiService.getMyQrCode(): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { getMyQrCode(it) }
suspend fun MetaApiService.checkUrlAvailable(url: String?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkUrlAvailable(url, it) }
suspend fun MetaApiService.getMetaVerseVersions(url: String?): MetaVerseVersions = suspendCoroutineUninterceptedOrReturn { getMetaVerseVersions(url, it) }
suspend fun MetaApiService.getUploadToken(content: String?): ApiResult<UploadTokenResult> = suspendCoroutineUninterceptedOrReturn { getUploadToken(content, it) }
suspend fun MetaApiService.getRealNameAuthDetail(): ApiResult<RealNameAutoInfo> = suspendCoroutineUninterceptedOrReturn { getRealNameAuthDetail(it) }
suspend fun MetaApiService.getPlayerCard(gameId: String?, uuid: String?): ApiResult<MgsPlayerInfo> = suspendCoroutineUninterceptedOrReturn { getPlayerCard(gameId, uuid, it) }
suspend fun MetaApiService.getSuperGameInfo(gameId: Long): ApiResult<SuperGameInfo> = suspendCoroutineUninterceptedOrReturn { getSuperGameInfo(gameId, it) }
suspend fun MetaApiService.getAppInfoByUrl(url: String?): Response<MetaAppInfoEntity> = suspendCoroutineUninterceptedOrReturn { getAppInfoByUrl(url, it) }
suspend fun MetaApiService.getComplianceGameInfo(gameId: Long, packageName: String?): ApiResult<ComplianceGameInfo> = suspendCoroutineUninterceptedOrReturn { getComplianceGameInfo(gameId, packageName, it) }
suspend fun MetaApiService.getGamePrivacyInfo(gameId: Long): ApiResult<GamePrivateInfo> = suspendCoroutineUninterceptedOrReturn { getGamePrivacyInfo(gameId, it) }
suspend fun MetaApiService.getGameDetail(gameId: Long): Response<MetaAppInfoEntity> = suspendCoroutineUninterceptedOrReturn { getGameDetail(gameId, it) }
suspend fun MetaApiService.getGameRatingInfo(gameId: Long): ApiResult<RatingResult> = suspendCoroutineUninterceptedOrReturn { getGameRatingInfo(gameId, it) }
suspend fun MetaApiService.getGameLink(gameId: Long): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { getGameLink(gameId, it) }
suspend fun MetaApiService.getGameLinkByPackage(packageName: String?): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { getGameLinkByPackage(packageName, it) }
suspend fun MetaApiService.queryLockConfig(lockParamsRequest: LockParamsRequest?): ApiResult<LockConfig> = suspendCoroutineUninterceptedOrReturn { queryLockConfig(lockParamsRequest, it) }
suspend fun MetaApiService.reportLockAfterQuery(lockParamsRequest: LockParamsRequest?): ApiResult<LockConfig> = suspendCoroutineUninterceptedOrReturn { reportLockAfterQuery(lockParamsRequest, it) }
suspend fun MetaApiService.matchDalraRia(dalraRiaRequestBody: LockAreaRequestBody?): ApiResult<LockData> = suspendCoroutineUninterceptedOrReturn { matchDalraRia(dalraRiaRequestBody, it) }
suspend fun MetaApiService.checkLockAgreement(): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkLockAgreement(it) }
suspend fun MetaApiService.getXiaomiLockGames(): ApiResult<RecommendGamesApiResult> = suspendCoroutineUninterceptedOrReturn { getXiaomiLockGames(it) }
suspend fun MetaApiService.getHelperGameList(shelfId: String?, pageNum: Int, pageSize: Int): ApiResult<RecommendGameInfoResult> = suspendCoroutineUninterceptedOrReturn { getHelperGameList(shelfId, pageNum, pageSize, it) }
suspend fun MetaApiService.getFloatingMenuList(gameId: Long): ApiResult<FloatingMenuInfoResult> = suspendCoroutineUninterceptedOrReturn { getFloatingMenuList(gameId, it) }
suspend fun MetaApiService.getReliveAdConfig(imei: String?, oaid: String?): ApiResult<List<ReliveAdConfigInfo>> = suspendCoroutineUninterceptedOrReturn { getReliveAdConfig(imei, oaid, it) }
suspend fun MetaApiService.getAllGameTags(): ApiResult<List<GameCategoryInfo>> = suspendCoroutineUninterceptedOrReturn { getAllGameTags(it) }
suspend fun MetaApiService.getAdBlackList(ids: String?): ApiResult<List<AdBlackInfo>> = suspendCoroutineUninterceptedOrReturn { getAdBlackList(ids, it) }
suspend fun MetaApiService.getTTaiConfigs(ids: String?): ApiResult<List<TTaiConfig>> = suspendCoroutineUninterceptedOrReturn { getTTaiConfigs(ids, it) }
suspend fun MetaApiService.getYouthsGames(pageNum: Int, pageSize: Int): ApiResult<YouthsResult> = suspendCoroutineUninterceptedOrReturn { getYouthsGames(pageNum, pageSize, it) }
suspend fun MetaApiService.getQiniuyunStatus(): ApiResult<Int> = suspendCoroutineUninterceptedOrReturn { getQiniuyunStatus(it) }
suspend fun MetaApiService.uploadDeviceInfo(deviceInfo: DeviceInfo?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { uploadDeviceInfo(deviceInfo, it) }
suspend fun MetaApiService.getMyUserInfo(): ApiResult<MetaUserInfo> = suspendCoroutineUninterceptedOrReturn { getMyUserInfo(it) }
suspend fun MetaApiService.getFriendInfo(friendId: String?): ApiResult<FriendInfo> = suspendCoroutineUninterceptedOrReturn { getFriendInfo(friendId, it) }
suspend fun MetaApiService.refreshToken(): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { refreshToken(it) }
suspend fun MetaApiService.getLastLoginInfo(): ApiResult<LastLoginInfo> = suspendCoroutineUninterceptedOrReturn { getLastLoginInfo(it) }
suspend fun MetaApiService.searchFriends(keyword: String?, pageNum: Int, pageSize: Int): ApiResult<PagingApiResult<FriendSearchInfo>> = suspendCoroutineUninterceptedOrReturn { searchFriends(keyword, pageNum, pageSize, it) }
suspend fun MetaApiService.getImToken(): ApiResult<ImInfo> = suspendCoroutineUninterceptedOrReturn { getImToken(it) }
suspend fun MetaApiService.getDefaultRecommendGames(): ApiResult<RecommendGamesApiResult> = suspendCoroutineUninterceptedOrReturn { getDefaultRecommendGames(it) }
suspend fun MetaApiService.getZeroUserStatus(): ApiResult<Int> = suspendCoroutineUninterceptedOrReturn { getZeroUserStatus(it) }
suspend fun MetaApiService.getInviteUserPopups(): ApiResult<List<InviteUserSuccessPopUpInfo>> = suspendCoroutineUninterceptedOrReturn { getInviteUserPopups(it) }
suspend fun MetaApiService.queryShareEntrance(map: Map<String, String>?): ApiResult<InviteUserActivityInfo> = suspendCoroutineUninterceptedOrReturn { queryShareEntrance(map, it) }
suspend fun MetaApiService.syncPlaytime(uuid: String?, gameId: String?, second: Long, packName: String?, channelId: String?, appVersionCode: Int, sessionId: String?): ApiResult<String> = suspendCoroutineUninterceptedOrReturn { syncPlaytime(uuid, gameId, second, packName, channelId, appVersionCode, sessionId, it) }
suspend fun MetaApiService.getSearchSuggestions(): ApiResult<List<SearchAdInfo>> = suspendCoroutineUninterceptedOrReturn { getSearchSuggestions(it) }
suspend fun MetaApiService.getMyGames(pageNum: Int, pageSize: Int): ApiResult<MyGameListApiResult> = suspendCoroutineUninterceptedOrReturn { getMyGames(pageNum, pageSize, it) }
suspend fun MetaApiService.getUpdateRecord(): ApiResult<UpdateInfo> = suspendCoroutineUninterceptedOrReturn { getUpdateRecord(it) }
suspend fun MetaApiService.getFeedbackGroup(): ApiResult<FeedbackGroupInfo> = suspendCoroutineUninterceptedOrReturn { getFeedbackGroup(it) }
suspend fun MetaApiService.submitGameFeedback(feedbackRequest: FeedbackRequest?): ApiResult<Any> = suspendCoroutineUninterceptedOrReturn { submitGameFeedback(feedbackRequest, it) }
suspend fun MetaApiService.checkMgsChatRoom(mgsChatRoomCheckMessage: MgsChatRoomCheckMessage?): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { checkMgsChatRoom(mgsChatRoomCheckMessage, it) }
suspend fun MetaApiService.queryH5PageConfigs(h5PageConfigRequestBody: H5PageConfigRequestBody?): ApiResult<ArrayList<H5PageConfigItem>> = suspendCoroutineUninterceptedOrReturn { queryH5PageConfigs(h5PageConfigRequestBody, it) }
suspend fun MetaApiService.handleControllerCondition(list: List<ControllerQueryParams>?): ApiResult<ControllerConfigResult> = suspendCoroutineUninterceptedOrReturn { handleControllerCondition(list, it) }
suspend fun MetaApiService.queryWithdrawOrder(): ApiResult<Boolean> = suspendCoroutineUninterceptedOrReturn { queryWithdrawOrder(it) }
