package app.ad.intercircle;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import ads.manager.AdFlowTestSupport;
import ads.manager.AdKoin;
import app.account.storage.AppKvStore;
import app.data.remote.DataApiService;
import app.data.remote.MetaDataApiService;
import app.interactor.AdManager;

import com.google.gson.Gson;
import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.tencent.mmkv.MMKV;

import core.client.MetaCore;
import kotlinx.coroutines.flow.FlowKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import solvario.download.DownloadListener;
import standin.backend.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A click on a self-promotion ad downloads its game into the app and tells the ad of the progress. */
@RunWith(RobolectricTestRunner.class)
public class AdClickDownloadTest {

    @Test
    public void adClickDownloadsTheGameAndReportsToTheAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MockWebServer server = new MockWebServer();
        GameServer games = new GameServer(server.url("/").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = games.handle(request);
                return response == null ? new MockResponse().setResponseCode(404) : response;
            }
        });
        MetaAppInfoEntity info;
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url("/game/v1/info/detail?gameId=1005")).build()).execute()) {
            info = new Gson().fromJson(response.body().string(), MetaAppInfoEntity.class);
        }
        // the back end names the game by a tag for the ad's package, then describes the game of that tag
        MetaDataApiService repository = (MetaDataApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MetaDataApiService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("fetchStringByKey")) {
                        return FlowKt.flowOf(DataResult.Companion.success("tag-" + args[0], null));
                    }
                    if (method.getName().equals("getMetaAppInfoByTag")) {
                        return FlowKt.flowOf(DataResult.Companion.success(info, null));
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        DataApiService data = (DataApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DataApiService.class}, (proxy, method, args) -> null);
        AdManager downloads = new AdManager(app, new AppKvStore(), data);
        AdKoin.startWithDownloads(app, repository, downloads);
        List<String> heard = new CopyOnWriteArrayList<>();
        DownloadListener ad = new DownloadListener() {
            @Override
            public String getDownloadPkg() {
                return info.getPackageName();
            }

            @Override
            public String getDownloadUrl() {
                return info.getDownloadPath();
            }

            @Override
            public void onDownloadProgress(String pkg, int progress) {
                heard.add("progress " + progress);
            }

            @Override
            public void onDownloadFinish(String pkg, boolean success) {
                heard.add("finish " + pkg + " " + success);
            }

            @Override
            public boolean isLaterStart() {
                return true;
            }

            @Override
            public int getAdType() {
                return 1;
            }
        };

        InterCircleListenerImpl.INSTANCE.onClick(ad);

        AdFlowTestSupport.waitFor(() -> heard.contains("finish " + info.getPackageName() + " true"), 30);
        assertTrue(heard.contains("progress 100"));
        assertTrue(MetaCore.get().isAppInstalled(info.getPackageName()));
        server.shutdown();
    }
}
