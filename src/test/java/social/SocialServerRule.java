package social;

import org.junit.rules.ExternalResource;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.backend.SocialServer;

/**
 * The social endpoints of the back-end stand-in on a local MockWebServer, and a Retrofit that reaches it as the
 * signed-in user {@link #uuid} (the "uuid" header the app's common header interceptor sends).
 */
public class SocialServerRule extends ExternalResource {
    public final SocialServer social = new SocialServer();
    private final MockWebServer server = new MockWebServer();
    public volatile String uuid = "";

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = social.handle(request);
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    public Retrofit retrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("uuid", uuid).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
