package app.start;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meta.box.app.MetaApplication;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.account.storage.AppKvStore;
import standin.backend.BackendServer;

/**
 * The manifest's MetaApplication pointed at the back-end stand-in, for tests that run a job from the main screen: the
 * stand-in starts and its URL becomes the BASE_URL setting before the app's own start reads it.
 */
public class BackendApplication extends MetaApplication {
    public static BackendServer backend;

    @Override
    protected void attachBaseContext(Context base) {
        try {
            unpackedVersePlugin(base.getApplicationInfo());
            // one stand-in for the tests of a class: the start's domain cache, kept across them, names its address
            if (backend == null) {
                backend = new BackendServer();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // set before the start's first project (attachContext), which already reads it
        MMKV.initialize(base);
        new AppKvStore().configKv.putString("BASE_URL", backend.baseUrl);
        // the ad SDKs' servers (the aggregator's strategies, the in-house SDK) are the stand-in's too
        ad.splash.manager.SspApi.host = backend.baseUrl;
        com.meta.android.bobtail.common.http.ApiPath.host = backend.baseUrl;
        super.attachBaseContext(base);
    }

    /** A later launch: consent was stored by an earlier run, so the start runs the after-consent tasks itself. */
    public static class Agreed extends BackendApplication {
        @Override
        protected void attachBaseContext(Context base) {
            MMKV.initialize(base);
            new AppKvStore().getAppPrefStore().setProtocolAgreed();
            super.attachBaseContext(base);
        }
    }

    /**
     * The MetaVerse engine's plug-in, as the host keeps it once unpacked from its APK: the engine can't be had and its
     * packed form is hidden (FileCipher), so the tests put an engine-less plug-in (its lib_version only) in its place
     * for the start's metaVerseCore task; the app has no native libraries (Robolectric leaves their folder unset).
     */
    private static void unpackedVersePlugin(ApplicationInfo info) throws IOException {
        info.nativeLibraryDir = info.dataDir + "/lib";
        File dir = new File(info.dataDir, "p4n.c2e.v0/a01.x4i.p2h.api");
        dir.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "a01.x4i.p2h.api-p.host")))) {
            zip.putNextEntry(new ZipEntry("assets/lib_version"));
            zip.write("v=1.0.0\n".getBytes(StandardCharsets.UTF_8));
        }
    }
}
