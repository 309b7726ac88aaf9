/*
 * Sends analytics events and keeps the per-package launch and download records that feed them.
 * trackEvent and trackEventPairs build an EventWrapper from RemoteConfig.analyticsTracker, add
 * parameters and send it. LaunchTracker stores launch data in the game data store and then reports
 * the launch through AnalyticsReporter. DownloadTracker keeps two string maps per package and
 * background flag: a short record written at download start and cleared by each result, and a
 * lasting record that accumulates interval and total duration until a success clears it.
 * reportDownloadResult reads both records to build the download event, and recordProgressStart
 * stamps the lasting record and sends downloadStart for packages not yet in the stored start set.
 */
package app.analytics2;

import android.text.TextUtils;

import app.account.storage.AppKvStore;
import app.account.storage.DownloadCache;
import app.account.storage.GameDataStore;
import app.analytics3.AnalyticsParamBuilder;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.util.GsonProvider;

import com.meta.box.function.analytics.resid.ResIdBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class AnalyticsTracker {

    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public final void trackEvent(EventDescriptor event, Map<String, ? extends Object> hashMap) {
        Intrinsics.checkNotNullParameter(event, "event");
        EventWrapper createEvent = RemoteConfig.analyticsTracker.createEvent(event);
        if (hashMap != null) {
            createEvent.putParams(hashMap);
        }
        createEvent.send();
    }

    public final void trackEventPairs(EventDescriptor event, Pair<String, ? extends Object>... pairArr) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(pairArr, "pairs");
        EventWrapper createEvent = RemoteConfig.analyticsTracker.createEvent(event);
        // Each pair becomes one parameter in argument order, and an empty array sends the event
        // with no parameters.
        if (!(pairArr.length == 0)) {
            for (Pair<String, ? extends Object> pair : pairArr) {
                createEvent.putParam((String) pair.getFirst(), pair.getSecond());
            }
        }
        createEvent.send();
    }

    public static final class TimeStats {
        public static long startTime;
        public static long lastTime;
        public static long totalTime;
        public static boolean isFirstLaunch;
        public static boolean isRunning;
    }

    public static final class LaunchTracker {

        public static final LaunchTracker INSTANCE = null;
        /**
         * The AppKvStore comes from Koin on the first getStorage call, and that call throws
         * IllegalStateException if Koin has not been started.
         */
        public static final Lazy storage$delegate = kotlin.LazyKt.lazy(LaunchStorageProvider.INSTANCE);

        public static final AppKvStore getStorage() {
            return (AppKvStore) storage$delegate.getValue();
        }

        /**
         * Stores the launch time, launch type and launchResIdBean JSON under keys ending in
         * pkgName, then sends eventStartLaunchGame. hotLaunch true gives "hotLaunch" and false gives
         * "coldLaunch".
         */
        public static final void recordLaunch(String pkgName, boolean hotLaunch, ResIdBean launchResIdBean) {
            Intrinsics.checkNotNullParameter(pkgName, "pkgName");
            Intrinsics.checkNotNullParameter(launchResIdBean, "launchResIdBean");
            String launchType = hotLaunch ? "hotLaunch" : "coldLaunch";
            GameDataStore gameDataStore = LaunchTracker.getStorage().getGameDataStore();
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(gameDataStore);
            Intrinsics.checkNotNullParameter(pkgName, "packageName");
            // Each key appends the package name directly to a fixed prefix, so every package keeps
            // only its latest launch time and type, overwritten on each launch.
            gameDataStore.commonKv.putLong(Intrinsics.stringPlus("launch_record_time_", pkgName), currentTimeMillis);
            GameDataStore gameDataStore2 = LaunchTracker.getStorage().getGameDataStore();
            Objects.requireNonNull(gameDataStore2);
            Intrinsics.checkNotNullParameter(pkgName, "packageName");
            Intrinsics.checkNotNullParameter(launchType, "launchType");
            gameDataStore2.commonKv.putString(Intrinsics.stringPlus("launch_record_type_", pkgName), launchType);
            MMKV mmkv = LaunchTracker.getStorage().getGameDataStore().commonKv;
            mmkv.putString("EXTRA_RES_ID" + "show" + pkgName, GsonProvider.gson.toJson(launchResIdBean));
            // A missing stored bean falls back to an empty ResIdBean, so buildParams always
            // receives a value.
            ResIdBean resIdBean = LaunchTracker.getStorage().getGameDataStore().getResIdBean(pkgName);
            if (resIdBean == null) {
                resIdBean = new ResIdBean();
            }
            HashMap hashMap = kotlin.collections.MapsKt.hashMapOf(new Pair("packageName", pkgName), new Pair("launchType", launchType));
            // Parameters from the stored bean are added first and the launch bean's second, so the
            // launch bean's value wins on a shared key. The two calls pass true and false
            // respectively as buildParams' second argument.
            hashMap.putAll(AnalyticsParamBuilder.instance.buildParams(resIdBean, true));
            hashMap.putAll(AnalyticsParamBuilder.instance.buildParams(launchResIdBean, false));
            AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
            // Passing launchResIdBean lets AnalyticsReporter also send an ad report when that
            // bean's extras carry from_type "ad".
            analyticsReporter.reportEvent(EventNames.eventStartLaunchGame, hashMap, pkgName, launchResIdBean, null, false);
        }
    }

    public static final class DownloadTracker {

        public static final DownloadTracker INSTANCE = new DownloadTracker();
        public static final Lazy storage$delegate = kotlin.LazyKt.lazy(DownloadStorageProvider.INSTANCE);

        /**
         * RecordProgressStartAction puts TRUE here for a package whose lasting record exists. As a
         * static in-memory map it starts empty in each process.
         */
        public static final HashMap<String, Boolean> progressStartedMap = new HashMap<>();

        /**
         * Mask bit 4 defaults background to true and bit 8 defaults the error code to 0. For status, 0
         * means failed, 1 success, 2 interrupt, and any other value other.
         */
        public static void reportDownloadResult$default(DownloadTracker downloadTracker, String packageName, int status, boolean background, long errorCode, int mask) {
            if ((mask & 4) != 0) {
                background = true;
            }
            long downloadErrorCode = (mask & 8) != 0 ? 0L : errorCode;
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            // An empty package name reports nothing and leaves both records untouched.
            if (!TextUtils.isEmpty(packageName)) {
                // The short record is read and then cleared at once, so each start record is
                // reported at most once. A second result for the same download finds an empty map
                // and sends no event.
                HashMap<String, String> downloadTimestamps = downloadTracker.getStorage().getDownloadCache().getDownloadTimestamps(packageName, background);
                downloadTracker.getStorage().getDownloadCache().putDownloadTimestamps(packageName, background, null);
                if (!downloadTimestamps.isEmpty()) {
                    // A record for another package drops the report and also skips the status == 1
                    // cleanup below.
                    if (!Intrinsics.areEqual(packageName, downloadTimestamps.get("packageName"))) {
                        return;
                    }
                    String startTime = downloadTimestamps.get("time");
                    // This is the elapsed time since the recorded start, and a missing or empty
                    // time gives 0. For example, time "1000" read at 61000 gives a downloadTime of
                    // 60000.
                    long currentTimeMillis = System.currentTimeMillis() - (startTime == null || startTime.length() == 0 ? System.currentTimeMillis() : Long.parseLong(startTime));
                    HashMap<String, String> foreverDownloadTimestamps = downloadTracker.getStorage().getDownloadCache().getForeverDownloadTimestamps(packageName, background);
                    // The elapsed time is added to the lasting record's totalDuration, starting
                    // from 0 when absent: 120000 stored plus 60000 gives "180000". An empty
                    // lasting record is written back unchanged.
                    if (!foreverDownloadTimestamps.isEmpty()) {
                        String totalDuration = foreverDownloadTimestamps.get("totalDuration");
                        foreverDownloadTimestamps.put("totalDuration", String.valueOf((totalDuration == null ? 0L : Long.parseLong(totalDuration)) + currentTimeMillis));
                    }
                    downloadTracker.getStorage().getDownloadCache().putForeverDownloadTimestamps(packageName, background, foreverDownloadTimestamps);
                    // The lasting record is read again after the write, so the event carries the
                    // updated totalDuration.
                    HashMap<String, String> foreverDownloadTimestamps2 = downloadTracker.getStorage().getDownloadCache().getForeverDownloadTimestamps(packageName, background);
                    HashMap hashMap = new HashMap();
                    // The status is mapped to downloadStatus. Only failed (0) adds
                    // downloadErrorCode, and only failed and success (1) call removeStartDownload.
                    if (status != 0) {
                        if (status != 1) {
                            if (status != 2) {
                                hashMap.put("downloadStatus", "other");
                            } else {
                                hashMap.put("downloadStatus", "interrupt");
                            }
                        } else {
                            hashMap.put("downloadStatus", "success");
                            downloadTracker.getStorage().getDownloadCache().removeStartDownload(packageName);
                        }
                    } else {
                        hashMap.put("downloadStatus", "failed");
                        hashMap.put("downloadErrorCode", Long.valueOf(downloadErrorCode));
                        downloadTracker.getStorage().getDownloadCache().removeStartDownload(packageName);
                    }
                    DownloadCache prefStore = downloadTracker.getStorage().getDownloadCache();
                    Objects.requireNonNull(prefStore);
                    Intrinsics.checkNotNullParameter(packageName, "packageName");
                    // A per-status, per-package counter is incremented and stored, so a package's
                    // third failure reports stateCount 3. Each status keeps its own count.
                    long stateCount = prefStore.mmkv.getLong("key_record_download_state_count_prefix_" + status + "_" + packageName, 0L) + 1L;
                    DownloadCache prefStore2 = downloadTracker.getStorage().getDownloadCache();
                    Objects.requireNonNull(prefStore2);
                    Intrinsics.checkNotNullParameter(packageName, "packageName");
                    prefStore2.mmkv.putLong("key_record_download_state_count_prefix_" + status + '_' + packageName, stateCount);
                    hashMap.put("stateCount", Long.valueOf(stateCount));
                    hashMap.put("packageName", packageName);
                    hashMap.put("downloadTime", Long.valueOf(currentTimeMillis));
                    hashMap.put("isBackground", background ? "yes" : "no");
                    // intervalTime and totalDuration are added only when the lasting record names
                    // this package, and String.valueOf turns a missing value into "null".
                    if (!foreverDownloadTimestamps2.isEmpty() && Intrinsics.areEqual(packageName, foreverDownloadTimestamps2.get("packageName"))) {
                        hashMap.put("intervalTime", String.valueOf(foreverDownloadTimestamps2.get("intervalTime")));
                        hashMap.put("totalDuration", String.valueOf(foreverDownloadTimestamps2.get("totalDuration")));
                    }
                    EventDescriptor download = EventNames.download;
                    Intrinsics.checkNotNullParameter(download, "event");
                    EventWrapper eventWrapper = RemoteConfig.analyticsTracker.createEvent(download);
                    eventWrapper.putParams(hashMap);
                    eventWrapper.send();
                }
                // A success clears the lasting record, so a later download of the package starts
                // its totals from zero. This also runs when the short record was empty.
                if (status == 1) {
                    downloadTracker.getStorage().getDownloadCache().putForeverDownloadTimestamps(packageName, background, null);
                }
            }
        }

        /**
         * Mask bit 2 defaults background to true. The record is written on the IO dispatcher, and
         * the method returns the suspension marker while suspended and Unit otherwise.
         */
        public static Object recordDownloadStart$default(DownloadTracker downloadTracker, String packageName, boolean background, Continuation continuation, int mask) {
            if ((mask & 2) != 0) {
                background = true;
            }
            Object result = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new RecordDownloadStartAction(packageName, background, null), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }

        /**
         * Mask bit 4 defaults background to true. The method stamps newStartTime on the lasting
         * record and sends downloadStart if the package is not yet in the stored start-download
         * set. It then adds the package to the set and saves the set as JSON.
         */
        public static void recordProgressStart$default(DownloadTracker downloadTracker, String packageName, long gameId, boolean background, int mask) {
            if ((mask & 4) != 0) {
                background = true;
            }
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            HashMap<String, String> foreverDownloadTimestamps = downloadTracker.getStorage().getDownloadCache().getForeverDownloadTimestamps(packageName, background);
            // An empty lasting record is claimed for this package. A record that already names
            // another package keeps its contents and gets no new start time, but it is still
            // written back.
            if (foreverDownloadTimestamps.isEmpty()) {
                foreverDownloadTimestamps.put("packageName", packageName);
            }
            if (Intrinsics.areEqual(packageName, foreverDownloadTimestamps.get("packageName"))) {
                foreverDownloadTimestamps.put("newStartTime", String.valueOf(System.currentTimeMillis()));
            }
            downloadTracker.getStorage().getDownloadCache().putForeverDownloadTimestamps(packageName, background, foreverDownloadTimestamps);
            DownloadCache prefStore = downloadTracker.getStorage().getDownloadCache();
            Objects.requireNonNull(prefStore);
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            // A null set is treated as empty, so the first call for a package sends downloadStart.
            LinkedHashSet<String> startDownloadSet = prefStore.getStartDownloadSet();
            if (startDownloadSet == null) {
                startDownloadSet = new LinkedHashSet<>();
            }
            // The event is sent before the package is added, so repeated calls send it only once
            // while the package stays in the set.
            if (!startDownloadSet.contains(packageName)) {
                EventDescriptor downloadStart = EventNames.downloadStart;
                Map map = kotlin.collections.MapsKt.mapOf(new Pair("packageName", packageName), new Pair("gameId", Long.valueOf(gameId)));
                Intrinsics.checkNotNullParameter(downloadStart, "event");
                RemoteConfig.analyticsTracker.send(downloadStart, map);
            }
            DownloadCache prefStore2 = downloadTracker.getStorage().getDownloadCache();
            Objects.requireNonNull(prefStore2);
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            // The set is read again instead of reusing the earlier copy, and then saved with the
            // package added. Adding a package that is already present leaves the LinkedHashSet
            // unchanged.
            LinkedHashSet<String> startDownloadSet2 = prefStore2.getStartDownloadSet();
            if (startDownloadSet2 == null) {
                startDownloadSet2 = new LinkedHashSet<>();
            }
            startDownloadSet2.add(packageName);
            MMKV mmkv = prefStore2.mmkv;
            mmkv.putString("start_download_game_set", GsonProvider.gson.toJson(startDownloadSet2));
        }

        /**
         * The store is resolved through DownloadStorageProvider on first use, and both coroutine
         * actions reach it through INSTANCE.
         */
        public final AppKvStore getStorage() {
            return (AppKvStore) storage$delegate.getValue();
        }
    }
}
