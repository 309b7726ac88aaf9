package app.start;

import com.meta.box.app.MetaApplication;
import com.tencent.mmkv.MMKV;

import app.account.storage.AppKvStore;
import standin.backend.BackendServer;

/**
 * The manifest's MetaApplication pointed at the back-end stand-in, for tests that run a job from the main screen: the
 * stand-in starts and its URL becomes the BASE_URL setting before the app's own start reads it.
 */
public class BackendApplication extends MetaApplication {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        try {
            if (backend != null) {
                backend.close();
            }
            backend = new BackendServer();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        MMKV.initialize(this);
        new AppKvStore().configKv.putString("BASE_URL", backend.baseUrl);
        // the ad SDKs' servers (the aggregator's strategies, the in-house SDK) are the stand-in's too
        ad.splash.manager.SspApi.host = backend.baseUrl;
        com.meta.android.bobtail.common.http.ApiPath.host = backend.baseUrl;
        super.onCreate();
    }
}
