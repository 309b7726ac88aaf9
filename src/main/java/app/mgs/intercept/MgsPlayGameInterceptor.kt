/*
 * Decides before a game launches whether to block it, and otherwise records launch bookkeeping.
 * onIntercept looks the game up in the local app-info store and gives up on games that are not MGS
 * games. It then uses the remote record, writes game id and package name mappings plus a
 * per-package config into key-value storage, and checks the update flags. An outdated game is
 * blocked with a prompt; any other MGS game gets an IM connection and a launch analytics event
 * before being let through.
 */
package app.mgs.intercept

import app.pandora.AnalyticsTracker
import com.meta.biz.mgs.data.manager.MgsDataManager
import app.mgs.util.JsonMapper
import app.data.remote.MetaDataApiService
import app.data.remote.getMetaAppInfoByName
import app.interactor.AccountInteractor
import app.account.storage.AppKvStore
import app.cache.MetaAppInfoDao
import com.meta.box.data.model.mgs.MgsGameConfigData
import app.analytics2.EventNames
import app.im2.RongImHelper
import app.interceptor.GameInterceptor
import com.meta.box.data.model.game.MetaAppInfoEntity
import app.util.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * The three injected dependencies are resolved by Koin on first use, while the DAO is fetched from
 * the global Koin context inside onIntercept.
 */
class MgsPlayGameInterceptor : GameInterceptor, KoinComponent {

    private val gameRepository: MetaDataApiService by inject()
    private val accountService: AccountInteractor by inject()
    private val mgsRepository: AppKvStore by inject()

    /**
     * 拦截游戏
     *
     * @param packageName 游戏包名
     * @param gameId 游戏id
     * @return Boolean 是否拦截；是 true；否 false
     * @return String? 游戏更新提示
     **/
    override suspend fun onIntercept(packageName: String, gameId: String): Pair<Boolean, String?> {
        if (packageName.isEmpty()) {
            return Pair(false, null)
        }

        // A non-numeric gameId makes toLong throw, and runCatching turns that or any lookup
        // failure into null, so the launch is simply not intercepted.
        val metaAppInfo = runCatching {
            GlobalContext.get().get<MetaAppInfoDao>().getMetaAppById(gameId.toLong())
        }.getOrNull()

        if (metaAppInfo == null || !metaAppInfo.isMgsGame) return Pair(false, null)

        // The remote record is used when its data is non-null and the local entity otherwise, so
        // later reads never see null.
        val mgsMetaAppInfo = gameRepository.getMetaAppInfoByName(gameId).data ?: metaAppInfo

        // 保存游戏id与包名的双向对应关系
        val mgsLocalCache = MgsDataManager.getRepository().localCache
        // Each map is read, changed and written back whole as JSON, for example gameId 123 with
        // package a.b stores 123 to a.b here and a.b to 123 below.
        if (gameId.isNotEmpty()) {
            val packageNameMap = mgsLocalCache.getPackageNameByGameIdMap() ?: HashMap()
            if (packageName.isEmpty()) {
                packageNameMap.remove(gameId)
            } else {
                packageNameMap[gameId] = packageName
            }
            mgsLocalCache.mmkv.putString("key_mgs_packagename_by_game_id", JsonMapper.gson.toJson(packageNameMap))
        }
        if (packageName.isNotEmpty()) {
            val gameIdMap = mgsLocalCache.getGameIdByPackageNameMap() ?: HashMap()
            if (gameId.isEmpty()) {
                gameIdMap.remove(packageName)
            } else {
                gameIdMap[packageName] = gameId
            }
            mgsLocalCache.mmkv.putString("key_mgs_game_id_by_packagename", JsonMapper.gson.toJson(gameIdMap))
        }

        // 按包名保存游戏配置
        val mgsKv = mgsRepository.getMgsConfigStore()
        // The config carries only the game id and replaces any earlier entry for the same package.
        val gameConfigData = MgsGameConfigData(gameId)
        if (packageName.isNotEmpty()) {
            val gameConfigMap = mgsKv.getMgsGameConfig() ?: HashMap()
            gameConfigMap[packageName] = gameConfigData
            mgsKv.mmkv.putString("key_mgs_game_config", GsonProvider.gson.toJson(gameConfigMap))
        }

        //是否需要强制更新
        val isNeedToUpdate = if (mgsMetaAppInfo.isSelectUpdate || mgsMetaAppInfo.isMandatoryUpdate) {
            // The update check runs only when a selectable or mandatory update flag is set.
            withContext(Dispatchers.IO) { isGameNeedUpdate(mgsMetaAppInfo) }
        } else false
        // Returning here skips the IM connection and the analytics event for games that need
        // updating.
        if (isNeedToUpdate) return Pair(true, "请更新游戏后再游玩哦~")

        RongImHelper.connect()

        var enterSource = ""
        var userType = ""

        // The source comes from a saved room for this package, and a null or empty source falls
        // back to the game-detail source.
        MgsDataManager.getRepository().localCache.getSavedRoomInfo(mgsMetaAppInfo.packageName)?.run {
            enterSource = source ?: ""
        }
        if (enterSource.isEmpty()) {
            enterSource = "source_game_detail"
        }

        userType = if (accountService.isLoggedIn()) {
            "user_type_user"
        } else {
            "user_type_visitor"
        }

        val event = EventNames.eventClickMgsLaunch
        val params = arrayOf(
            "gameName" to (mgsMetaAppInfo.displayName ?: ""),
            "gameId" to mgsMetaAppInfo.id,
            "login_type" to userType,
            "source" to enterSource
        )
        // Each pair becomes one event parameter, and the event is sent once.
        val eventBuilder = AnalyticsTracker.newEvent(event)
        for ((key, value) in params) {
            eventBuilder.putParam(key, value)
        }
        eventBuilder.send()

        return Pair(false, null)
    }

    /**
     * Whether the installed copy of this virtual game differs from the version the platform has.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun isGameNeedUpdate(info: MetaAppInfoEntity): Boolean =
        withContext(Dispatchers.IO, NeedUpdateCoroutine(info, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
}
