/*
 * Coroutine body that builds the RemoteConfig analytics and remote-config stack for the current
 * process. In the main process it first opens the event preview when a stored flag is on and sets
 * its dismiss handler. It then builds an InitConfig, adds parameter interceptors to RemoteConfig's
 * static lists, and creates an OkHttp client, a ConfigApi, an MMKV-backed ConfigRepository and an
 * AbTestManager. When the context's package name equals initConfig.packageName it creates the Room
 * event database and AnalyticsCore and launches config and event sync; otherwise it installs an
 * EventSinkFactory and starts PandoraFallbackTask on a new thread.
 */
package app.startup2;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.account.storage.BooleanStore;
import app.analytics.core.AnalyticsCore;
import app.analytics.EventManager;
import app.analytics.PushAnalyticsClient;
import app.analytics.featuregroup.AbTestManager;
import app.analytics.storage.EventDataDao;
import app.event.sink.EventSinkFactory;
import app.network.ApiFactory;
import app.pandora.EventSyncCoroutine;
import app.pandora.PandoraFallbackTask;
import app.pandora.PandoraInterceptor;
import app.pandora.RemoteConfig;
import app.pandora.RemoteConfigCallback;
import app.pandora.event.AnalyticsEvent;
import app.pandora.event.ParamsPool;
import app.pandora.remote.ConfigApi;
import app.pandora.remote.ConfigRepository;
import app.pandora.remote.SyncRemoteConfig;
import app.pandora.remote.SyncRemoteConfigMessage;
import app.preview.EventPreview;
import app.startup.ProcessType2;
import app.startup.diagnostics.AbParamsInterceptor;
import app.startup.diagnostics.AppInfoInterceptor;
import app.startup.diagnostics.CoreContext;
import app.startup.diagnostics.DeviceInfoInterceptor;
import app.startup.diagnostics.DiagnosticsConfig;
import app.startup.diagnostics.EventPreviewDismissHandler;
import app.startup.diagnostics.PandoraLogger;
import app.startup.diagnostics.ProjectParamsInterceptor;
import app.startup.diagnostics.UserInfoInterceptor;
import app.startup.launcher.StartupProject;
import com.meta.analytics.internal.analytics.cache.EventDatabase;
import com.meta.box.BuildConfig;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Objects;

import okhttp3.OkHttpClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

