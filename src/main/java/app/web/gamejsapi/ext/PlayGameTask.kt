package app.web.gamejsapi.ext

import app.ui.web.jsinterfaces.JsBridgeApi
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

/**
 * 开始游戏任务
 */
class PlayGameTask(private val jsBridgeApi: JsBridgeApi, private val entity: MetaAppInfoEntity) {
    /**
     * 任务执行入口
     */
    suspend fun run(): Boolean = jsBridgeApi.controllerConfig.value.downloadAndLaunch(
        jsBridgeApi.helper.fragment.requireContext(), entity.packageName,
        entity.id, entity.installEnvStatus.orEmpty(), ResIdBean()
    ) { entity }
}
