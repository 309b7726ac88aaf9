/*
 * Starts an MGS game from a package name and numeric game id, with at most one launch in flight at
 * a time, guarded by the shared `canLaunch` flag. `launchGame` checks the flag and arguments, then
 * works on a background coroutine. When room info with a room id is given, it first checks that
 * the room can be joined, stores the room cache entry and notifies the game's package of the join.
 * `checkAndLaunch` then picks an installer and either starts the installed game through
 * `startGame` or opens a game detail page through `goDownloadGame`. Every normal exit path sets
 * the flag back to true.
 */
package app.mgs.intercept

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.widget.CustomToast
import app.mgs.command.MgsInteractor
import app.mgs.holder.NotifyEventClient
import app.mgs.util.JsonMapper
import app.data.remote.MetaDataApiService
import app.data.remote.getAppInfoById
import app.data.remote.getMetaAppInfoByName
import app.interactor.LaunchGameInteractor
import app.interactor.MetaAppInstaller
import app.account.storage.AppKvStore
import app.metaverse.bridge.MetaVerseInteractor
import app.navigation.GameDetailNavigator
import app.navigation.GameDetailNavigator2
import com.zalvovan.ant.R
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import okhttp3.internal.toLongOrDefault
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.atomic.AtomicBoolean

/**
 * mgs game launcher manager
 */
object MgsGameLauncher: KoinComponent {

    /**
     * Launch gate shared by all methods: set to false when a launch begins, and set back to true
     * on an empty-argument error, a refused room join, after the detail lookup in
     * `goDownloadGame`, or after `startGame` finishes.
     */
    private val canLaunch = AtomicBoolean(true)

    /**
     * Each dependency is resolved from Koin on first access, not when the object is created.
     */
    private val roomRepository by lazy { get<AppKvStore>() }
    private val gameRepository by lazy { get<MetaDataApiService>() }
    private val downloadRepository by lazy { get<LaunchGameInteractor>() }
    private val appInfoRepository by lazy { get<MetaVerseInteractor>() }

    fun launchGame(
        isShowFastPlayType: Boolean,
        context: Context,
        fragment: Fragment?,
        packageName: String,
        gameId: String,
        mgsRoomInfo: MgsBriefRoomInfo?,
        source: String?,
        pluginStrategy: Int,
        statusExt: String,
        gameType: String
    ) {
        // While a launch is in progress, a second call only shows a toast and returns without
        // touching any state.
        if (!canLaunch.get()) {
            CustomToast.makeText(context, R.string.mgs_game_is_launching, Toast.LENGTH_SHORT).toast.show()
            return
        }
        CustomToast.makeText(context, R.string.game_start_launching, Toast.LENGTH_LONG).toast.show()
        // Closed before the coroutine starts, so calls arriving while the background work runs are
        // turned away.
        canLaunch.set(false)

        // 检查跳转参数
        if (packageName.isNotEmpty() && gameId.isNotEmpty()) {
            // Runs on GlobalScope's default dispatcher, not tied to the fragment's lifecycle, so
            // every toast inside switches to `Dispatchers.Main`.
            GlobalScope.launch {
                val roomIdFromCp = mgsRoomInfo?.roomIdFromCp
                // The room-join branch runs only when room info is present and its `roomIdFromCp`
                // is non-empty; otherwise the code goes straight to `checkAndLaunch`.
                if (mgsRoomInfo != null && !roomIdFromCp.isNullOrEmpty()) {
                    // 请求查询 canJoin 字段，判断房间状态
                    val canJoin =
                        MgsInteractor.mgsRepository.canJoinMgsGameRoom(gameId, roomIdFromCp)
                    // A room that cannot be joined ends the launch here, so the gate must be
                    // reopened before returning.
                    if (!canJoin) {
                        withContext(Dispatchers.Main) {
                            CustomToast.makeText(context, R.string.mgs_game_can_not_join_room, Toast.LENGTH_SHORT).toast.show()
                        }
                        canLaunch.set(true)
                        return@launch
                    }
                    // 保存 roomId
                    Timber.d("save room cache: packageName: $packageName, gameId: $gameId")
                    val roomCacheInfo = MgsRoomCacheInfo(
                        pluginStrategy,
                        false,
                        packageName,
                        gameId,
                        mgsRoomInfo,
                        null,
                        source
                    )
                    val store = MgsInteractor.mgsRepository.store
                    if (packageName.isNotEmpty()) {
                        // Reads the existing map keyed by package name, or starts an empty one.
                        // The new entry replaces any earlier one for the same package, and the
                        // whole map is written back as JSON under one key.
                        val roomInfoMap = store.getRoomInfoMap()
                            ?: HashMap()
                        roomInfoMap[packageName] = roomCacheInfo
                        store.mmkv.putString("key_mgs_game_room_info", JsonMapper.gson.toJson(roomInfoMap))
                    }

                    // 通知第三方有用户加入房间
                    val packageName = MgsInteractor.mgsRepository.store.getPackageNameByGameId(gameId)
                    // The join event is sent only when the store knows a package for the game id;
                    // otherwise the launch goes on without notifying.
                    if (packageName != null) {
                        Timber.tag("MaxNotifyEvent")
                            .d("joinRoomEvent --> packageName: $packageName, gameId: $gameId, roomIdFromCp: $roomIdFromCp")
                        NotifyEventClient.INSTANCE.notifyEvent(
                            packageName,
                            "joinRoomEvent",
                            JSONObject().apply {
                                put("roomIdFromCp", roomIdFromCp)
                            }.toString(),
                        )
                    }
                }

                // Reached both without room info and after a room was joined and cached.
                checkAndLaunch(
                    isShowFastPlayType, context, fragment, packageName, gameId, statusExt, gameType
                )
            }
        } else {
            Timber.e("launching mgs game error: packageName:$packageName or gameId:$gameId is empty")
            canLaunch.set(true)
            CustomToast.makeText(context, R.string.mgs_game_no_info, Toast.LENGTH_SHORT).toast.show()
        }
    }

