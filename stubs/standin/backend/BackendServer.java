package standin.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's HTTP back end: one small server on 127.0.0.1 (OkHttp's mockwebserver) whose answers come
 * from the endpoint groups of the parts, each on its own state: accounts (AccountServer), games (GameServer), social
 * and multiplayer (SocialServer), the in-house ad server (InHouseAdServer). Each request goes to the groups in turn;
 * the first that knows the path answers, else 404 in the API's envelope. The app reaches it through its "BASE_URL"
 * setting (AppKvStore.configKv), never a fixed address. Run it alone with main(): it prints its base URL.
 */
public final class BackendServer implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    private final List<Function<RecordedRequest, MockResponse>> handlers = new ArrayList<>();
    public final String baseUrl;
    public final AccountServer accounts;
    public final GameServer games;
    public final SocialServer social;
    public final InHouseAdServer ads;
    public final PayServer pay = new PayServer();

    /** Starts on the given port of 127.0.0.1 (0 picks a free one). */
    public BackendServer(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        baseUrl = server.url("/").toString();
        accounts = new AccountServer();
        games = new GameServer(baseUrl);
        social = new SocialServer();
        ads = new InHouseAdServer(baseUrl);
        accounts.setOnAccountChanged(a -> social.putUser(a.uuid, a.nickname, a.avatar, String.valueOf(a.metaNumber)));
        handlers.add(accounts::handle);
        handlers.add(games::handle);
        handlers.add(social::handle);
        handlers.add(ads::handle);
        handlers.add(pay::handle);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return BackendServer.this.dispatch(request);
            }
        });
    }

    public BackendServer() throws IOException {
        this(0);
    }

    /** Adds a group of endpoints, asked after the ones already there. */
    public void addHandler(Function<RecordedRequest, MockResponse> handler) {
        handlers.add(handler);
    }

    MockResponse dispatch(RecordedRequest request) {
        for (Function<RecordedRequest, MockResponse> handler : handlers) {
            MockResponse response = handler.apply(request);
            if (response != null) {
                return response;
            }
        }
        return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("{\"code\":404,\"message\":\"no such endpoint: " + request.getPath().replace("\"", "") + "\"}");
    }

    /** How many requests the server has answered. */
    public int requestCount() {
        return server.getRequestCount();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = new BackendServer(port);
        System.out.println(backend.baseUrl);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                backend.close();
            } catch (IOException ignored) {
            }
        }));
        Thread.currentThread().join();
    }
}
