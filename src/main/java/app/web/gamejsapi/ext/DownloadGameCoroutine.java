/*
 * Coroutine body that calls observeDownloadCallbackToWeb with one game entity's id and package
 * name. create and invoke each build a fresh instance bound to the given continuation, and invoke
 * then runs the body at once with Unit. The body has no suspension point, so it finishes within
 * that single call.
 */
package app.web.gamejsapi.ext;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import app.ui.web.jsinterfaces.JsBridgeApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.ext.GameJsApiKt$downloadGame$result$1$1", f = "GameJsApi.kt", l = {}, m = "invokeSuspend")
public final class DownloadGameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeApi api;
    public final MetaAppInfoEntity entity;

    public DownloadGameCoroutine(JsBridgeApi jsBridgeApi, MetaAppInfoEntity metaAppInfoEntity, Continuation<? super DownloadGameCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.api = jsBridgeApi;
        this.entity = metaAppInfoEntity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the captured api and entity carry over.
        return (Continuation<Unit>) (Continuation) new DownloadGameCoroutine(this.api, this.entity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        DownloadGameCoroutine downloadGameCoroutine = new DownloadGameCoroutine(this.api, this.entity, continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body synchronously; its return value is not passed back, and invoke returns
        // Unit.
        downloadGameCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure delivered in the result before doing any work.
        ResultKt.throwOnFailure(result);
        GameJsApiKt.observeDownloadCallbackToWeb(this.api, this.entity.getId(), this.entity.getPackageName());
        return Unit.INSTANCE;
    }
}
