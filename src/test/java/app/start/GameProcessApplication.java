package app.start;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.archive.FileUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the engine starts it in its game process "<package>:m" (P1: ":p1"), on a launch after consent: the manifest's
 * Application pointed at the back-end stand-in (BackendApplication.Agreed). That start also loads the engine's host
 * plug-in a00.x4i.p2h.api, which the host APK doesn't ship here (like a01, its packed form is hidden), so the test
 * puts an engine-less one (its version and empty module lists) in the place where the start keeps it unpacked.
 */
public class GameProcessApplication extends BackendApplication.Agreed {
    @Override
    protected void attachBaseContext(Context base) {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(base.getPackageName() + process(), Process.myPid(), null);
        shadowOf((ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        try {
            unpackedHostPlugin(base.getApplicationInfo());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }

    /** The engine's process for MetaVerse games. */
    protected String process() {
        return ":m";
    }

    /** The engine's process "<package>:p1", where it runs a game installed in its virtual space. */
    public static class P1 extends GameProcessApplication {
        @Override
        protected String process() {
            return ":p1";
        }
    }

    private static void unpackedHostPlugin(ApplicationInfo info) throws IOException, JSONException {
        File module = new File(info.dataDir, "p4n.c2e.v0/a00.x4i.p2h.api");
        File plugin = new File(module, "1/p4n.apk");
        plugin.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plugin))) {
            zip.putNextEntry(new ZipEntry("assets/lib_version"));
            zip.write("v=1.0.0\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/api/e9t"));
            zip.write("{\"env\":[]}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/api/i8e"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // the host APK, which Robolectric keeps as resources.ap_, under the name a device gives it
        File host = new File(info.publicSourceDir != null ? info.publicSourceDir : info.sourceDir);
        JSONArray files = new JSONArray().put(entry(plugin, plugin.getName())).put(entry(host, "base.apk"));
        Files.write(new File(module, "1/i2o").toPath(), new JSONObject().put("files", files).toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(module, "c2r").toPath(), "{\"timestamp\":1}".getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject entry(File file, String name) throws IOException, JSONException {
        return new JSONObject().put("name", name).put("path", file.getCanonicalPath())
                .put("size", file.length()).put("hash", FileUtils.fileHash(file, "SHA1"));
    }
}
