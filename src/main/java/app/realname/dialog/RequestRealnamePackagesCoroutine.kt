package app.realname.dialog

/**
 * 请求实名拦截包名列表并收集结果
 */
class RequestRealnamePackagesCoroutine() {
    suspend fun request() {
        // Suspends until the flow completes; every emitted result goes to the same collector
        // instance.
        RealNameUserBlock.serviceLazy.value.getRealnamePackage().collect(RealnamePackagesCollector())
    }
}
