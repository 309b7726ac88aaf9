package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import core.client.MActivityManager;
import core.client.MetaCore;
import core.export.direct.ApkParser;
import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.GameServer;

/**
 * A game's APK downloaded by the app's downloader into the virtual space is installed by the engine, and then
 * launches there.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderInstallTest {
    private MockWebServer server;
    private GameServer games;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        games = new GameServer(server.url("/").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = games.handle(request);
                return response == null ? new MockResponse().setResponseCode(404) : response;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadedApkIsInstalledIntoTheVirtualSpaceAndLaunches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameServer.Game game = games.game(1002);
        IDownloadQueue queue = DownloaderFactory.newQueue();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Boolean> succeeded = new AtomicReference<>();
        AtomicLong code = new AtomicLong();
        AtomicReference<File> saved = new AtomicReference<>();
        assertFalse(MetaCore.get().isAppInstalled(game.packageName));

        new ApkDownloader(app).startDownload(game.packageName, server.url("/games/" + game.packageName + ".apk").toString(),
            System.currentTimeMillis(), "game_" + game.id, 0f, 0, queue, true,
            () -> Unit.INSTANCE,
            () -> {
                done.countDown();
                return Unit.INSTANCE;
            },
            (current, total) -> Unit.INSTANCE,
            (ok, errorCode, file) -> {
                succeeded.set(ok);
                code.set(errorCode);
                saved.set(file);
                done.countDown();
                return Unit.INSTANCE;
            },
            builder -> Unit.INSTANCE);

        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertTrue("code " + code.get(), succeeded.get());
        assertEquals(0L, code.get());
        File apk = new File(app.getApplicationInfo().dataDir, "virtual/data/app/" + game.packageName + "/base.apk");
        assertEquals(apk.getCanonicalPath(), saved.get().getCanonicalPath());
        assertArrayEquals(game.apk(), Files.readAllBytes(apk.toPath()));
        assertTrue(MetaCore.get().isAppInstalled(game.packageName));
        assertEquals(GameServer.centralDirectorySha1(game.apk()), ApkParser.getApkHash(game.packageName));

        assertEquals(MActivityManager.START_SUCCESS,
            MActivityManager.get().startActivity(MetaCore.get().getLaunchIntent(game.packageName, 0), 0));
        assertTrue(MetaCore.get().getLaunchedPackages().contains(game.packageName));
        assertTrue(MetaCore.get().isAppActive(game.packageName));
    }
}
