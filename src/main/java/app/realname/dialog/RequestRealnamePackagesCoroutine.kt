/*
 * Fetches the realname package list from the service in RealNameHolder.serviceLazy and passes each
 * emitted value to a new RealnamePackagesCollector; invoke just calls request.
 */
package app.realname.dialog

import app.data.remote.MetaDataApiService
import app.data.remote.getRealnamePackage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * 请求实名拦截包名列表并收集结果
 */
class RequestRealnamePackagesCoroutine(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) = request()

    suspend fun request() {
        (RealNameHolder.serviceLazy.value as MetaDataApiService).getRealnamePackage().collect(RealnamePackagesCollector())
    }
}
