/*
 * Coroutine body that wraps a new MgsPlayGameInterceptor in a PlayGameInterceptor, together with
 * the value 100 and a name string. It then adds the wrapper to InterceptorController's shared
 * interceptor list. invoke runs the body synchronously on a fresh instance, passing Unit.
 */
package app.startup2;

import com.meta.box.data.model.interceptor.PlayGameInterceptor;

import app.interceptor.InterceptorController;
import app.mgs.intercept.MgsPlayGameInterceptor;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(m = "invokeSuspend", c = "com.meta.box.app.StartupProjectKt$mgsPlayGame$1", f = "StartupProject.kt", l = {})
public final class PlayGameInterceptorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlayGameInterceptorCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        PlayGameInterceptorCoroutine playGameInterceptorCoroutine = new PlayGameInterceptorCoroutine(completion);
        Unit unit = Unit.INSTANCE;
        playGameInterceptorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only if the resumed value is a failed Result; invoke passes
        // Unit, so execution continues.
        ResultKt.throwOnFailure(obj);
        InterceptorController interceptorController = InterceptorController.INSTANCE;
        MgsPlayGameInterceptor interceptor = new MgsPlayGameInterceptor();
        // The entry is appended with no duplicate check, so each run adds another wrapper; two
        // runs leave two entries.
        interceptorController.getInterceptors().add(new PlayGameInterceptor(interceptor, 100, "mgs_play_game_interceptor"));
        return Unit.INSTANCE;
    }

    public PlayGameInterceptorCoroutine(Continuation<? super PlayGameInterceptorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }
}
