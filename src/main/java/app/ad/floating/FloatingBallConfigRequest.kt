/*
 * Fetches configs 501 and 502 and collects them into FloatingBallConfigEmitter.
 */
package app.ad.floating

import app.data.remote.getTTaiConfigList

/**
 * 拉取悬浮球广告配置（501、502）并写入本地存储
 */
suspend fun requestConfig() {
    BannerController.serviceLazy.value.getTTaiConfigList("501,502")
        .collect(FloatingBallConfigEmitter())
}
