/*
 * Stores floating-ball ad settings from a config result into the splash store's key-value storage.
 * Item 501 is saved as an Int and item 502 as a Long, each under its own key. Other ids are
 * ignored, and null data writes nothing.
 */
package app.ad.floating

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.ttai.TTaiConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 处理悬浮球配置结果
 */
class FloatingBallConfigEmitter : FlowCollector<DataResult<List<TTaiConfig>?>> {

    override suspend fun emit(value: DataResult<List<TTaiConfig>?>) {
        Timber.d("config=${value.data}")
        val data = value.data
        data?.forEach {
            when (it.id) {
                501 -> {
                    //气泡投放每天投多少次
                    BannerController.instance.settings.getSplashStore().metaAppMmkv
                        .putInt("key_floating_bal_ad_time_day", it.value.toInt())
                }

                // Unlike 501, this value is parsed as a Long and written with putLong.
                502 -> {
                    BannerController.instance.settings.getSplashStore().metaAppMmkv
                        .putLong("key_floating_bal_ad_game_time", it.value.toLong())
                }
            }
        }
    }
}
