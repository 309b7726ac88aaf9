package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.account.storage.AppKvStore;
import app.data.remote.DataApiService;
import app.interactor.AdManager;
import core.client.MetaCore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.backend.GameServer;

/**
 * The game detail's downloader pre-downloads a game the back end describes: progress is kept as a pre-download,
 * the listener hears of it on the main thread, and the finished APK is installed by the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePreDownloadTest {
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
    public void preDownloadedGameIsInstalledAndItsProgressKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MetaAppInfoEntity info;
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url("/game/v1/info/detail?gameId=1005")).build()).execute()) {
            info = new Gson().fromJson(response.body().string(), MetaAppInfoEntity.class);
        }
        DataApiService repository = (DataApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DataApiService.class}, (proxy, method, args) -> null);
        AdManager downloads = new AdManager(app, new AppKvStore(), repository);
        List<Float> progress = new ArrayList<>();
        File[] saved = new File[1];
        downloads.addDownloadListener(new AdManager.DownloadListener() {
            @Override
            public void onIntercept(MetaAppInfoEntity infoEntity, int groupId) {
            }

            @Override
            public void onProgress(MetaAppInfoEntity infoEntity, float value, int groupId) {
                progress.add(value);
            }

            @Override
            public void onSucceed(MetaAppInfoEntity infoEntity, File apkFile, int groupId) {
                saved[0] = apkFile;
            }

            @Override
            public void onFailed(MetaAppInfoEntity infoEntity, long errorCode, int groupId) {
                throw new AssertionError("download failed: " + errorCode);
            }
        });
        assertFalse(MetaCore.get().isAppInstalled(info.getPackageName()));

        assertTrue(downloads.download(info, null, true));
        assertTrue(downloads.isPreDownloading(info));
        long deadline = System.currentTimeMillis() + 30_000;
        while (saved[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(downloads.getApkFile(info).getCanonicalPath(), saved[0].getCanonicalPath());
        assertEquals(progress.get(progress.size() - 1), downloads.getPreDownloadProgress().get("pre_download_game_id_" + info.getId()), 0f);
        assertEquals(1f, downloads.getProgress(info.getPackageName()), 0f);
        assertTrue(MetaCore.get().isAppInstalled(info.getPackageName()));
        downloads.clearPreDownloadKey();
        assertFalse(downloads.isPreDownloading(info));
    }
}
