/*
 * Forwards mgs share and friend-request calls to a shared repository, which must be assigned first
 * because reading an unset lateinit property throws. shareGame returns the repository flow as is,
 * while applyAddFriendByOpenId collects its flow through FriendApplyCollector.
 */
package app.mgs.command

import android.app.Application
import app.mgs.repository.MgsRepository
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsGameShareResult
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicBoolean

object MgsInteractor {
    val initialized = AtomicBoolean(false)
    lateinit var mgsRepository: MgsRepository
    @JvmField var application: Application? =null


    suspend fun shareGame(
        packageName: String,
        shareChannel: String,
        roomIdFromCp: String,
        roomShowNum: String,
        selfPackageName: String,
        extra: String,
    ): Flow<DataResult<MgsGameShareResult>> = mgsRepository.shareGame(
        packageName,
        shareChannel,
        roomIdFromCp,
        roomShowNum,
        selfPackageName,
        extra,
    )

    suspend fun applyAddFriendByOpenId(
        openId: String,
        gameId: String, 
        remark: String?,
        onResult: (DataResult<Boolean>) -> Unit
    ) {
        val flow = mgsRepository.applyAddFriendByOpenId(openId, gameId, remark)
        val collector = FriendApplyCollector(onResult, gameId, openId)
        // Suspends until the flow completes; each emitted result reaches onResult before any
        // update to a room member.
        flow.collect(collector)
    }
}
