/*
 * Suspending block that decides whether an installed virtual app needs an update, returning a
 * boxed Boolean. It compares the installed APK's hash with two expected hashes carried by the
 * entity. Both create and invoke build a fresh instance around the same entity, so each run starts
 * clean. invoke runs it at once with Unit as the starting result.
 */
package app.mgs.intercept;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import core.client.MetaCore;
import core.export.direct.ApkParser;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        f = "MgsPlayGameInterceptor.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.meta.box.function.mgs.MgsPlayGameInterceptor$needUpdate$2"
)
public final class NeedUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MetaAppInfoEntity entity;

    public NeedUpdateCoroutine(MetaAppInfoEntity entity, Continuation<? super NeedUpdateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.entity = entity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new NeedUpdateCoroutine(entity, (Continuation) completion));
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return new NeedUpdateCoroutine(this.entity, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure. Nothing later suspends, so this is the only result
        // check.
        ResultKt.throwOnFailure(result);
        boolean virtual = this.entity.isVirtual();
        boolean needUpdate = false;
        // an installed virtual app needs an update when its hash matches neither known hash
        if (virtual && MetaCore.get().isAppInstalled(this.entity.getPackageName())) {
            String hash = ApkParser.getApkHash(this.entity.getPackageName());
            // If the hash equals the CA hash but not the other one, the second test fails and
            // needUpdate stays false. areEqual treats two nulls as equal, so a null hash and a
            // null expected hash count as a match.
            if (!Intrinsics.areEqual(hash, this.entity.getCentralDirectorySHA1())
                    && !Intrinsics.areEqual(hash, this.entity.getCaCentralDirectorySHA1())) {
                needUpdate = true;
            }
        }
        // Autoboxed, since invokeSuspend returns Object.
        return needUpdate;
    }
}
