/*
 * Coroutine body that shows a game-share notice for the share id in a DataRelayInfo. It builds a
 * key from the share id and today's date string, returns early when that key equals the one stored
 * in MgsConfigStore, and otherwise stores the new key. It then asks FloatNoticeInteractor to show
 * the notice, passing a Koin-provided Context and the host activity and fragment. Both store and
 * interactor come from DataRelayDispatcher's lazy fields, so Koin must already be started. A null
 * share id does nothing.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.account.storage.AppKvStore;
import app.account.storage.MgsConfigStore;
import app.interactor.FloatNoticeInteractor;
import app.util.TimeUtils;

import com.meta.box.data.model.DataRelayInfo;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@DebugMetadata(c = "com.meta.box.function.deeplink.DispatchFun$handleRelay$1", f = "DispatchFun.kt", l = {}, m = "invokeSuspend")
public final class ShareIdRelayJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // These three fields are set at construction and copied into each new instance made by invoke
    // and create; the job only reads them.
    public final DataRelayInfo dataRelayInfo;
    public final Activity hostActivity;
    public final Fragment hostFragment;

    public ShareIdRelayJob(DataRelayInfo info, Activity activity, Fragment fragment, Continuation continuation) {
        super(2, continuation);
        dataRelayInfo = info;
        hostActivity = activity;
        hostFragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        Continuation continuation2 = (Continuation) continuation;
        // Each invocation runs on a fresh copy bound to the caller's continuation, so the instance
        // given to launch acts only as a template.
        return new ShareIdRelayJob(dataRelayInfo, hostActivity, hostFragment, continuation2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows before any work if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(result);
        String shareId = this.dataRelayInfo.getShareId();
        if (shareId != null) {
            Activity activity = this.hostActivity;
            Fragment fragment = this.hostFragment;
            // Example: share id abc on a day whose date string is D gives abc_D. The same id on
            // the next day gives a different key and is shown again.
            String shareIdWithDate = shareId + "_" + TimeUtils.getTodayDateString();
            Lazy store = DataRelayDispatcher.store;
            MgsConfigStore gameStore = ((AppKvStore) store.getValue()).getMgsConfigStore();
            KProperty<Object>[] delegates = MgsConfigStore.delegates;
            // A share id is handled at most once per day
            if (Intrinsics.areEqual(shareIdWithDate, (String) gameStore.shareIdProcessTimeDelegate.getValue(gameStore, delegates[0]))) {
                return Unit.INSTANCE;
            }
            MgsConfigStore gameStore2 = ((AppKvStore) store.getValue()).getMgsConfigStore();
            // The key is saved before the notice is shown, so if the Koin lookup or the notice
            // call below throws, the id still counts as handled for today. Only one key is kept,
            // so another share id replaces it: ids A, B, A on one day show three notices.
            gameStore2.shareIdProcessTimeDelegate.setValue(gameStore2, delegates[0], shareIdWithDate);
            FloatNoticeInteractor relayService = (FloatNoticeInteractor) DataRelayDispatcher.relayService.getValue();
            org.koin.core.Koin koinApplication = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
            if (koinApplication == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            // The Context passed here comes from Koin, not from the host activity; the activity
            // and fragment are passed separately.
            relayService.showGameShareNotice((Context) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null), activity, fragment, shareId);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShareIdRelayJob(this.dataRelayInfo, this.hostActivity, this.hostFragment, continuation);
    }
}
