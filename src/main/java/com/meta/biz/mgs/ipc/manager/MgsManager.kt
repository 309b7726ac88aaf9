package com.meta.biz.mgs.ipc.manager

import app.mgs.command.MgsInteractor
import app.mgs.event.RoomRegistry
import app.mgs.event.RoomSession
import app.mgs.response.ResponseJsonBuilder
import app.mgs.util.JsonMapper
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import com.meta.biz.mgs.ipc.consts.CpFeatureConst
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber
import xiaofei.library.hermes.eventbus.HermesEventBus

/**
 * Runs the features games call over IPC (see CpFeatureConst); MgsIPCApi finds the method by the feature's name
 * and hands it the game's JSON and the action that answers the game. Server features answer with the server's
 * result, and joining or leaving a room also updates the game's room session; the others are notices for the
 * host, posted on the event bus.
 */
class MgsManager {

    private val scope = MainScope()

    fun login(jsonParam: String, action: (String) -> Unit) {
        val request = parse(jsonParam, MgsCommonRequest::class.java, action) ?: return
        answer(MgsInteractor.mgsRepository.login(request), action)
    }

    fun joinRoom(jsonParam: String, action: (String) -> Unit) {
        val request = parse(jsonParam, MgsJoinRoomRequest::class.java, action) ?: return
        answer(MgsInteractor.mgsRepository.joinRoom(request), action) { notifyRoom(request.gameId, it) }
    }

    fun leaveRoom(jsonParam: String, action: (String) -> Unit) {
        val request = parse(jsonParam, MgsLeaveRoomRequest::class.java, action) ?: return
        answer(MgsInteractor.mgsRepository.leaveRoom(request), action) { notifyRoom(request.gameId, null) }
    }

    fun joinTeam(jsonParam: String, action: (String) -> Unit) {
        val request = parse(jsonParam, MgsJoinTeamRequest::class.java, action) ?: return
        answer(MgsInteractor.mgsRepository.joinTeam(request), action) { notifyRoom(request.gameId, it) }
    }

    fun leaveTeam(jsonParam: String, action: (String) -> Unit) {
        val request = parse(jsonParam, MgsTeamRequest::class.java, action) ?: return
        answer(MgsInteractor.mgsRepository.leaveTeam(request), action) { notifyRoom(request.gameId, it) }
    }

    fun roomParams(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.ROOM_PARAMS, jsonParam, action)

    fun cpLoginResult(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.CP_LOGIN_RESULT, jsonParam, action)

    fun expandFloatViewFromCP(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.EXPAND_FLOAT_VIEW, jsonParam, action)

    fun closeFloatViewFromCP(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.CLOSE_FLOAT_VIEW, jsonParam, action)

    fun showUserCard(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.SHOW_USER_CARD, jsonParam, action)

    fun quitGame(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.QUIT_GAME, jsonParam, action)

    fun pay(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.PAY, jsonParam, action)

    fun reportLogInfo(jsonParam: String, action: (String) -> Unit) = notice(CpFeatureConst.REPORT_LOG_INFO, jsonParam, action)

    private fun notice(featureName: String, jsonParam: String, action: (String) -> Unit) {
        HermesEventBus.getDefault().post(MgsGameNoticeEvent(featureName, jsonParam))
        action(ResponseJsonBuilder.INSTANCE.buildResponse("success", 200, ""))
    }

    /**
     * The room the game is in now (null when it left) as the room notice the host's room state follows.
     */
    private fun notifyRoom(gameId: String, roomInfo: Any?) {
        RoomRegistry.rooms.getOrPut(gameId) { RoomSession(gameId) }
        val packageName = MgsInteractor.mgsRepository.mgsKv.getPackageNameByGameId(gameId)
        val result = MgsResult(packageName, 200, "success", roomInfo)
        HermesEventBus.getDefault().post(MgsGameNoticeEvent(CpFeatureConst.ROOM_PARAMS, JsonMapper.gson.toJson(result)))
    }

    private fun <T> parse(jsonParam: String, type: Class<T>, action: (String) -> Unit): T? {
        val request = runCatching { JsonMapper.gson.fromJson(jsonParam, type) }.getOrNull()
        if (request == null) {
            Timber.w("mgs feature param can't be read: %s", jsonParam)
            action(ResponseJsonBuilder.INSTANCE.buildDefaultResponse())
        }
        return request
    }

    private fun <T> answer(flow: Flow<DataResult<T>>, action: (String) -> Unit, onSuccess: (T) -> Unit = {}) {
        scope.launch {
            flow.collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        onSuccess(result.data)
                        action(ResponseJsonBuilder.INSTANCE.buildResponse("success", 200, JsonMapper.gson.toJson(result.data)))
                    }
                    is DataResult.Error -> action(ResponseJsonBuilder.INSTANCE.buildResponse(result.message ?: "", result.code, ""))
                    DataResult.Loading -> Unit
                }
            }
        }
    }
}
