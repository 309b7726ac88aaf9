/*
 * Suspend lambda that collects device storage figures into a SpaceManagementBody. Total storage,
 * used storage and device name come from the interactor's service; free data size and cache size
 * come from StorageUtil; the game size list is the one it was built with. invoke and create each
 * build a fresh copy carrying the same interactor, list and application, and invoke runs its body
 * at once. The body has no suspension point, so it returns the body object directly.
 */
package app.interactor;

import android.app.Application;

import com.meta.box.data.model.SpaceManagementBody;
import com.meta.box.data.model.SpaceManagementGameSize;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.util.StorageUtil;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.data.interactor.SpaceManagementInteractor$check$body$1", f = "SpaceManagementInteractor.kt", l = {}, m = "invokeSuspend")
public final class SpaceBodyBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Application application;
    public final List<SpaceManagementGameSize> gameSizes;
    public final SpaceManagementInteractor interactor;

    @Override
    public Object invoke(Object o1, Object o2) {
        CoroutineScope scope = (CoroutineScope) o1;
        Continuation continuation = (Continuation) o2;
        // The coroutine scope argument is unused; only the continuation is passed on.
        return new SpaceBodyBuilder(interactor, gameSizes, application, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any storage is read.
        ResultKt.throwOnFailure(result);
        long totalStorage = this.interactor.getService().totalStorage();
        long usedStorage = this.interactor.getService().usedStorage();
        long availableSize = StorageUtil.availableDataSize();
        String deviceName = this.interactor.getService().getDeviceName();
        List<SpaceManagementGameSize> gameSizes = this.gameSizes;
        long cacheSize = StorageUtil.getCacheSize(application);
        // Arguments are positional, so total, used, available, name, list and cache must stay in
        // this order.
        return new SpaceManagementBody(totalStorage, usedStorage, availableSize, deviceName, gameSizes, cacheSize);
    }

    public SpaceBodyBuilder(SpaceManagementInteractor interactor, List<SpaceManagementGameSize> list, Application application, Continuation<? super SpaceBodyBuilder> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = interactor;
        this.gameSizes = list;
        this.application = application;
    }

    @Override
    public final Continuation<Unit> create(Object o1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SpaceBodyBuilder(interactor, gameSizes, application, (Continuation) continuation);
    }
}
