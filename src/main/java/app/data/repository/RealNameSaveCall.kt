package app.data.repository

import com.meta.box.data.model.realname.RealNameCardNoName

/**
 * UserRepository 中用于提交实名认证信息的 suspend 方法。
 *
 * 作用：将外部传入的 [RealNameCardNoName] 提交到服务端，并返回接口的结果。
 * 这是一个挂起函数，应在协程中调用。
 *
 * @param realNameCard 需要提交的实名认证信息对象。
 */
suspend fun UserRepository.realNameSaveCall(realNameCard: RealNameCardNoName) =
    metaApi.saveRealNameAuth(realNameCard)
