package app.archive;

import static org.junit.Assert.assertEquals;

import com.meta.p4n.tags.Environment;
import com.meta.p4n.tags.Initialize;
import com.meta.p4n.tags.enums.initialize.ProcessType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The plug-in module that the host APK ships: copied out, its @Environment fields filled, its @Initialize methods run. */
@RunWith(RobolectricTestRunner.class)
public class PluginModuleLoadTest {

    /** A class of the plug-in, named in its assets/api/i8e and e9t lists. */
    public static final class Module {
        static int started;

        @Environment(env = Environment.Env.PLUGIN, apk = true)
        static File pluginApk;

        @Environment(tag = "GAME_CACHE_EXPIRED")
        static Object cacheExpired;

        @Initialize(process = ProcessType.A)
        static void start() {
            started++;
        }
    }

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private File hostApk;

    @Before
    public void setUp() throws IOException {
        hostApk = folder.newFile("base.apk");
        writeHost("v=1.0.3\n");
        AppState.appContext = RuntimeEnvironment.getApplication();
        AppState.hostDir = hostApk;
        AppState.storageDir = folder.newFolder("p4n.c2e.v0");
        AppState.processType = ProcessType.H;
        AppState.logSink = tag -> "env:" + tag;
    }

    @Test
    public void hostPluginIsInstalledInjectedAndInitialised() {
        Bootstrap.host.init();

        File installed = Bootstrap.host.getPluginApk();
        assertEquals("p4n.apk", installed.getName());
        assertEquals("1.0.3", Bootstrap.host.getVersion());
        assertEquals(installed, Module.pluginApk);
        assertEquals("env:GAME_CACHE_EXPIRED", Module.cacheExpired);

        Bootstrap.INSTANCE.reloadAll();
        assertEquals(1, Module.started);
    }

    @Test
    public void copyIsKeptUntilTheHostApkChanges() throws IOException {
        SubLoader first = new SubLoader("a00.x4i.p2h.api", Bootstrap.VersionReader.INSTANCE);
        first.init();
        long installedAt = first.store.getTimestamp();

        SubLoader again = new SubLoader("a00.x4i.p2h.api", Bootstrap.VersionReader.INSTANCE);
        again.init();
        assertEquals(installedAt, again.store.getTimestamp());
        assertEquals("1.0.3", again.getVersion());

        // an app update: another host APK that ships a newer plug-in
        writeHost("v=1.0.4\n", "assets/notes");
        SubLoader updated = new SubLoader("a00.x4i.p2h.api", Bootstrap.VersionReader.INSTANCE);
        updated.init();
        assertEquals("1.0.4", updated.getVersion());
    }

    @Test
    public void hotfixInfoIsTheZipComment() throws Exception {
        File hotfix = folder.newFile("p4n.h4x");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hotfix))) {
            zip.setLevel(0);
            put(zip, "classes.dex", new byte[2048]);
            zip.setComment("{\"timestamp\":1700000000000}");
        }
        assertEquals(1700000000000L, new JSONObject(FileUtils.readZipComment(hotfix)).getLong("timestamp"));
    }

    @Test
    public void hotfixInfoOfAZipUnderOneKilobyteIsItsComment() throws Exception {
        File hotfix = folder.newFile("p4n.h4x");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hotfix))) {
            put(zip, "classes.dex", new byte[16]);
            zip.setComment("{\"timestamp\":1700000000000}");
        }
        assertEquals(1700000000000L, new JSONObject(FileUtils.readZipComment(hotfix)).getLong("timestamp"));
    }

    private void writeHost(String libVersion, String... otherEntries) throws IOException {
        String module = Module.class.getName();
        ByteArrayOutputStream plugin = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(plugin)) {
            put(zip, "assets/lib_version", libVersion.getBytes(StandardCharsets.UTF_8));
            put(zip, "assets/api/i8e", ("{\"" + module + "\":[\"start\"]}").getBytes(StandardCharsets.UTF_8));
            put(zip, "assets/api/e9t", ("{\"env\":[\"" + module + "\"]}").getBytes(StandardCharsets.UTF_8));
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hostApk))) {
            put(zip, "classes.dex", new byte[]{1, 2, 3});
            put(zip, "assets/api/a00.x4i.p2h.api", plugin.toByteArray());
            for (String name : otherEntries) {
                put(zip, name, name.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
