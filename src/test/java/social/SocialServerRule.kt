package social

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.backend.SocialServer

/**
 * The social endpoints of the back-end stand-in on a local MockWebServer, and a Retrofit that reaches it as the
 * signed-in user [uuid] (the "uuid" header the app's common header interceptor sends).
 */
class SocialServerRule : ExternalResource() {
    val social = SocialServer()
    private val server = MockWebServer()
    var uuid: String = ""

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                social.handle(request) ?: MockResponse().setResponseCode(404)
        }
        server.start()
    }

    override fun after() {
        server.shutdown()
    }

    fun retrofit(): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain -> chain.proceed(chain.request().newBuilder().header("uuid", uuid).build()) })
            .build()
        return Retrofit.Builder()
            .baseUrl(server.url("/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
