package app.data.repository

import android.os.Build
import app.cache.userExists
import app.account.storage.AppKvStore
import app.cache.MetaAppInfoDao
import app.cache.MetaSimpleUserDao
import app.cache.MyGameInfoDao
import app.cache.SimpleDiskLruCache
import app.data.base.BaseState
import app.data.base.DataSource2
import app.data.base.suspended
import app.data.common.info.model.config.RemoteConfigInfo
import app.data.remote.DataApiService
import app.db.legacy.AppDao
import app.db.legacy.LegacyUserInfoEntity
import app.download.callback.OnlineDynamicLibraryVersionInfo
import app.interactor.DeviceInteractor
import app.remote.api.MetaApiService
import app.util.GsonProvider
import com.google.gson.JsonArray
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.ad.relive.model.GameBlackList
import com.meta.box.ad.relive.model.ReliveAdConfigInfo
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.BuildConfig
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.toSimpleUser
import com.meta.box.data.model.toLoginInfo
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
import com.meta.box.data.model.realname.RealNameCardNoName
import com.meta.box.function.lock.LockParamsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The data layer the program creates and binds as DataApiService (and MetaDataApiService): each
 * call runs through the flow or fetch of this package that does it, over the Retrofit service, the
 * app database and the key-value stores.
 */
class RepositoryImpl(
    val metaApi: MetaApiService,
    val metaKV: AppKvStore,
    val db: AppDatabase,
    private val userDao: AppDao,
    private val metaAppInfoDao: MetaAppInfoDao,
    private val myGameDao: MyGameInfoDao,
    private val diskCache: SimpleDiskLruCache,
    private val deviceInteractor: DeviceInteractor,
    private val simpleUserDao: MetaSimpleUserDao,
) : DataApiService {
    private val user = UserRepository(metaApi, metaKV, userDao)
    private val meta = MetaRepository(metaApi, metaKV)
    private val game = GameRepository(metaApi, metaAppInfoDao, myGameDao, db, metaKV)
    private val pay = PayRepository(metaApi)
    private val friend = FriendRepository(metaApi, metaKV)
    private val privilege = UserPrivilegeRepository(metaApi)
    private val choice = EditorsChoiceRepository(metaApi)
    private val assistant = GameAssistantRepository(metaApi, diskCache)
    private val config = ConfigRepository(metaApi)
    private val loginToken = LoginTokenRepository(user)
    private val device = DeviceRepository(metaApi)
    private val analytics = AnalyticsRepository(metaApi)
    private val mgs = MgsRepository(metaApi, metaAppInfoDao, metaKV)
    private val gameConfig = GameConfigRepository(metaApi, metaKV, metaAppInfoDao)
    private val homeRepo = MetaHomeRepo(metaApi, metaKV, diskCache)
    private val search = SearchRepository(metaApi, metaKV)
    private val recommend = RecommendRepository(metaApi, metaKV, diskCache, deviceInteractor)

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> fetched(call: suspend () -> Any?): DataResult<T> = DataSource2.getDataResult { call() as ApiResult<T> }

    private fun <T> apiFlow(call: suspend () -> ApiResult<T>): Flow<DataResult<T>> = flow { emit(DataSource2.getDataResult(call)) }

    /**
     * A flow of T fed by a body that emits to a collector of Any?: the bodies here emit their
     * results untyped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> looseFlow(block: suspend FlowCollector<Any?>.() -> Unit): Flow<T> = flow<Any?>(block) as Flow<T>

    override fun saveUserInfo(metaUserInfo: MetaUserInfo?) {
        val info = metaUserInfo ?: return
        metaKV.getResIdStore().setUserInfoJson(GsonProvider.gson.toJson(info))
        metaKV.getResIdStore().setUuid(info.uuid)
        metaKV.getResIdStore().setSessionId(info.sessionId.orEmpty())
    }

    override fun deleteLegacyUserInfo(legacyUserInfoEntity: LegacyUserInfoEntity?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        userDao.deleteLegacyUserInfo(legacyUserInfoEntity!!)
    }

    override fun checkBindState(orderId: String?): Flow<DataResult<Boolean>> = PayCancelOrderFlow(pay, orderId.orEmpty()).invoke()

    override fun getMenuConfig(versionCode: Int, continuation: Continuation<in DataResult<OnlineDynamicLibraryVersionInfo>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { DynamicLibraryVersionFetch(recommend, versionCode).invoke() }
    }

    private suspend fun saveSimpleUser(user: MetaSimpleUserEntity) {
        if (simpleUserDao.userExists(user.uuid)) simpleUserDao.updateUser(user) else simpleUserDao.insertUser(user)
    }

    private fun recommendFeed(page: Int, pageSize: Int, categoryId: String?): Flow<DataResult<RecommendGamesApiResult>> = apiFlow {
        metaApi.getRecommendFeed(
            null, categoryId, pageSize, (page - 1) * pageSize, if (page <= 1) 0 else 1, 0L, null, 0L, pageSize, 0, Build.BRAND, Build.DEVICE,
            Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE, null, null, BuildConfig.META_VERSION_NAME, null, 0, 0L, null, 0L, 0, emptyMap(),
        )
    }

    companion object {
        const val RECOMMEND_PAGE_SIZE = 20
        const val PAGE_SIZE_CONVERSATION = 20

        /**
         * The TTai resource id of the game black list that the relive ads skip.
         */
        const val GAME_BLACK_LIST_ID = 103
    }

    override fun queryTagsByJson(hashMap: HashMap<String, JsonArray>?, continuation: Continuation<in DataResult<out List<String>>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.queryLockedGames(hashMap) }
    }

    override fun getRankInfoList(continuation: Continuation<in Flow<out DataResult<out List<RankInfo>>>>): Any? = suspended(continuation) {
        looseFlow { RankTagsContinuation(choice).invoke(this) }
    }

    override fun submitIdentityDetails(first: String?, second: String?, third: String?, fourth: String?, continuation: Continuation<in DataResult<out Any>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { user.realNameSaveCall(RealNameCardNoName(second.orEmpty(), first.orEmpty(), third, fourth)) }
    }

    override fun getUserPrivilegeConfig(continuation: Continuation<in Flow<DataResult<UserPrivilegeConfig>>>): Any? = suspended(continuation) {
        PrivilegeResultConfigFlow(privilege).flow
    }

    override fun getUserAllPrivilegeInfo(continuation: Continuation<in Flow<DataResult<UserAllPrivilegeInfo>>>): Any? = suspended(continuation) {
        apiFlow { metaApi.getMemberInfo() }
    }

    override fun clearLocalCache(continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        MetaCloud.getConversationList(Conversation.ConversationType.PRIVATE).map { it.targetId }.filter { !it.isNullOrBlank() }.distinct()
            .forEach { uuid -> DataSource2.getDataResult { metaApi.getFriendInfo(uuid) }.data?.toSimpleUser()?.let { saveSimpleUser(it) } }
    }

    override fun fetchServerClock(map: Map<String, Long>?, continuation: Continuation<in DataResult<String>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.lockGame(map) }
    }

    override fun loadGroupData(continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { LogoutFlow(user).invoke(this) }
    }

    override fun isNameRegistered(name: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { RechargingLoopFlow(pay, name.orEmpty()).invoke(this) }
    }

    override fun getComplianceGameInfo(gameId: Long, packageName: String?, continuation: Continuation<in DataResult<ComplianceGameInfo>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getComplianceGameInfo(gameId, packageName) }
    }

    override fun getRecommendGameInfo(key: String?, page: Int, pageSize: Int, continuation: Continuation<in Flow<DataResult<RecommendGameInfoResult>>>): Any? = suspended(continuation) {
        flow<DataResult<RecommendGameInfoResult>> { RecommendGameListFetch(page, key.orEmpty(), assistant, pageSize).invoke(this) }
    }

    override fun createTakeOrder(takeOrderInfo: TakeOrderInfo?, continuation: Continuation<in Flow<DataResult<TakeOrderResult>>>): Any? = suspended(continuation) {
        looseFlow { InternalPurchaseOrderFlow(pay, takeOrderInfo!!).asFlow().collect { emit(it) } }
    }

    override fun getChoiceGameList(cardId: String?, page: Int, pageSize: Int, continuation: Continuation<in Flow<DataResult<ChoiceGameListApiResult>>>): Any? = suspended(continuation) {
        looseFlow { ChoiceGameListByCardIdFlow(choice, cardId.orEmpty(), page, pageSize).collect(this) }
    }

    override fun getParentalModel(continuation: Continuation<in Flow<DataResult<ParentalModelQueryEntity>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { ParentalModelQuery(meta).invoke() }) }
    }

    override fun updateSimpleUser(metaSimpleUserEntity: MetaSimpleUserEntity?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        saveSimpleUser(metaSimpleUserEntity!!)
    }

    override fun queryAdAnalytic(adAnalyticQueryBody: AdAnalyticQueryBody?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { ReportAdAnalyticFlow(analytics, adAnalyticQueryBody!!).run { invokeSuspend() } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeBoolPair(first: String?, second: String?): Flow<DataResult<Boolean>> =
        flow { emit(LikeVideoContinuation(homeRepo, first.orEmpty(), second.toBoolean(), null).invokeSuspend(Unit) as DataResult<Boolean>) }

    override fun getMetaAppInfoByName(name: String?, continuation: Continuation<in DataResult<MetaAppInfoEntity>>): Any? = suspended(continuation) {
        game.getGameById(name?.toLongOrNull() ?: 0L)
    }

    override fun fetchTimestampMap(map: Map<String, Long>?, continuation: Continuation<in DataResult<String>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.unlockGame(map) }
    }

    override fun getVideoItemPage(loadMore: Boolean, limit: Int, page: Int, categoryId: Int, typeId: Int, classId: Int, sort: Int, vid: Long?, keyword: String?, continuation: Continuation<in Flow<DataResult<PagingApiResult<VideoItem>>>>): Any? = suspended(continuation) {
        apiFlow {
            metaApi.getVideoFeed(
                page, limit, 0, categoryId.toString(), if (loadMore) 1 else 0, Build.BRAND, Build.DEVICE, Build.MODEL, Build.MANUFACTURER,
                Build.VERSION.RELEASE, limit, null, 0, typeId, 0L, null, null, BuildConfig.META_VERSION_NAME, classId, vid, keyword, emptyMap(),
            )
        }
    }

    override fun getDataRelayResult(continuation: Continuation<in Flow<DataResult<DataRelayApiResult>>>): Any? = suspended(continuation) {
        apiFlow { metaApi.getDataRelay(mapOf("systemVersion" to Build.VERSION.RELEASE, "deviceModel" to Build.MODEL)) }
    }

    override fun getMetaAppInfo(gameId: Long, continuation: Continuation<in Flow<DataResult<MetaAppInfoEntity>>>): Any? = suspended(continuation) {
        looseFlow { GameInfoFetchFlow(game, gameId).invoke(this) }
    }

    override fun subscribeImConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback: Function1<in ImUpdate, Unit>?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        MetaCloud.clearMessages(conversationType!!, targetId.orEmpty(), DeleteMessageLambda(callback as (ImUpdate) -> Unit, conversationType, targetId.orEmpty()) as (Boolean) -> Unit)
    }

    override fun checkBooleanByName(name: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { LogoffSmsCodeFlow(user, name.orEmpty()).invoke(this) }
    }

    override fun getTTaiConfig(resourceId: Int, continuation: Continuation<in Flow<DataResult<TTaiConfig>>>): Any? = suspended(continuation) {
        looseFlow { emit(fetched<Any?> { MetaTTaiConfigFetch(meta, resourceId).invoke() }) }
    }

    override fun clearConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback: Function1<in ImUpdate, Unit>?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        MetaCloud.markMessageAsRead(conversationType!!, targetId.orEmpty(), ClearUnreadLambda(callback as (ImUpdate) -> Unit, conversationType, targetId.orEmpty()) as (Boolean) -> Unit)
    }

    override fun loadConversationPage(key: String?, callback: Function1<in PagingResult<List<MetaConversation>>, Unit>?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        val onPage = callback as (PagingResult<List<MetaConversation>>) -> Unit
        MetaCloud.getConversationListByPage(key, PAGE_SIZE_CONVERSATION, Conversation.ConversationType.PRIVATE,
            object : ValueCallback<PagingResult<List<MetaConversation>>> {
                override fun onSuccess(data: PagingResult<List<MetaConversation>>) = onPage(data)

                override fun onError(code: Int, desc: String) = onPage(PagingResult(emptyList(), true, key))
            })
    }

    override fun checkLoginStatus(continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { emit(fetched<Any?> { MetaRefundEntryFetch(meta).invoke() }) }
    }

    override fun loadGroupDataByKey(key: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { WxBindInfoFlow(user, key.orEmpty()).invoke(this) }
    }

    override fun fetchH5PageConfigs(refresh: Boolean, h5PageConfigRequestBody: H5PageConfigRequestBody?): Flow<ArrayList<H5PageConfigItem>> = flow { DataSource2.getDataResult { H5PageConfigFetch(meta, h5PageConfigRequestBody!!).invoke() }.data?.let { emit(it) } }

    override fun getInviteUserPopUps(continuation: Continuation<in Flow<out DataResult<out List<InviteUserSuccessPopUpInfo>>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { InviteUserSuccessPopUp(meta).invoke() }) }
    }

    override fun getMetaAppInfoByKey(key: String?, continuation: Continuation<in MetaAppInfoEntity?>): Any? = suspended(continuation) {
        LocalMgsGameInfo(mgs, key.orEmpty()).invoke()
    }

    override fun getRecommendGamesPage(page: Int, pageSize: Int, timeStamp: Long, key: String?, continuation: Continuation<in Flow<DataResult<RecommendGamesApiResult>>>): Any? = suspended(continuation) {
        recommendFeed(page, pageSize, key)
    }

    override fun getVisitorInfo(continuation: Continuation<in Flow<DataResult<VisitorInfoApiResult>>>): Any? = suspended(continuation) {
        GuestLoginFlow(user).flow
    }

    override fun observeStringResult(): Flow<DataResult<String>> = looseFlow { QrCodeFlow(friend).collect { emit(it) } }

    override fun updatePlayProgress(metaAppInfoEntity: MetaAppInfoEntity?, progress: Float, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        MyGameInfoUpdate(game, metaAppInfoEntity!!, progress).invoke()
    }

    override fun getBitterSweetListConfig(map: Map<String, String>?, continuation: Continuation<in Flow<DataResult<BitterSweetListConfig>>>): Any? = suspended(continuation) {
        looseFlow { BitterSweetListConfigFlow(user, map.orEmpty()).collect(this) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getFriendList(continuation: Continuation<in DataResult<out List<FriendInfo>>>): Any? = suspended(continuation) {
        // the friend list the main process last stored for the signed-in user, as the other processes read it
        GetNewestFriendContinuation(friend, null).invokeSuspend(Unit) as DataResult<out List<FriendInfo>>
    }

    override fun observeBoolByName(name: String?): Flow<DataResult<Boolean>> = flow { emit(DataSource2.getDataResult { CheckGamePkgBannerAdCall(game, name.orEmpty()).invoke() as ApiResult<Boolean> }) }

    override fun getChoiceCardList(page: Int, pageSize: Int, continuation: Continuation<in Flow<DataResult<ChoiceCardListApiResult>>>): Any? = suspended(continuation) {
        looseFlow { ChoiceCardListFlow(choice, page, pageSize).collect(this) }
    }

    override fun checkStatusByName(name: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { BindPhoneCodeFlow(user, name.orEmpty()).invoke(this) }
    }

    override fun getRecommendGamesByType(page: Int, pageSize: Int, timeStamp: Long, type: Int, continuation: Continuation<in Flow<DataResult<RecommendGamesApiResult>>>): Any? = suspended(continuation) {
        recommendFeed(page, pageSize, type.toString())
    }

    override fun getArrayIntegerList(key: String?, continuation: Continuation<in Flow<out DataResult<out ArrayList<Int>>>>): Any? = suspended(continuation) {
        looseFlow { PayChannelsContinuation(pay, key.orEmpty()).invoke(this) }
    }

    override fun getGameBlackList(continuation: Continuation<in DataResult<out List<GameBlackList>>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getTTaiBlackList(GAME_BLACK_LIST_ID) }
    }

    override fun fetchGroupStatus(first: String?, second: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { LoginByQQFlow(user, first.orEmpty(), second.orEmpty()).run { invokeSuspend() } }
    }

    override fun verifyParentModel(parentModelParams: ParentModelParams?, continuation: Continuation<in DataResult<Boolean>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { ParentalModelPswdCheck(meta, parentModelParams!!).invoke() }
    }

    override fun isSpaceLocked(id: Long): Boolean = metaKV.metaAppKv.getBoolean("space_locked_$id", false)

    override fun getSpaceManagement(spaceManagementBody: SpaceManagementBody?, continuation: Continuation<in DataResult<SpaceManagementResult>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.deleteMyGames(spaceManagementBody, emptyMap()) }
    }

    override fun fetchStringValue(continuation: Continuation<in DataResult<String>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getQiniuyunStatus() }.let { DataResult(it.status, it.data?.toString(), it.message, it.code) }
    }

    override fun processPayResult(takeOrderResult: DataResult<TakeOrderResult>?, continuation: Continuation<in Flow<DataResult<PayResultEntity>>>): Any? = suspended(continuation) {
        looseFlow { LeCoinFlow(takeOrderResult!!, pay).invoke(this) }
    }

    override fun getMyGameInfoList(page: Int, continuation: Continuation<in Flow<out DataResult<out List<MyGameInfoEntity>>>>): Any? = suspended(continuation) {
        looseFlow { GetPlayedGamesFlow(game, page).asFlow().collect { emit(it) } }
    }

    override fun fetchStringByMap(map: Map<String, String>?, continuation: Continuation<in Flow<DataResult<String>>>): Any? = suspended(continuation) {
        apiFlow { metaApi.uploadImError(map) }
    }

    override fun observePairFlag(first: String?, second: String?): Flow<DataResult<Boolean>> = looseFlow { AccountPasswordFindPhoneCodeVerifyFlow(user, first.orEmpty(), second.orEmpty()).asFlow().collect { emit(it) } }

    override fun verifyRealNameInfo(first: String?, second: String?, third: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { AccountPasswordChangeContinuation(user, first.orEmpty(), second.orEmpty(), third.orEmpty()).invoke(this) }
    }

    override fun getRealNameConfig(continuation: Continuation<in Flow<DataResult<RealNameConfig>>>): Any? = suspended(continuation) {
        looseFlow { RealNameConfigFlow(user).collect(this) }
    }

    override fun updateBooleanSetting(key: String?, value: Boolean, continuation: Continuation<in DataResult<Boolean>>): Any? = suspended(continuation) {
        metaKV.metaAppKv.putBoolean(key.orEmpty(), value); DataResult.success(true)
    }

    override fun reportGameInOut(gameId: Long, packageName: String?, first: Int, second: Int, time: Long, third: Int, extra: String?, continuation: Continuation<in Flow<DataResult<GameInOutResult>>>): Any? = suspended(continuation) {
        apiFlow {
            metaApi.getGameInOutFeed(
                first.toString(), second, third, time, null, 0L, Build.BRAND, Build.DEVICE, Build.MODEL, Build.MANUFACTURER,
                Build.VERSION.RELEASE, BuildConfig.META_VERSION_NAME, gameId, packageName, RECOMMEND_PAGE_SIZE, 0L, null, 0L, 0, extra, emptyMap(),
            )
        }
    }

    override fun fetchTokenString(continuation: Continuation<in Flow<DataResult<String>>>): Any? = suspended(continuation) {
        flow { emit(DataSource2.getDataResult { TokenRefresh(meta).invoke() }) }
    }

    override fun getSuperGameInfo(gameId: Long, continuation: Continuation<in Flow<DataResult<SuperGameInfo>>>): Any? = suspended(continuation) {
        looseFlow { SuperGameInfoFlow(game, gameId).invoke(this) }
    }

    override fun uploadGameInfoString(first: String?, second: String?, id: Long, third: String?, fourth: String?, type: Int, continuation: Continuation<in Flow<DataResult<String>>>): Any? = suspended(continuation) {
        looseFlow { updateGamePlaytime(user, first.orEmpty(), second.orEmpty(), id, third.orEmpty(), fourth.orEmpty(), type).collect { emit(it) } }
    }

    override fun getRealNameAutoInfo(continuation: Continuation<in DataResult<RealNameAutoInfo>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { RealNameDetailFetch(user).invoke() }
    }

    override fun getSimpleUser(uuid: String?, continuation: Continuation<in MetaSimpleUserEntity?>): Any? = suspended(continuation) {
        simpleUserDao.getUserByUuid(uuid) ?: DataSource2.getDataResult { metaApi.getFriendInfo(uuid) }.data?.toSimpleUser()?.also { saveSimpleUser(it) }
    }

    override fun getUnreadCount(continuation: Continuation<in Int>): Any? = suspended(continuation) {
        suspendCoroutine { c -> MetaCloud.getUnReadCount { c.resume(it) } }
    }

    override fun getRankGameListPage(rankId: String?, page: Int, pageSize: Int, continuation: Continuation<in Flow<DataResult<RankGameListApiResult>>>): Any? = suspended(continuation) {
        choice.getGameListByRankId(rankId.orEmpty(), page, pageSize)
    }

    override fun getUserBalance(continuation: Continuation<in Flow<DataResult<UserBalance>>>): Any? = suspended(continuation) {
        looseFlow { BalanceFetchFlow(privilege).invoke(this) }
    }

    override fun observeSearchTags(): Flow<DataResult<SearchTagData>> = hotSearchFlow(search)

    override fun getFeedbackGroupInfo(continuation: Continuation<in Flow<DataResult<FeedbackGroupInfo>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { FeedbackGroupInfoFetch(meta).invoke() }) }
    }

    override fun searchGames(keyword: String?, page: Int, pageSize: Int, first: String?, second: String?, continuation: Continuation<in Flow<DataResult<SearchGameApiResult>>>): Any? = suspended(continuation) {
        looseFlow<DataResult<SearchGameApiResult>> { with(SearchGameFlow(search, keyword.orEmpty(), page, pageSize, first.orEmpty(), second.orEmpty())) { invokeSuspend() } }
    }

    override fun getYouthsResult(continuation: Continuation<in Flow<DataResult<YouthsResult>>>): Any? = suspended(continuation) {
        looseFlow { getYouthsHome(game) }
    }

    override fun getMetaAppInfoByTag(tag: String?, continuation: Continuation<in Flow<DataResult<MetaAppInfoEntity>>>): Any? = suspended(continuation) {
        looseFlow { GameInfoFromCdnUrlFlow(game, tag.orEmpty()).invoke().collect { emit(it) } }
    }

    override fun updateUserNotice(id: Long, value: String?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        metaKV.metaAppKv.putString("user_notice_$id", value); Unit
    }

    override fun observeMyGameInfoPage(page: Int, pageSize: Int): Flow<List<MyGameInfoEntity>> = looseFlow { LocalMyGamesFlow(game, page, pageSize).invoke().collect { emit(it) } }

    override fun submitFeedback(feedbackRequest: FeedbackRequest?, continuation: Continuation<in DataResult<out Any>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.submitGameFeedback(feedbackRequest) }
    }

    override fun updateIntSetting(value: Int, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        metaKV.metaAppKv.putInt("int_setting", value); Unit
    }

    override fun fetchGroupDetailPair(first: String?, second: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { RegisterByAccountOrBindFlow(user, second.orEmpty(), first.orEmpty()).asFlow().collect { emit(it) } }
    }

    override fun verifyAccountName(name: String?, continuation: Continuation<in DataResult<Boolean>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.checkUrlAvailable(name) }
    }

    override fun unsubscribeImConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback: Function1<in ImUpdate, Unit>?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        MetaCloud.removeConversation(conversationType!!, targetId.orEmpty(), RemoveConversationAction(callback as (ImUpdate) -> Unit, conversationType, targetId.orEmpty()) as (Boolean) -> Unit)
    }

    override fun getRecommendGamesFlow(continuation: Continuation<in Flow<DataResult<RecommendGamesApiResult>>>): Any? = suspended(continuation) {
        recommendFeed(1, RECOMMEND_PAGE_SIZE, null)
    }

    override fun getSearchAdList(continuation: Continuation<in Flow<out DataResult<out List<SearchAdInfo>>>>): Any? = suspended(continuation) {
        looseFlow { emit(fetched<Any?> { MetaSearchAdFetch(meta).invoke() }) }
    }

    override fun getLockConfig(lockParamsRequest: LockParamsRequest?, continuation: Continuation<in DataResult<LockConfig>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.queryLockConfig(lockParamsRequest) }
    }

    override fun getLegacyUserInfo(continuation: Continuation<in LegacyUserInfoEntity?>): Any? = suspended(continuation) {
        userDao.getLegacyUserInfo()
    }

    override fun requestGroupAction(first: String?, second: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { LoginByPhoneFetch(user, first.orEmpty(), second.orEmpty()).invoke(this) }
    }

    override fun getRealNameSkinVip(gameId: Long, continuation: Continuation<in DataResult<RealNameSkinVip>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getRealNameAward(gameId) }
    }

    override fun updateSettingsMap(map: Map<String, String>?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { ActivityInfoReport(meta, map.orEmpty()).invoke() }) }
    }

    override fun fetchGroupInfoByName(name: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { LoginByWxCoroutine(user, name.orEmpty()).invoke(this) }
    }

    override fun setConversationMute(conversationType: Conversation.ConversationType?, targetId: String?, mute: Boolean, callback: Function1<in ImUpdate, Unit>?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        MetaCloud.setConversationMute(conversationType!!, targetId.orEmpty(), mute)
        SetTopLambda(callback as (ImUpdate) -> Unit, conversationType, targetId.orEmpty()).invoke(mute)
        Unit
    }

    override fun checkFeatureEnabled(continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { QqUnbindFlow(user).invoke().collect { emit(it) } }
    }

    override fun reportRealNameUserBlock(list: List<RealNameUserBlockParams>?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { emit(fetched<Any?> { MetaUserBlockUpload(meta, list.orEmpty()).invoke() }) }
    }

    override fun getMetaUserInfo(continuation: Continuation<in Flow<DataResult<MetaUserInfo>>>): Any? = suspended(continuation) {
        metaUserInfoFlow(user)
    }

    override fun bindPhoneNumber(phoneNumber: String?, continuation: Continuation<in Flow<DataResult<MetaNumberBindPhoneResult>>>): Any? = suspended(continuation) {
        looseFlow { CheckMetaNumberBindPhoneContinuation(user, phoneNumber.orEmpty()).invoke(this) }
    }

    override fun getRecommendGamesList(continuation: Continuation<in DataResult<RecommendGamesApiResult>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { RecommendBackupFetch(recommend).invoke() }
    }

    override fun searchFriends(keyword: String?, page: Int, pageSize: Int, continuation: Continuation<in Flow<DataResult<PagingApiResult<FriendSearchInfo>>>>): Any? = suspended(continuation) {
        flow { FriendSearchFlow(keyword.orEmpty(), friend, page, pageSize)(this) }
    }

    override fun queryIntByName(name: String?): Int = metaKV.metaAppKv.getInt(name.orEmpty(), 0)

    override fun sendConversationUpdate(conversationType: Conversation.ConversationType?, targetId: String?, callback: Function1<in ImUpdate, Unit>?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        GetUnreadCountLambda(callback as (ImUpdate) -> Unit, conversationType!!, targetId.orEmpty()).invoke(MetaCloud.getUnreadCount(conversationType, targetId.orEmpty())); Unit
    }

    override fun checkPrivacyConsent(continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { wxUnBind(user) }
    }

    override fun fetchStringResultById(id: Long, continuation: Continuation<in Flow<DataResult<String>>>): Any? = suspended(continuation) {
        game.getNewCdnUrlByGameId(id)
    }

    override fun verifyPairBool(first: String?, second: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { VerifyLogoffSmsCodeCollector(user, first.orEmpty(), second.orEmpty()).collect(this) }
    }

    override fun setPrivacyLevel(level: Int, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        metaKV.metaAppKv.putInt("privacy_level", level); Unit
    }

    override fun getIdentifyParentHelp(map: Map<String, String>?, continuation: Continuation<in Flow<DataResult<IdentifyParentHelp>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { ShareCardCreate(meta, map.orEmpty()).invoke() }) }
    }

    override fun getImInfo(continuation: Continuation<in DataResult<ImInfo>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getImToken() }
    }

    override fun getRemoteConfig(type: Int, continuation: Continuation<in DataResult<RemoteConfigInfo>>): Any? = suspended(continuation) {
        DataResult.success(RemoteConfigInfo(type, metaKV.metaAppKv.getString("remote_config_$type", null)))
    }

    override fun observeLongResult(): Flow<DataResult<Long>> = looseFlow { logoffStatusFlow(user).collect { emit(it) } }

    override fun submitParentModel(parentModelParams: ParentModelParams?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        apiFlow { metaApi.updateParentalModel(parentModelParams) }
    }

    override fun getRelatedRecommendGames(gameId: Long, packageName: String?, first: Int, second: Int, third: Int, extra: String?, continuation: Continuation<in Flow<DataResult<RelatedRecommendGameApiResult>>>): Any? = suspended(continuation) {
        relatedGameListFlow(recommend, gameId, packageName, first, second, third, extra)
    }

    override fun searchGamesByKeyword(keyword: String?, page: Int, pageSize: Int, first: String?, second: String?, continuation: Continuation<in Flow<DataResult<SearchGameApiResult>>>): Any? = suspended(continuation) {
        looseFlow { RelatedWordFlow(search, keyword.orEmpty(), page, pageSize, first.orEmpty(), second.orEmpty()).invoke(this) }
    }

    override fun getUploadToken(key: String?, continuation: Continuation<in DataResult<UploadTokenResult>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getUploadToken(key) }
    }

    override fun getLoginInfo(continuation: Continuation<in DataResult<out LoginInfo>>): Any? = suspended(continuation) {
        val result = DataSource2.getDataResult { LastLoginInfoFetch(meta).invoke() }
        val last = result.data
        if (result.isSuccess && last != null) DataResult.success(last.toLoginInfo()) else DataResult.error<LoginInfo>(result.message, null, result.code)
    }

    override fun getRealnamePackage(continuation: Continuation<in Flow<DataResult<RealnamePackageResult>>>): Any? = suspended(continuation) {
        looseFlow { emit(fetched<Any?> { MetaRealnamePackagesFetch(meta).invoke() }) }
    }

    override fun observeFeatureFlag(): Flow<DataResult<Boolean>> = looseFlow { LoginProtocolConfigFlow(config).invoke(this) }

    override fun observeMyGameList(): Flow<DataResult<List<MyGameInfoEntity>>> = flow { emit(DataResult.success(myGameDao.getAllMyGames())) }

    override fun getPayResultByMap(map: Map<String, String>?, continuation: Continuation<in Flow<DataResult<PayResultEntity>>>): Any? = suspended(continuation) {
        looseFlow { joinV1takeOrder(pay, map.orEmpty()).collect { emit(it) } }
    }

    override fun getGamePrivateInfo(gameId: Long, continuation: Continuation<in Flow<DataResult<GamePrivateInfo>>>): Any? = suspended(continuation) {
        GamePrivateUrlFlow(game, gameId).invoke()
    }

    override fun requestGroupUpdate(first: String?, second: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { bindPhoneInfo(user, first.orEmpty(), second.orEmpty()) }
    }

    override fun retryPayOrder(takeOrderInfo: TakeOrderInfo?, type: Int, continuation: Continuation<in Flow<DataResult<PayResultEntity>>>): Any? = suspended(continuation) {
        looseFlow { pay.createOrderForEvlarex(type, takeOrderInfo!!).collect { emit(it) } }
    }

    override fun getMgsPlayerInfo(first: String?, second: String?, continuation: Continuation<in Flow<DataResult<MgsPlayerInfo>>>): Any? = suspended(continuation) {
        looseFlow { PlayerInfoFlow(mgs, first.orEmpty(), second.orEmpty()).invoke().collect { emit(it) } }
    }

    override fun getUpdateInfo(continuation: Continuation<in Flow<DataResult<UpdateInfo>>>): Any? = suspended(continuation) {
        // only a published update goes on: a record without one (or a failed request) ends the check quietly
        looseFlow { DataSource2.getDataResult { UpdateInfoFetch(meta).invoke() }.takeIf { it.data != null }?.let { emit(it) } }
    }

    override fun queryLongByName(name: String?): Long = metaKV.metaAppKv.getLong(name.orEmpty(), 0L)

    override fun getGameCategoryList(continuation: Continuation<in Flow<out DataResult<out List<GameCategoryInfo>>>>): Any? = suspended(continuation) {
        looseFlow { EditorsChoiceCategoryTitleFlow(choice).invoke().collect { emit(it) } }
    }

    override fun checkNameAvailable(name: String?, continuation: Continuation<in DataResult<Boolean>>): Any? = suspended(continuation) {
        fetched { CheckGamePkgBannerAdCall(game, name.orEmpty()).invoke() }
    }

    override fun getAppInfoById(gameId: Long, continuation: Continuation<in DataResult<MetaAppInfoEntity>>): Any? = suspended(continuation) {
        game.getGameById(gameId)
    }

    override fun checkSwitchEnabled(continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { LoginProtocolConfigFlow(config).invoke(this) }
    }

    override fun getInviteUserActivity(map: Map<String, String>?, continuation: Continuation<in Flow<DataResult<InviteUserActivityInfo>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { InviteUserActivityQuery(meta, map.orEmpty()).invoke() }) }
    }

    override fun getLocalStore(): AppKvStore = metaKV

    override fun verifyParentModelA(parentModelParams: ParentModelParams?, continuation: Continuation<in DataResult<Boolean>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.openParentalModel(parentModelParams) }
    }

    override fun getFriendInfo(uuid: String?, continuation: Continuation<in DataResult<FriendInfo>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getFriendInfo(uuid) }
    }


    override fun verifyParentModelB(parentModelParams: ParentModelParams?, continuation: Continuation<in DataResult<Boolean>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.closeParentalModel(parentModelParams) }
    }

    override fun checkChatRoomMessage(mgsChatRoomCheckMessage: MgsChatRoomCheckMessage?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        MgsChatRoomCheckFlow(mgs, mgsChatRoomCheckMessage!!).invoke()
    }

    override fun getFloatingMenuList(gameId: Long, continuation: Continuation<in Flow<out List<FloatingMenuInfo>>>): Any? = suspended(continuation) {
        flow<List<FloatingMenuInfo>> { FloatingMenuListFlow(gameId, assistant).invoke(this) }
    }

    override fun getTTaiConfigList(ids: String?, continuation: Continuation<in Flow<out DataResult<out List<TTaiConfig>>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { TTaiConfigsFetch(meta, ids.orEmpty()).invoke() }) }
    }

    override fun getUserAdPassInfo(continuation: Continuation<in Flow<DataResult<UserAdPassInfo>>>): Any? = suspended(continuation) {
        UserAdPassCountFlow(privilege).invoke()
    }

    override fun verifyPairFlag(first: String?, second: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { ChangePhoneFlow(user, first.orEmpty(), second.orEmpty()).collect(this) }
    }

    override fun uploadDeviceInfo(deviceInfo: DeviceInfo?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        PostDeviceInfoFlow(device, deviceInfo!!).invoke()
    }

    override fun fetchIntegerValue(continuation: Continuation<in Flow<DataResult<Int>>>): Any? = suspended(continuation) {
        looseFlow { UserGameSplashAdStatusFlow(privilege).collect(this) }
    }

    override fun updateFriendList(list: List<FriendInfo>?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        SaveNewestFriendContinuation(friend, list.orEmpty(), null).invokeSuspend(Unit)
        Unit
    }

    override fun fetchStringById(id: Long, continuation: Continuation<in String>): Any? = suspended(continuation) {
        game.getNewCdnUrlByGameId(id).first().data.orEmpty()
    }

    override fun getRatingResult(gameId: Long, continuation: Continuation<in Flow<DataResult<RatingResult>>>): Any? = suspended(continuation) {
        looseFlow { getRating(game, gameId).collect { emit(it) } }
    }

    override fun observeEnabledFlag(): Flow<DataResult<Boolean>> = looseFlow { emit(DataSource2.getDataResult { metaApi.checkLockAgreement() }) }

    override fun getRealNameSurplusTime(gameId: Long, packageName: String?, continuation: Continuation<in DataResult<RealNameSurplusGameTime>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getRealNameSurplusTime(gameId, packageName) }
    }

    override fun fetchStringTimestamps(map: Map<String, Long>?, continuation: Continuation<in DataResult<String>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.lockGameTags(map) }
    }

    override fun markSpaceRead(id: Long, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        metaKV.metaAppKv.putBoolean("space_read_$id", true); Unit
    }

    override fun checkRealNameStatus(continuation: Continuation<in DataResult<Boolean>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.queryWithdrawOrder() }
    }

    override fun saveLegacyUserInfo(legacyUserInfoEntity: LegacyUserInfoEntity?, continuation: Continuation<in Unit>): Any? = suspended(continuation) {
        userDao.insertLegacyUserInfo(legacyUserInfoEntity!!)
    }

    override fun createPayOrderForType(type: Int, takeOrderInfo: TakeOrderInfo?, continuation: Continuation<in Flow<DataResult<PayResultEntity>>>): Any? = suspended(continuation) {
        looseFlow { PrivilegePlaceOrderFlow(type, privilege, takeOrderInfo!!).invoke().collect { emit(it) } }
    }

    override fun getReliveAdConfigs(first: String?, second: String?, continuation: Continuation<in DataResult<out List<ReliveAdConfigInfo>>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.getReliveAdConfig(first, second) }
    }

    override fun fetchServerTimes(map: Map<String, Long>?, continuation: Continuation<in DataResult<String>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.unlockGameTags(map) }
    }

    override fun observeMyPlayedGames(page: Int, pageSize: Int): Flow<DataResult<ArrayList<MyPlayedGame>>> = flow {
            val games = myGameDao.getMyGamesPage((page - 1) * pageSize, pageSize)
            emit(DataResult.success(ArrayList(game.fetchMyPlayedGames(page, games).data.orEmpty())))
        }

    override fun checkStateByKey(key: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { AccountPasswordFindPhoneCodeFlow(user, key.orEmpty()).asFlow().collect { emit(it) } }
    }

    override fun fetchStringByKey(key: String?, continuation: Continuation<in Flow<DataResult<String>>>): Any? = suspended(continuation) {
        apiFlow { metaApi.getGameLinkByPackage(key) }
    }

    override fun readCachedValue(key: String?): String? = gameConfig.getGameId(key.orEmpty())

    override fun getUserPrivilegeInfo(continuation: Continuation<in Flow<DataResult<UserPrivilegeInfo>>>): Any? = suspended(continuation) {
        looseFlow { UserPrivilegeFlow2(privilege).collect(this) }
    }

    override fun getSearchHistory(hashMap: HashMap<String, Int>?, continuation: Continuation<in Flow<DataResult<GameManagerSearchHistoryListInfo>>>): Any? = suspended(continuation) {
        looseFlow { emit(DataSource2.getDataResult { GameLockListFetch(meta, hashMap ?: HashMap()).invoke() }) }
    }

    override fun requestGroupQuery(first: String?, second: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { LoginByAccountFlow(user, second.orEmpty(), first.orEmpty()).invoke(this) }
    }

    override fun getLockConfigSync(lockParamsRequest: LockParamsRequest?, continuation: Continuation<in DataResult<LockConfig>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.reportLockAfterQuery(lockParamsRequest) }
    }

    override fun checkValueByKey(key: String?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { emit(loginPhoneCodeFlow(user, key.orEmpty()).first()) }
    }

    override fun requestGroupChange(first: String?, second: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { AccountPasswordSetCollector(user, second.orEmpty(), first.orEmpty()).collect(this) }
    }

    override fun checkMessage(checkMessage: CheckMessage?, continuation: Continuation<in Flow<DataResult<Boolean>>>): Any? = suspended(continuation) {
        looseFlow { checkMessage(friend, checkMessage!!) }
    }

    override fun getAdBlackList(key: String?, continuation: Continuation<in Flow<out DataResult<out List<AdBlackInfo>>>>): Any? = suspended(continuation) {
        AdBlacklistFlow(privilege, key.orEmpty()).toFlow()
    }

    override fun getPendingCount(continuation: Continuation<in Int>): Any? = suspended(continuation) {
        MetaCloud.getConversationList(Conversation.ConversationType.PRIVATE).count { MetaCloud.getUnreadCount(Conversation.ConversationType.PRIVATE, it.targetId) > 0 }
    }

    override fun getControllerConfig(list: List<ControllerQueryParams>?, continuation: Continuation<in Flow<DataResult<ControllerConfigResult>>>): Any? = suspended(continuation) {
        looseFlow { ControllerHubConfigCoroutine(config, list.orEmpty()).invoke(this) }
    }

    override fun getLockData(dalraRiaRequestBody: LockAreaRequestBody?, continuation: Continuation<in Flow<DataResult<LockData>>>): Any? = suspended(continuation) {
        looseFlow { emit(fetched<Any?> { MetaDalraRiaConfigFetch(meta, dalraRiaRequestBody!!).invoke() }) }
    }

    override fun requestGroupSync(first: String?, second: String?, continuation: Continuation<in Flow<out BaseState>>): Any? = suspended(continuation) {
        looseFlow { QqBindInfoFlow(loginToken, first.orEmpty(), second.orEmpty()).invoke().collect { emit(it) } }
    }

    override fun getPaymentDiscount(paymentDiscountInfo: PaymentDiscountInfo?, continuation: Continuation<in Flow<DataResult<PaymentDiscountResult>>>): Any? = suspended(continuation) {
        pay.getDiscount(paymentDiscountInfo!!)
    }

    override fun fetchJsonTagList(hashMap: HashMap<String, JsonArray>?, continuation: Continuation<in DataResult<out List<String>>>): Any? = suspended(continuation) {
        DataSource2.getDataResult { metaApi.queryLockedGameTags(hashMap) }
    }

    override fun isSubscribed(id: Long, continuation: Continuation<in Boolean>): Any? = suspended(continuation) {
        metaKV.metaAppKv.getBoolean("subscribed_$id", false)
    }
}
