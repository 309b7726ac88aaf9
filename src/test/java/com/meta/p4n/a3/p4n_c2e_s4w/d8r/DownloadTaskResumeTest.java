package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.GameServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskResumeTest {
    private MockWebServer server;
    private GameServer games;
    private final AtomicBoolean slow = new AtomicBoolean(true);

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        games = new GameServer(server.url("/").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = games.handle(request);
                if (response == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return slow.get() ? response.throttleBody(8 * 1024, 40, TimeUnit.MILLISECONDS) : response;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static final class Run {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Long> progress = new CopyOnWriteArrayList<>();
        final AtomicBoolean succeeded = new AtomicBoolean();
        final AtomicBoolean interrupted = new AtomicBoolean();
    }

    private Run start(IDownloadQueue queue, String url, File file) {
        Run run = new Run();
        DownloaderFactory.newDownloadTaskBuilder()
            .url(url)
            .saveFile(file)
            .threadCount(3)
            .setQueue(queue, "apk", 0, 0L)
            .whenProgress((current, total) -> run.progress.add(current * DownloadProgress.SCALE / total))
            .whenComplete((succeeded, interrupted, error, code, cleanup) -> {
                run.succeeded.set(succeeded);
                run.interrupted.set(interrupted);
                run.done.countDown();
            })
            .build()
            .startAsync();
        return run;
    }

    @Test
    public void stoppedDownloadResumesWhereItStoppedAndEndsWithTheServersBytes() throws Exception {
        GameServer.Game game = games.game(1001);
        String url = server.url("/games/" + game.packageName + ".apk").toString();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resume/game.apk");
        IDownloadQueue queue = DownloaderFactory.newQueue();

        Run first = start(queue, url, file);
        long deadline = System.currentTimeMillis() + 20_000;
        while (lastOf(first.progress) < 2_000 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue("still running, progress " + first.progress, queue.stop("apk"));
        assertTrue(first.done.await(20, TimeUnit.SECONDS));
        assertTrue(first.interrupted.get());
        assertFalse(first.succeeded.get());
        assertFalse(file.exists());
        long stoppedAt = lastOf(first.progress);
        assertTrue("stopped part way: " + stoppedAt, stoppedAt > 0 && stoppedAt < DownloadProgress.SCALE);

        slow.set(false);
        int requestsBefore = games.getApkRequests().size();
        Run second = start(queue, url, file);
        assertTrue(second.done.await(30, TimeUnit.SECONDS));
        assertTrue(second.succeeded.get());
        assertArrayEquals(game.apk(), Files.readAllBytes(file.toPath()));
        assertEquals(DownloadProgress.SCALE, lastOf(second.progress));
        assertTrue("resumed from what was on disk", second.progress.get(0) >= stoppedAt * 9 / 10);
        long asked = 0;
        List<String> requests = games.getApkRequests();
        for (String request : requests.subList(requestsBefore, requests.size())) {
            String range = request.substring(request.indexOf("bytes=") + "bytes=".length());
            long from = Long.parseLong(range.substring(0, range.indexOf('-')));
            long to = Long.parseLong(range.substring(range.indexOf('-') + 1));
            asked += to - from + 1;
        }
        assertTrue("only the missing bytes asked again: " + asked, asked < game.apk().length);
        assertFalse(new File(file.getPath() + ".p4n").exists());
    }

    private static long lastOf(List<Long> values) {
        return values.isEmpty() ? 0 : values.get(values.size() - 1);
    }
}
