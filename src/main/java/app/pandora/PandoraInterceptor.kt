package app.pandora

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** Names the app and the SDK key on each request of the analytics SDK. */
class PandoraInterceptor(
    private val initConfig: RemoteConfig.InitConfig,
    private val context: Context,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("appKey", initConfig.appKey)
            .header("packageName", context.packageName)
            .build()
        return chain.proceed(request)
    }
}