    fun launchFromFragment(
        fragment: Fragment,
        packageName: String,
        gameId: String,
        mgsRoomInfo: MgsBriefRoomInfo?,
        source: String?,
        pluginStrategy: Int
    ) {
        // A fragment that is not attached has no context, so nothing happens. Fast-play display is
        // off, and statusExt and gameType are empty.
        val context = fragment.context
        if (context != null) {
            launchGame(false, context, fragment, packageName, gameId, mgsRoomInfo, source, pluginStrategy, "", "")
        }
    }

    /**
     * 检查是否安装游戏、跳转游戏或者下载游戏
     */
    private suspend fun checkAndLaunch(
        isShowFastPlayType: Boolean,
        context: Context,
        fragment: Fragment?,
        packageName: String,
        gameId: String,
        statusExt: String,
        gameType: String
    ) {
        // The looked-up info, which may be null, drives both the installer choice and the lambda
        // later given to `downloadAndLaunch`.
        val gameInfo = getGameInfoFromDB(gameId)
        val repository = chooseLauncher(gameInfo)
        //没有安装游戏
        if (!repository.isPackageInstalled(packageName)) {
            Timber.d("need download mgs game,packageName:$packageName,gameId:$gameId")
            goDownloadGame(isShowFastPlayType, context, fragment, gameId, statusExt, gameType)
        } else {
            Timber.d("start launching mgs game,packageName:$packageName")
            startGame(context, gameInfo, packageName ,gameId)
        }
    }

    /**
     * 从数据库查询游戏信息
     */
    private suspend fun getGameInfoFromDB(gameId: String): MetaAppInfoEntity? {
        // `toLong` requires a numeric game id; a value such as "abc" throws instead of returning
        // null.
        val gameInfo = gameRepository.getAppInfoById(gameId.toLong())?.data
        return gameInfo
    }

    /**
     * 判断是否是元游戏
     *
     */
    private fun chooseLauncher(gameInfo: MetaAppInfoEntity?) : MetaAppInstaller{
        // Metaverse games use the metaverse installer; all others, including a null info, use
        // `LaunchGameInteractor` if `isMetaverse` returns false for them.
        return if (appInfoRepository.isMetaverse(gameInfo)) appInfoRepository else downloadRepository
    }

    /**
     * 使用详情页下载游戏
     */
    private suspend fun goDownloadGame(isShowFastPlayType: Boolean, context: Context, fragment: Fragment?, gameId: String, statusExt: String, gameType: String) {
        val repository = gameRepository
        val result = repository.getMetaAppInfoByName(gameId)
        // The gate reopens before the result is checked, so both the failure path and the
        // navigation path leave it open.
        canLaunch.set(true)
        if (!result.isSuccess || result.data == null) {
            withContext(Dispatchers.Main) {
                CustomToast.makeText(context, R.string.mgs_game_no_info, Toast.LENGTH_SHORT).toast.show()
            }
            Timber.e("gameInfo is null, download failed")
            return
        }

        val gameInfo = result.data!!

        Timber.d("goTo game detail to download game")
        withContext(Dispatchers.Main) {
            // A null fragment forces the context-based navigator; the fragment-based one is used
            // only when a fragment exists and fast-play display is off. Ids are parsed with a
            // default, so a gameType of "x" becomes 0.
            if (isShowFastPlayType || fragment == null) {
                GameDetailNavigator2.INSTANCE.openGameDetail(
                    context,
                    gameId.toLongOrDefault(0),
                    gameInfo.packageName,
                    gameInfo.displayName,
                    gameInfo.iconUrl,
                    gameInfo.displayName,
                    ResIdBean(),
                    gameType.toLongOrDefault(0),
                    statusExt,
                    gameInfo.installEnvStatus ?: "",
                    true,
                )
            } else {
                GameDetailNavigator.`navigateToGameDetail$default`(
                    GameDetailNavigator.INSTANCE, fragment,
                    gameId.toLongOrDefault(0),
                    ResIdBean(),
                    gameInfo.packageName,
                    gameInfo.cdnUrl,
                    gameInfo.iconUrl,
                    gameInfo.displayName,
                    null, true, false, false, false, true, 0
                )
            }
        }
    }

    /**
     * 已安装游戏，启动游戏
     */
    private suspend fun startGame(context: Context, gameInfo: MetaAppInfoEntity?, packageName: String,  gameId: String) {
        val repository = chooseLauncher(gameInfo)
        // The lambda returns the info fetched in `checkAndLaunch`, which may be null.
        repository.downloadAndLaunch(
            context,
            packageName,
            gameId.toLong(),
            "VIRTUAL",
            ResIdBean(),
        ) { gameInfo }
        // Runs only after `downloadAndLaunch` returns.
        canLaunch.set(true)
    }

}
