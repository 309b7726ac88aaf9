/*
 * Coroutine body that shows a short toast with a given message in the bridge's fragment. create
 * and invoke build a fresh instance with the captured api and message, and invoke runs the body at
 * once with Unit.
 */
package app.web.gamejsapi.ext;

import android.content.Context;

import app.ui.web.jsinterfaces.JsBridgeApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.ext.NativeUiJsApiKt$toast$1", f = "NativeUiJsApi.kt", l = {}, m = "invokeSuspend")
public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeApi api; public final String message;

    public ToastCoroutine(JsBridgeApi jsBridgeApi, String message, Continuation<? super ToastCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.api = jsBridgeApi;
        this.message = message;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ToastCoroutine(this.api, this.message, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        ToastCoroutine toastCoroutine = new ToastCoroutine(this.api, this.message, continuation);
        Unit unit = Unit.INSTANCE;
        toastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // requireContext throws IllegalStateException if the fragment is not attached, so the call
        // fails rather than skipping the toast.
        Context context = this.api.getHelper().getFragment().requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "helper.fragment.requireContext()");
        CharSequence text = this.message;
        Intrinsics.checkNotNullParameter(context, "context");
        boolean isEmpty = true;
        // A null or empty message leaves isEmpty true, so no toast appears; for example "" shows
        // nothing while "a" shows.
        if(text != null && text.length() != 0) {
            isEmpty = false;
        }
        if(!isEmpty) {
            // Duration 0 is Toast.LENGTH_SHORT, and the base toast inside the wrapper is the one
            // shown.
            me.drakeet.support.toast.ToastCompat.makeText(context, text, 0).getBaseToast().show();
        }
        return Unit.INSTANCE;
    }
}