@DebugMetadata(c = "com.meta.box.app.StartupProjectKt$pandora$1", f = "StartupProject.kt", l = {}, m = "invokeSuspend")
public final class PandoraInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final StartupProject $context;

    public PandoraInitCoroutine(StartupProject startupProject, Continuation<? super PandoraInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = startupProject;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PandoraInitCoroutine(this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PandoraInitCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context application = this.$context.getApplication();
        String processName = this.$context.getProcessName();
        ProcessType2 processType = this.$context.getProcessType();
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(processName, "processName");
        Intrinsics.checkNotNullParameter(processType, "processType");
        // Preview setup happens only in the main process; other processes go straight to the
        // remote-config setup.
        if (Intrinsics.areEqual(processType, CoreContext.mainProcessType)) {
            // The flag defaults to false, so the preview opens only when it was stored as true.
            if (((BooleanStore) DiagnosticsConfig.boolStoreLazy.getValue()).getBoolean("key_open_shoe_event_toggle", false)) {
                EventPreview.INSTANCE.open(application);
            }
            EventPreviewDismissHandler dismissHandler = EventPreviewDismissHandler.INSTANCE;
            Intrinsics.checkNotNullParameter(dismissHandler, "listener");
            // The handler is assigned whether or not the preview was opened above.
            EventPreview.onDismiss = dismissHandler;
        }
        RemoteConfig.InitConfig initConfig = new RemoteConfig.InitConfig("cDEwMDAx", processName, BuildConfig.PANDORA_RELEASE, false);
        initConfig.logger = PandoraLogger.INSTANCE;
        RemoteConfig remoteConfig = RemoteConfig.instance;
        ProjectParamsInterceptor projectParamsInterceptor = new ProjectParamsInterceptor(this.$context);
        Intrinsics.checkNotNullParameter(projectParamsInterceptor, "interceptor");
        List<Function1<RemoteConfig.CommonParams, Unit>> eventCommonParamsInterceptors = RemoteConfig.eventCommonParamsInterceptors;
        // These lists are static and shared, so running this body twice adds each interceptor
        // twice.
        eventCommonParamsInterceptors.add(projectParamsInterceptor);
        remoteConfig.addInterceptor(new DeviceInfoInterceptor(this.$context));
        remoteConfig.addInterceptor(new UserInfoInterceptor(this.$context));
        remoteConfig.addInterceptor(new AppInfoInterceptor(this.$context));
        AbParamsInterceptor abParamsInterceptor = new AbParamsInterceptor(this.$context);
        Intrinsics.checkNotNullParameter(abParamsInterceptor, "interceptor");
        List<Function1<RemoteConfig.CommonParams, Unit>> abCommonParamsInterceptors = RemoteConfig.abCommonParamsInterceptors;
        // This ab list is handed to ConfigRepository below, with the interceptor just added
        // already in it.
        abCommonParamsInterceptors.add(abParamsInterceptor);
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(initConfig, "initConfig");
        // Copies the debug flag into RemoteConfig's static field, which gates the sync log call
        // further down.
        RemoteConfig.debug = initConfig.debug;
        Context applicationContext = application.getApplicationContext();
        // Falls back to the application itself when getApplicationContext returns null.
        if (applicationContext == null) {
            applicationContext = application;
        }
        // Every request made with this client passes through PandoraInterceptor, which holds the
        // init config and the context.
        OkHttpClient build = new OkHttpClient.Builder().addInterceptor(new PandoraInterceptor(initConfig, applicationContext)).build();
        Intrinsics.checkNotNullExpressionValue(build, "OkHttpClient.Builder()\n …  })\n            .build()");
        ApiFactory apiFactory = new ApiFactory(build, initConfig.useProduction);
        // apiFactory.useProduction picks the base URL: true gives the production collector host,
        // false the staging host.
        ConfigApi configApi = (ConfigApi) apiFactory.createService(ConfigApi.class, apiFactory.useProduction ? "https://collector.example" : "http://staging-collector.example");
        // MMKV needs a root directory before any instance is opened, so it is initialized only
        // when no root is set yet.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(applicationContext);
        }
        MMKV mmkv = MMKV.mmkvWithID("pandora_cache", 2);
        // Fails right away if MMKV returned no instance for the cache store.
        Intrinsics.checkNotNull(mmkv);
        RemoteConfig.CommonParams abCommonParams = (RemoteConfig.CommonParams) RemoteConfig.abCommonParamsLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(abCommonParamsInterceptors, "abCommonParamsInterceptors");
        // This one repository is shared by AbTestManager here and, in the package-match branch, by
        // EventManager and the result listener.
        ConfigRepository configRepository = new ConfigRepository(mmkv, configApi, abCommonParams, abCommonParamsInterceptors);
        RemoteConfig.abTestManager = new AbTestManager(configRepository);
        // areEqual picks the branch and is also passed on: in the if branch it is always true, in
        // the else branch always false.
        boolean areEqual = Intrinsics.areEqual(applicationContext.getPackageName(), initConfig.packageName);
        if (areEqual) {
            Objects.requireNonNull(EventDatabase.Companion);
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            // With both destructive fallbacks, a schema change or downgrade that has no migration
            // drops and recreates the pandora database, so stored events are lost instead of the
            // open failing.
            RoomDatabase build2 = Room.databaseBuilder(applicationContext, EventDatabase.class, "pandora").fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade().build();
            Intrinsics.checkNotNullExpressionValue(build2, "Room.databaseBuilder(con…\n                .build()");
            EventDataDao eventDataDao = ((EventDatabase) build2).eventDataDao();
            EventManager eventManager = new EventManager(eventDataDao, configRepository);
            PushAnalyticsClient pushAnalyticsClient = new PushAnalyticsClient(apiFactory);
            ParamsPool paramsPool = RemoteConfig.paramsPool;
            List<Function1<AnalyticsEvent, Unit>> eventInterceptors = RemoteConfig.eventInterceptors;
            Intrinsics.checkNotNullExpressionValue(eventInterceptors, "eventInterceptors");
            Intrinsics.checkNotNullExpressionValue(eventCommonParamsInterceptors, "eventCommonParamsInterceptors");
            // AnalyticsCore gets the same eventCommonParamsInterceptors list that
            // ProjectParamsInterceptor was added to above.
            RemoteConfig.analyticsCore = new AnalyticsCore(pushAnalyticsClient, eventDataDao, eventManager, paramsPool, eventInterceptors, eventCommonParamsInterceptors, (RemoteConfig.CommonParams) RemoteConfig.eventCommonParamsLazy.getValue(), initConfig.logger, initConfig.debug);
            RemoteConfigCallback remoteConfigCallback = new RemoteConfigCallback();
            Intrinsics.checkNotNullParameter(remoteConfigCallback, "remoteConfigCallback");
            // The listener is set before the sync coroutine below is launched.
            configRepository.setResultListener(remoteConfigCallback);
            Intrinsics.checkNotNullParameter(SyncRemoteConfigMessage.INSTANCE, "msg");
            if (RemoteConfig.debug) {
                Log.d("Pandora-log", "syncRemoteConfig");
            }
            GlobalScope globalScope = GlobalScope.INSTANCE;
            // Config sync runs on the IO dispatcher in GlobalScope, so it outlives this coroutine
            // and is not awaited.
            BuildersKt.launch(globalScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncRemoteConfig(configRepository));
            // With an empty context in GlobalScope, event sync runs on Dispatchers.Default, also
            // not awaited.
            BuildersKt.launch(globalScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EventSyncCoroutine(eventDataDao, applicationContext, areEqual));
        } else {
            RemoteConfig.eventSinkFactory = new EventSinkFactory(applicationContext, 0, areEqual, null, 8);
            // The fallback runs on a plain new thread, and this body returns without waiting for
            // it.
            new Thread(PandoraFallbackTask.INSTANCE).start();
        }
        return Unit.INSTANCE;
    }
}
