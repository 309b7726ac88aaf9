package app.interactor

import app.mgs.command.MgsInteractor
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MgsShareInfoCreator(
    private val gameId: String,
    private val title: String,
    private val content: String,
    private val link: String,
    private val channel: String,
    private val callback: (MgsGameShareResult?, String) -> Unit
) {

    /**
     * Each result from shareGame triggers one callback on the main thread. This suspends until
     * that flow completes.
     */
    suspend fun createMgsShareInfo() {
        // 直接从MGS获取分享信息
        MgsInteractor.shareGame(
            packageName = gameId,
            shareChannel = title,
            roomIdFromCp = content,
            roomShowNum = link,
            selfPackageName = channel,
            extra = ""
        ).collect { result ->
            // 切换到主线程回调分享结果
            withContext(Dispatchers.Main) {
                // The data may be null. The channel is passed along with it.
                callback.invoke(result.data, channel)
            }
        }
    }
}
