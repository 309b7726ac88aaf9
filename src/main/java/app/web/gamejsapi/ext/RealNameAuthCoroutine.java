/*
 * Coroutine body that navigates from the bridge's WebFragment to the realName destination, passing
 * a bundle built by RealNameFragmentArgs. create and invoke each build a fresh instance with the
 * captured api, and invoke runs the body directly with Unit. The body has no suspension point, so
 * navigation happens within that one call.
 */
package app.web.gamejsapi.ext;

import android.os.Bundle;

import androidx.navigation.fragment.FragmentKt;

import app.ui.web.jsinterfaces.JsBridgeApi;

import com.meta.box.ui.realname.RealNameFragmentArgs;
import com.meta.box.ui.web.WebFragment;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.ext.NativeUiJsApiKt$showRealNameAuthDialog$1", f = "NativeUiJsApi.kt", l = {}, m = "invokeSuspend")
public final class RealNameAuthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeApi api;

    public RealNameAuthCoroutine(JsBridgeApi jsBridgeApi, Continuation<? super RealNameAuthCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.api = jsBridgeApi;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RealNameAuthCoroutine(this.api, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        RealNameAuthCoroutine realNameAuthCoroutine = new RealNameAuthCoroutine(this.api, continuation);
        Unit unit = Unit.INSTANCE;
        realNameAuthCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure delivered in the result before navigating.
        ResultKt.throwOnFailure(result);
        WebFragment fragment = this.api.getHelper().getFragment();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The bundle comes from fixed argument values; no caller input reaches it.
        Bundle bundle = new RealNameFragmentArgs(null, 8, -1, false).toBundle();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The fragment must sit in a NavHost or findNavController throws IllegalStateException,
        // and navigate throws if realName is not reachable from the current graph.
        FragmentKt.findNavController(fragment).navigate(com.zalvovan.ant.R.id.realName, bundle, null);
        return Unit.INSTANCE;
    }
}
