package standin.backend;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import okhttp3.Headers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's HTTP back end: one small server on 127.0.0.1 (OkHttp's mockwebserver) whose answers come
 * from the endpoint groups of the parts, each on its own state: accounts (AccountServer), games (GameServer), social
 * and multiplayer (SocialServer), the app's ad flows (AdServer), pay (PayServer), the in-house ad server (InHouseAdServer). Each request goes to the groups in turn;
 * the first that knows the path answers, else 404 in the API's envelope. It is a small HTTP/1.1 server of its own (mockwebserver's server needs JUnit), answering with
 * mockwebserver's request and response types. The app reaches it through its "BASE_URL"
 * setting (AppKvStore.configKv), never a fixed address. Run it alone with main(): it prints its base URL.
 */
public final class BackendServer implements AutoCloseable {
    private final ServerSocket serverSocket;
    private final ExecutorService connections = Executors.newCachedThreadPool();
    private final AtomicInteger requestCount = new AtomicInteger();
    private final List<Function<RecordedRequest, MockResponse>> handlers = new ArrayList<>();
    private final List<String> paths = java.util.Collections.synchronizedList(new ArrayList<>());
    public final String baseUrl;
    public final AccountServer accounts;
    public final AccountExtrasServer accountExtras;
    public final InviteActivityServer invites;
    public final GameServer games;
    public final SocialServer social;
    public final AdServer adFlows;
    public final PayServer pay;
    public final InHouseAdServer ads;
    public final ControlServer control = new ControlServer();
    public final ReportServer reports = new ReportServer();

    /** Starts on the given port of 127.0.0.1 (0 picks a free one). */
    public BackendServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        baseUrl = "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
        accounts = new AccountServer();
        games = new GameServer(baseUrl);
        social = new SocialServer();
        social.ownPages(baseUrl);
        adFlows = new AdServer(baseUrl);
        pay = new PayServer();
        adFlows.paidUser = pay::hasPaidOrder;
        ads = new InHouseAdServer(baseUrl);
        // the in-house game reward video promotes the catalogue's last game
        GameServer.Game promoted = games.getGames().get(games.getGames().size() - 1);
        ads.promoteGame(AdServer.IN_HOUSE_GAME_REWARD_UNIT, promoted.packageName, promoted.name);
        social.gameNames = id -> {
            GameServer.Game game = id == null || !id.matches("\\d+") ? null : games.game(Long.parseLong(id));
            return game == null ? null : game.name;
        };
        accounts.setOnAccountChanged(a -> social.putUser(a.uuid, a.nickname, a.avatar, String.valueOf(a.metaNumber)));
        handlers.add(accounts::handle);
        handlers.add(games::handle);
        handlers.add(social::handle);
        handlers.add(adFlows::handle);
        handlers.add(pay::handle);
        handlers.add(ads::handle);
        accountExtras = new AccountExtrasServer(accounts);
        pay.realNames = accountExtras;
        handlers.add(accountExtras::handle);
        handlers.add(new YouthGamesServer(games, baseUrl)::handle);
        invites = new InviteActivityServer(baseUrl);
        handlers.add(invites::handle);
        handlers.add(control::handle);
        handlers.add(reports::handle);
        connections.execute(this::acceptLoop);
    }

    public BackendServer() throws IOException {
        this(0);
    }

    /** Adds a group of endpoints, asked after the ones already there. */
    public void addHandler(Function<RecordedRequest, MockResponse> handler) {
        handlers.add(handler);
    }

    MockResponse dispatch(RecordedRequest request) {
        paths.add(request.getPath());
        for (Function<RecordedRequest, MockResponse> handler : handlers) {
            MockResponse response = handler.apply(request);
            if (response != null) {
                return response;
            }
        }
        return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("{\"code\":404,\"message\":\"no such endpoint: " + request.getPath().replace("\"", "") + "\"}");
    }

    /** The paths, with their queries, of the requests received, oldest first. */
    public List<String> paths() {
        synchronized (paths) {
            return new ArrayList<>(paths);
        }
    }

    /** How many requests the server has answered. */
    public int requestCount() {
        return requestCount.get();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        connections.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                connections.execute(() -> serve(socket));
            } catch (IOException | java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    /** HTTP/1.1 on one connection: requests in turn, each answered with its MockResponse, until the client closes. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                Headers.Builder headers = new Headers.Builder();
                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    headers.addUnsafeNonAscii(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
                Headers requestHeaders = headers.build();
                Buffer body = new Buffer();
                List<Integer> chunkSizes = new ArrayList<>();
                String length = requestHeaders.get("Content-Length");
                if ("chunked".equalsIgnoreCase(requestHeaders.get("Transfer-Encoding"))) {
                    for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                        body.write(readBytes(in, size));
                        chunkSizes.add(size);
                    }
                    readLine(in);
                } else if (length != null) {
                    body.write(readBytes(in, Long.parseLong(length)));
                }
                long bodySize = body.size();
                RecordedRequest request = new RecordedRequest(requestLine, requestHeaders, chunkSizes, bodySize, body,
                        requestCount.getAndIncrement(), s);
                write(out, dispatch(request));
                if ("close".equalsIgnoreCase(requestHeaders.get("Connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static void write(OutputStream out, MockResponse response) throws IOException {
        Buffer body = response.getBody();
        Headers headers = response.getHeaders();
        StringBuilder head = new StringBuilder(response.getStatus()).append("\r\n");
        for (int i = 0; i < headers.size(); i++) {
            if (!headers.name(i).equalsIgnoreCase("Content-Length")) {
                head.append(headers.name(i)).append(": ").append(headers.value(i)).append("\r\n");
            }
        }
        head.append("Content-Length: ").append(body == null ? 0 : body.size()).append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (body != null) {
            body.writeTo(out);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1) {
                return line.length() == 0 ? null : line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static byte[] readBytes(InputStream in, long count) throws IOException {
        byte[] bytes = new byte[(int) count];
        for (int read = 0, n; read < bytes.length; read += n) {
            if ((n = in.read(bytes, read, bytes.length - read)) == -1) {
                throw new IOException("body cut short");
            }
        }
        return bytes;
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
