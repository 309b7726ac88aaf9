package app.interactor;

import android.app.Application;

import app.account.storage.AppKvStore;
import app.data.remote.DataApiService;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

/**
 * WeChat for invites and shares: the app's WeChat API (the one the WeChat module of Koin makes), taken on first use.
 */
public final class InviteWxHelper {
    public final Application application;
    public final DataApiService repository;
    public final AppKvStore metaKV;
    public final Lazy<IWXAPI> wxApi = LazyKt.lazy(() -> (IWXAPI) org.koin.core.context.GlobalContext.INSTANCE.get()
            .get(Reflection.getOrCreateKotlinClass(IWXAPI.class), null, null));

    public InviteWxHelper(Application application, DataApiService repository, AppKvStore metaKV) {
        this.application = application;
        this.repository = repository;
        this.metaKV = metaKV;
    }
}
