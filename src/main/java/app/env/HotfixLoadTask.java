/*
 * Runs at plugin startup for a given PluginLoader. In the host process it decides whether to
 * replace the installed plugin, copies the chosen APK into the plugin store, records APK and
 * timestamp metadata, prunes stale version directories and reports timing events. Process types 5
 * and 6 only report module info. A PluginManager built from the loader gives access to the store,
 * the hotfix manager and the file locations. For every process type, the callback receives the
 * loader and host parameters last, after all loading work is done.
 */
package app.env;

import app.archive.FileUtils;
import app.dex.HotfixEvents;
import app.dex.HotfixManager;
import app.dex.JsonStringReader;
import app.dex.PluginManager;
import app.dex.PluginStore;
import app.host.api.HostEnvironment;
import app.pandora.event.EventWrapper;

import kotlin.ResultKt;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HotfixLoadTask extends Lambda implements Function1 {

    /**
     * Invoked at the end of invoke with the loader and params, so the caller continues only after
     * loading has finished.
     */
    public final Function2<PluginLoader, HostEnvironment, Unit> callback;

    public final HostEnvironment params;

    @Override
    public Object invoke(Object any) {
        try {
            PluginLoader env = (PluginLoader) any;
            Intrinsics.checkNotNullParameter(env, "env");
            PluginManager manager = new PluginManager(env);
            HotfixEvents events = HotfixEvents.INSTANCE;
            // The startup event is sent for every process type, before branching.
            HotfixEvents.sendEvent(HotfixEvents.newEvent(HotfixEvents.startupEvent));
            // 0: host process, 5: meta-verse process, 6: auto-test process
            int ordinal = env.processType.ordinal();
            if (ordinal == 0) {
                PluginLog.info("host process startup");
                EventWrapper startEvent = HotfixEvents.newEvent(HotfixEvents.moduleLoadStartEvent);
                startEvent.putParam("module", "a01.x4i.p2h.api");
                HotfixEvents.sendEvent(startEvent);
                long startTime = System.currentTimeMillis();
                boolean needHotfix;
                // The plugin bundled in the host wins over the stored one when its version is
                // higher; for example, host 12 against stored 10 forces a reload without
                // consulting the hotfix.
                if (manager.getPluginVersion(manager.env.pluginInHost) > manager.getPluginStore().getVersion()) {
                    PluginLog.info(Intrinsics.stringPlus("needHotfix:host plugin is newer than current plugin :",
                            manager.getPluginVersion(manager.env.pluginInHost)));
                    needHotfix = true;
                } else {
                    // Otherwise a hotfix is needed only when its version is above the stored one,
                    // for example stored 10 and hotfix 11.
                    needHotfix = manager.getPluginStore().getVersion() < manager.getHotfixManager().getVersion();
                    if (needHotfix) {
                        PluginLog.info(Intrinsics.stringPlus("needHotfix:hotfix plugin is newer than current plugin :",
                                manager.getHotfixManager().getVersion()));
                    }
                }
                // An invalid stored plugin is also replaced even when no newer version exists.
                if (needHotfix || !manager.isPluginValid()) {
                    HotfixManager hotfix = manager.getHotfixManager();
                    JSONObject config = hotfix.readConfig();
                    JsonStringReader reader = new JsonStringReader(config);
                    File file = null;
                    // The hotfix file is chosen only when its computed hash equals the hash in the
                    // hotfix config; a hashing failure is captured rather than thrown.
                    String expectedHash = hotfix.getString(reader, "hash", null);
                    Object fileHash;
                    try {
                        fileHash = FileUtils.hash(hotfix.getFile(), null, 1);
                    } catch (Throwable e) {
                        fileHash = ResultKt.createFailure(e);
                    }
                    Throwable hashError = (fileHash instanceof Result.Failure ? ((Result.Failure) fileHash).exception : null);
                    if (Intrinsics.areEqual(expectedHash, (String) (hashError != null ? "" : fileHash))) {
                        PluginLog.info("hotfix hit file:", hotfix.getFile());
                        file = hotfix.getFile();
                    }
                    // Falls back to the plugin shipped in the host when the hotfix file did not
                    // match.
                    if (file == null) {
                        file = manager.env.pluginInHost;
                    }
                    // Even a matching hotfix is dropped when the host plugin is newer, for example
                    // hotfix 11 against host 12.
                    if (manager.getPluginVersion(manager.env.pluginInHost) > manager.getPluginVersion(file)) {
                        PluginLog.info("realLoad use pluginInHost");
                        file = manager.env.pluginInHost;
                    }
                    PluginStore store = manager.getPluginStore();
                    PluginLog.info(Intrinsics.stringPlus("replacePlugin plugin ", file));
                    Object timestamp;
                    // The timestamp comes from the chosen file's embedded info JSON; if reading or
                    // parsing fails, it becomes Long.MAX_VALUE.
                    try {
                        String info = FileUtils.readInfo(file);
                        timestamp = new JSONObject(info).getLong("timestamp");
                    } catch (Throwable e) {
                        timestamp = ResultKt.createFailure(e);
                    }
                    store.timestamp = ((Number) (timestamp instanceof Result.Failure ? Long.valueOf(Long.MAX_VALUE) : timestamp)).longValue();
                    PluginLog.info(Intrinsics.stringPlus("replacePlugin plugin timestamp ", store.timestamp));
                    File pluginDir = store.getDir();
                    // Parent directories are created and any old p4n.apk is deleted first, so the
                    // copy writes a fresh file inside the store directory.
                    File apkFile = new File(pluginDir, "p4n.apk");
                    apkFile.getParentFile().mkdirs();
                    PluginLog.info(Intrinsics.stringPlus("replacePlugin copy ", apkFile));
                    apkFile.delete();
                    // pluginApkInfo is replaced only when the copy succeeds, recording the name,
                    // canonical path, size and hash of the copied file.
                    if (FileUtils.copy(file, apkFile)) {
                        String name = apkFile.getName();
                        String canonicalPath = apkFile.getCanonicalPath();
                        long length = apkFile.length();
                        String apkHash = FileUtils.hash(apkFile, null, 1);
                        store.pluginApkInfo = new PluginStore.ApkInfo(name, canonicalPath, length, apkHash);
                    }
                    PluginLog.info(Intrinsics.stringPlus("replacePlugin pluginApkInfo ", store.pluginApkInfo));
                    // Host APK metadata is refreshed on every replacement, so the stored record
                    // matches the running host.
                    PluginStore hostStore = manager.getPluginStore();
                    File hostApk = manager.env.hostApk;
                    String hostName = hostApk.getName();
                    String hostPath = hostApk.getCanonicalPath();
                    long hostLength = hostApk.length();
                    String hostHash = FileUtils.hash(hostApk, null, 1);
                    hostStore.hostApkInfo = new PluginStore.ApkInfo(hostName, hostPath, hostLength, hostHash);
                    PluginLog.info(Intrinsics.stringPlus("hostApkInfo hostApkInfo ", hostStore.hostApkInfo));
                    manager.getPluginStore().install();
                    PluginStore saved = manager.getPluginStore();
                    // Metadata is written only when a timestamp is set and both APK records exist;
                    // the timestamp goes to its own file, and both APK records go to i2o as a JSON
                    // array under "files".
                    if (saved.timestamp != 0L && saved.pluginApkInfo != null && saved.hostApkInfo != null) {
                        JSONObject timestampJson = new JSONObject();
                        timestampJson.put("timestamp", saved.timestamp);
                        FileUtils.writeText(timestampJson.toString(), saved.timestampFile);
                        PluginLog.info(Intrinsics.stringPlus("save saveDir ", Boolean.TRUE));
                        JSONObject pluginInfo = new JSONObject();
                        JSONArray fileArray = new JSONArray();
                        PluginStore.ApkInfo pluginApkInfo = saved.pluginApkInfo;
                        fileArray.put(pluginApkInfo == null ? "" : pluginApkInfo.toJson());
                        PluginStore.ApkInfo hostApkInfo = saved.hostApkInfo;
                        fileArray.put(hostApkInfo != null ? hostApkInfo.toJson() : "");
                        pluginInfo.put("files", fileArray);
                        File savedDir = saved.getDir();
                        FileUtils.writeText(pluginInfo.toString(), new File(savedDir, "i2o"));
                        PluginLog.info(Intrinsics.stringPlus("save savePluginInfo ", Boolean.TRUE));
                    }
                }
                // Remove directories left by other plugin versions.
                try {
                    // Every directory whose name differs from the current store version is
                    // deleted; any error is captured and ignored, so cleanup does not stop
                    // startup.
                    File[] versionDirs = manager.env.rootDir.listFiles();
                    for (File dir : versionDirs) {
                        if (dir.isDirectory() && !Intrinsics.areEqual(dir.getName(), String.valueOf(manager.getPluginStore().getVersion()))) {
                            kotlin.io.FilesKt.deleteRecursively(dir);
                        }
                    }
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                // Notifies the hotfix manager once loading and cleanup finish; the completion
                // event then carries the time elapsed since the module load started.
                manager.getHotfixManager().onPluginLoaded();
                long timeCost = System.currentTimeMillis() - startTime;
                events = HotfixEvents.INSTANCE;
                EventWrapper completeEvent = HotfixEvents.newEvent(HotfixEvents.moduleLoadCompleteEvent);
                completeEvent.putParam("module", "a01.x4i.p2h.api");
                completeEvent.putParam("hotfix_key", manager.env.hotfixKey);
                completeEvent.putParam("succeeded", "true");
                completeEvent.putParam("time_cost_ms", timeCost);
                HotfixEvents.sendEvent(completeEvent);
            } else if (ordinal == 5) {
                // Types 5 and 6 skip loading and only report module info; any other type goes
                // straight to the callback.
                PluginLog.info("meta-verse process startup");
                manager.reportModuleInfo();
            } else if (ordinal == 6) {
                PluginLog.info("auto-test process startup");
                manager.reportModuleInfo();
            }

            this.callback.invoke(env, this.params);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, including checked IO or JSON exceptions, propagates unchanged through
            // the unchecked rethrow helper.
            throw rethrow(thrown);
        }
    }

    public HotfixLoadTask(Function2<? super PluginLoader, ? super HostEnvironment, Unit> callback, HostEnvironment params) {
        // Arity 1 matches the Function1 that this lambda implements.
        super(1);
        this.callback = (Function2<PluginLoader, HostEnvironment, Unit>) callback;
        this.params = params;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
