/*
 * Polls a remote endpoint for a hotfix module on a self-rescheduling timer and downloads a new
 * archive when one is offered. It keeps its state in three files under the plugin directory.
 * scheduleRequest computes a delay from the cooldown file and queues a fetch. The fetch sends app,
 * key and user details, reports analytics events, passes the JSON reply to handleResponse, and in
 * a finally block saves the cooldown and calls scheduleRequest again. handleResponse compares the
 * offered url and the local archive's SHA1 with the info file. It then downloads under LOCK to a
 * temporary file and moves that file into place only if it is a valid zip. safeGet turns every
 * JSON lookup failure into a fallback value.
 */
package app.dex;

import app.archive.FileUtils;
import app.env.PluginLoader;
import app.env.PluginLog;
import app.pandora.event.EventWrapper;
import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HotfixManager {
    /** Serializes downloading of the hotfix file. */
    public static final Object LOCK = new Object();
    /**
     * Supplies the plugin directory, config, invoker and libVersion that the requests and events
     * use.
     */
    public final PluginLoader environment;
    /**
     * Paths built on first use through CacheFileSupplier: index 2 is the cooldown JSON, 0 the
     * hotfix archive, and 1 the info JSON holding the url and hash of the last installed download.
     */
    public final Lazy cooldownFile = kotlin.LazyKt.lazy(new CacheFileSupplier(2, this));
    public final Lazy hotfixFile = kotlin.LazyKt.lazy(new CacheFileSupplier(0, this));
    public final Lazy infoFile = kotlin.LazyKt.lazy(new CacheFileSupplier(1, this));
    /**
     * Config values read once on first access: userId is sent with each request, hostUrl is the
     * base of the endpoint, and metaVersion switches to the kernel experiment endpoint.
     */
    public final Lazy userId;
    public final Lazy hostUrl;
    public final Lazy metaVersion;
    /**
     * The floor for every wait is 15000 ms, even if the cooldown has already run out.
     * DEFAULT_COOLDOWN_MS, 3600000 ms, applies when no cooldown is stored or a reply lacks "cd".
     */
    public static final long MIN_WAIT_MS = TimeUnit.SECONDS.toMillis(15L);
    public static final long DEFAULT_COOLDOWN_MS = TimeUnit.HOURS.toMillis(1L);

    public HotfixManager(PluginLoader pluginLoader) {
        Intrinsics.checkNotNullParameter(pluginLoader, "env");
        this.environment = pluginLoader;
        this.userId = kotlin.LazyKt.lazy(new ConfigValueSupplier(2, this));
        this.hostUrl = kotlin.LazyKt.lazy(new ConfigValueSupplier(1, this));
        this.metaVersion = kotlin.LazyKt.lazy(new ConfigValueSupplier(0, this));
    }

    public static final String getMetaVersion(HotfixManager hotfixManager) {
        return (String) hotfixManager.metaVersion.getValue();
    }

    /**
     * Acts only on return_code 200 that carries data.url. A missing code reads as 404, and a
     * missing data object or url returns quietly. Failures when hashing the new file or writing
     * the info file escape unchecked to the caller.
     */
    public static final void handleResponse(HotfixManager hotfixManager, JSONObject response) {
        try {
            Objects.requireNonNull(hotfixManager);
            int returnCode = ((Number) hotfixManager.safeGet(new ReturnCodeReader(response), "return_code", 404)).intValue();
            Object[] codeParams = {"respCode:", returnCode};
            Intrinsics.checkNotNullParameter(codeParams, "params");
            Object[] codeLogArgs = {"META-VERSE::", kotlin.collections.ArraysKt.joinToString(codeParams, ", ", "", "", -1, "...", null)};
            timber.log.Timber.d("%s %s", codeLogArgs);
            if (returnCode == 200) {
                JSONObject data = (JSONObject) hotfixManager.safeGet(new DataObjectReader(response), "data", null);
                if (data == null) {
                    return;
                }
                String url = (String) hotfixManager.safeGet(new DataUrlReader(data), "url", null);
                if (url == null) {
                    return;
                }
                // With no readable info file, the url and hash fall back to empty strings, so the
                // skip check below fails for any non-empty offered url.
                JSONObject hotfixInfo = hotfixManager.readHotfixInfo();
                Object hashResult;
                try {
                    hashResult = FileUtils.fileHash(hotfixManager.getHotfixFile(), "SHA1");
                } catch (Throwable t) {
                    hashResult = kotlin.ResultKt.createFailure(t);
                }
                // Any hashing failure, such as the archive not existing yet, gives "unknown",
                // which does not match a hash stored by a previous install.
                String localHash = (String) (hashResult instanceof kotlin.Result.Failure ? "unknown" : hashResult);
                // Download is skipped only when both the url and the current archive's hash match
                // the info file. An archive that changed on disk since the last install is
                // therefore fetched again.
                if (Intrinsics.areEqual(hotfixManager.safeGet(new InfoUrlReader(hotfixInfo), "url", null), url) && Intrinsics.areEqual(hotfixManager.safeGet(new InfoHashReader(hotfixInfo), "hash", null), localHash)) {
                    Object[] skipParams = {"no need to download again", url, localHash};
                    Intrinsics.checkNotNullParameter(skipParams, "params");
                    Object[] skipLogArgs = {"META-VERSE::", kotlin.collections.ArraysKt.joinToString(skipParams, ", ", "", "", -1, "...", null)};
                    timber.log.Timber.d("%s %s", skipLogArgs);
                    return;
                }
                timber.log.Timber.Tree logTree;
                // The download goes to a side file, which replaces the hotfix file only once it reads as a valid zip.
                File downloadFile = new File(hotfixManager.getHotfixFile().getPath() + ".tmp");
                synchronized (LOCK) {
                    EventWrapper startEvent = HotfixEvents.newEvent(HotfixEvents.downloadStartEvent);
                    Objects.requireNonNull(hotfixManager.environment);
                    // Every event in this flow carries the same module name and the library
                    // version as hotfix_key.
                    startEvent.putParam("module", "a01.x4i.p2h.api");
                    startEvent.putParam("hotfix_key", hotfixManager.environment.libVersion);
                    HotfixEvents.sendEvent(startEvent);
                    long startTime = System.currentTimeMillis();
                    Object downloadResult;
                    try {
                        // A thrown exception counts as a failed download, the same as a false
                        // result.
                        downloadResult = FileUtils.downloadFile(url, downloadFile, 3);
                    } catch (Throwable t) {
                        downloadResult = kotlin.ResultKt.createFailure(t);
                    }
                    boolean downloaded = (Boolean) (downloadResult instanceof kotlin.Result.Failure ? Boolean.FALSE : downloadResult);
                    EventWrapper completeEvent = HotfixEvents.newEvent(HotfixEvents.downloadCompleteEvent);
                    Objects.requireNonNull(hotfixManager.environment);
                    completeEvent.putParam("module", "a01.x4i.p2h.api");
                    completeEvent.putParam("hotfix_key", hotfixManager.environment.libVersion);
                    completeEvent.putParam("succeeded", downloaded);
                    // Measured from just before the download starts, so the event timings are
                    // included in the cost only for the start event.
                    completeEvent.putParam("time_cost_ms", System.currentTimeMillis() - startTime);
                    HotfixEvents.sendEvent(completeEvent);
                    Object[] downloadParams = {"download hotfix file:", downloaded};
                    Intrinsics.checkNotNullParameter(downloadParams, "params");
                    Object[] downloadLogArgs = {"META-VERSE::", kotlin.collections.ArraysKt.joinToString(downloadParams, ", ", "", "", -1, "...", null)};
                    // Set only on this path; the zip-check log below uses it after the lock is
                    // released.
                    logTree = timber.log.Timber.Forest;
                    logTree.d("%s %s", downloadLogArgs);
                    // Returning here also releases LOCK. The existing archive and info file stay
                    // untouched.
                    if (!downloaded) {
                        return;
                    }
                }
                // The zip check, event and rename run outside the lock, after the download has
                // finished.
                boolean zipValid = FileUtils.isValidZip(downloadFile);
                Object[] zipParams = {"zipValid hotfix file:", zipValid};
                Intrinsics.checkNotNullParameter(zipParams, "params");
                logTree.d("%s %s", "META-VERSE::", kotlin.collections.ArraysKt.joinToString(zipParams, ", ", "", "", -1, "...", null));
                EventWrapper zipCheckEvent = HotfixEvents.newEvent(HotfixEvents.zipCheckEvent);
                Objects.requireNonNull(hotfixManager.environment);
                zipCheckEvent.putParam("module", "a01.x4i.p2h.api");
                zipCheckEvent.putParam("hotfix_key", hotfixManager.environment.libVersion);
                zipCheckEvent.putParam("valid", zipValid);
                HotfixEvents.sendEvent(zipCheckEvent);
                // If the zip is invalid or the rename fails, the old archive and info file stay as
                // they were. The info file is rewritten only after a successful rename, so it
                // always describes the archive now in place.
                if (zipValid && downloadFile.renameTo(hotfixManager.getHotfixFile())) {
                    JSONObject newInfo = new JSONObject();
                    newInfo.put("url", url);
                    // The hash is taken from the installed file, so the next reply with the same
                    // url finds a match and skips the download.
                    newInfo.put("hash", FileUtils.fileHash(hotfixManager.getHotfixFile(), "SHA1"));
                    FileUtils.writeJson(newInfo, (File) hotfixManager.infoFile.getValue());
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rewrites the cooldown file with the fetch time, and writes "cd" only when the new cooldown
     * is positive. For example, a failed request passes -1, so the old "cd", or the one-hour
     * default from readCooldown, is kept.
     */
    public static final void saveCooldown(HotfixManager hotfixManager, long timestamp, long cooldown) {
        try {
            JSONObject cooldownJson = hotfixManager.readCooldown();
            cooldownJson.put("timestamp", timestamp);
            if (cooldown > 0L) {
                cooldownJson.put("cd", cooldown);
            }
            FileUtils.writeJson(cooldownJson, (File) hotfixManager.cooldownFile.getValue());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final File getHotfixFile() {
        return (File) this.hotfixFile.getValue();
    }

    /**
     * Falls back to an object with empty url and hash on any read or parse failure, so callers
     * always get both keys.
     */
    public final JSONObject readHotfixInfo() throws JSONException {
        Object info;
        try {
            info = FileUtils.readJson((File) this.infoFile.getValue());
        } catch (Throwable t) {
            info = kotlin.ResultKt.createFailure(t);
        }
        if (info instanceof kotlin.Result.Failure) {
            JSONObject fallback = new JSONObject();
            info = fallback;
            fallback.put("url", "");
            fallback.put("hash", "");
        }
        return (JSONObject) info;
    }

    /**
     * On any read failure, returns timestamp 0 and cd of one hour. The next scheduleRequest then
     * sees a huge lastDelta and waits only the 15 s minimum.
     */
    public final JSONObject readCooldown() {
        try {
            Object cooldownJson;
            try {
                cooldownJson = FileUtils.readJson((File) this.cooldownFile.getValue());
            } catch (Throwable t) {
                cooldownJson = kotlin.ResultKt.createFailure(t);
            }
            if (cooldownJson instanceof kotlin.Result.Failure) {
                JSONObject fallback = new JSONObject();
                cooldownJson = fallback;
                fallback.put("timestamp", 0L);
                fallback.put("cd", DEFAULT_COOLDOWN_MS);
            }
            return (JSONObject) cooldownJson;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final String getHostUrl() {
        return (String) this.hostUrl.getValue();
    }

    /**
     * Parses the hotfix archive's zip comment as JSON and returns its "timestamp". No file, no
     * comment or bad JSON all give 0.
     */
    public final long getLastTimestamp() {
        try {
            return new JSONObject(FileUtils.readZipComment(getHotfixFile())).getLong("timestamp");
        } catch (Throwable ignored) {
            return 0L;
        }
    }

    public final void scheduleRequest() {
        // The queued task: it runs one request and, whatever happens, schedules the next one.
        final class ModuleInfoFetch extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Stays -1 unless a reply arrives, so saveCooldown keeps the stored cooldown when
                // the request fails or throws early.
                long cooldown = -1L;
                try {
                    HotfixManager manager = HotfixManager.this;
                    String url;
                    // Hosts whose url contains this marker use the shorter path without the
                    // "/hotfix" prefix.
                    if (kotlin.text.StringsKt.contains(manager.getHostUrl(), "pre-hotfix.example", false)) {
                        url = Intrinsics.stringPlus(manager.getHostUrl(), "/module/getInfo");
                    } else {
                        url = Intrinsics.stringPlus(manager.getHostUrl(), "/hotfix/module/getInfo");
                    }
                    // Only this hash of the url goes into the analytics events.
                    int urlHash = url.hashCode();
                    String appVersion = HotfixManager.this.environment.getInvoker().getVersionName();
                    Objects.requireNonNull(HotfixManager.this.environment);
                    String args = "appVersion=" + appVersion + "&module=a01.x4i.p2h.api&key=" + HotfixManager.this.environment.libVersion + "&userId=" + ((String) HotfixManager.this.userId.getValue());
                    // A non-blank meta version sends the kernel event, adds the experiment version
                    // to the arguments and replaces the url with the kernel endpoint, whatever the
                    // host. The url hash is recomputed to match.
                    if (!kotlin.text.StringsKt.isBlank(HotfixManager.getMetaVersion(HotfixManager.this))) {
                        EventWrapper kernelVersionEvent = HotfixEvents.newEvent(HotfixEvents.kernelEvent);
                        kernelVersionEvent.putParam("kernelVersion", HotfixManager.getMetaVersion(HotfixManager.this));
                        kernelVersionEvent.send();
                        args = args + "&kernelABVersion=" + HotfixManager.getMetaVersion(HotfixManager.this);
                        url = Intrinsics.stringPlus(HotfixManager.this.getHostUrl(), "/hotfix/module/getInfoKernel");
                        urlHash = url.hashCode();
                    }
                    PluginLog.info("url:", url, "args:", args, "url hash:", urlHash);
                    EventWrapper startEvent = HotfixEvents.newEvent(HotfixEvents.requestStartEvent);
                    Objects.requireNonNull(HotfixManager.this.environment);
                    startEvent.putParam("module", "a01.x4i.p2h.api");
                    startEvent.putParam("hotfix_key", HotfixManager.this.environment.libVersion);
                    startEvent.putParam("url_hash", urlHash);
                    HotfixEvents.sendEvent(startEvent);
                    // A null reply is treated as a failed request in the else branch below.
                    JSONObject response = FileUtils.openHttpConnection(url, FileUtils.getDEFAULT_HEADERS(), args).execute();
                    EventWrapper completeEvent = HotfixEvents.newEvent(HotfixEvents.requestCompleteEvent);
                    Objects.requireNonNull(HotfixManager.this.environment);
                    completeEvent.putParam("module", "a01.x4i.p2h.api");
                    completeEvent.putParam("hotfix_key", HotfixManager.this.environment.libVersion);
                    completeEvent.putParam("url_hash", urlHash);
                    if (response != null) {
                        Object[] resultArgs = new Object[2];
                        resultArgs[0] = "request result:";
                        String responseText = response.toString();
                        Intrinsics.checkNotNullExpressionValue(responseText, "resp.toString()");
                        resultArgs[1] = responseText;
                        PluginLog.warn(resultArgs);
                        // The reply's "cd" becomes the next cooldown, defaulting to one hour when
                        // absent. A reply of 0 or less is not stored by saveCooldown.
                        cooldown = ((Number) HotfixManager.this.safeGet(new ResponseCooldownReader(response), "cd", DEFAULT_COOLDOWN_MS)).longValue();
                        completeEvent.putParam("succeeded", Boolean.TRUE);
                        completeEvent.putParam("code", HotfixManager.this.safeGet(new ResponseCodeReader(response), "return_code", 404));
                        completeEvent.putParam("cd", cooldown);
                        // Runs on this thread before the completion event. If it throws, that
                        // event is not sent, but the finally block still runs.
                        HotfixManager.handleResponse(HotfixManager.this, response);
                    } else {
                        completeEvent.putParam("succeeded", Boolean.FALSE);
                        PluginLog.warn("request failed:", url);
                        cooldown = -1L;
                    }
                    HotfixEvents.sendEvent(completeEvent);
                } finally {
                    HotfixManager.saveCooldown(HotfixManager.this, System.currentTimeMillis(), cooldown);
                    HotfixManager.this.scheduleRequest();
                }
                return Unit.INSTANCE;
            }

            public ModuleInfoFetch() {
                super(0);
            }
        }

        // Example: a fetch 10 minutes ago with cd 3600000 gives lastDelta 600000 and wait 3000000.
        // A fetch two hours ago gives a negative difference, so the wait is 15000.
        long lastDelta = System.currentTimeMillis() - ((Number) safeGet(new TimestampReader(readCooldown()), "timestamp", 0L)).longValue();
        long wait = Math.max(MIN_WAIT_MS, ((Number) safeGet(new CooldownReader(readCooldown()), "cd", Long.valueOf(DEFAULT_COOLDOWN_MS))).longValue() - lastDelta);
        Object[] waitParams = {"wait:", wait, "lastDelta:", lastDelta};
        Intrinsics.checkNotNullParameter(waitParams, "params");
        Object[] waitLogArgs = {"META-VERSE::", kotlin.collections.ArraysKt.joinToString(waitParams, ", ", "", "", -1, "...", null)};
        timber.log.Timber.d("%s %s", waitLogArgs);
        FileUtils.scheduleDelayed(wait, TimeUnit.MILLISECONDS, new ModuleInfoFetch());
    }

    /**
     * Calls reader with key and returns its result. On any Throwable from the lookup, such as a
     * missing key or a wrong type, it returns fallback instead.
     */
    public final <T> T safeGet(Function1<? super String, ? extends T> reader, String key, T fallback) {
        Object result;
        try {
            result = reader.invoke(key);
        } catch (Throwable t) {
            result = kotlin.ResultKt.createFailure(t);
        }
        return !(result instanceof kotlin.Result.Failure) ? (T) result : fallback;
    }

    /**
     * Rethrows checked exceptions without declaring them; the cast to T is erased and never fails.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
