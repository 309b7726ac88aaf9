/*
 * Coroutine body that initializes MMKV with the startup project's Application, which must run
 * before MMKV storage is used. invoke does not call invokeSuspend. Instead it repeats the same two
 * steps inline on a fresh instance that carries the same project, so either path initializes MMKV
 * once per call.
 */
package app.startup2;

import com.tencent.mmkv.MMKV;

import app.startup.launcher.StartupProject;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(m = "invokeSuspend", c = "com.meta.box.app.StartupProjectKt$mmkv$1", f = "StartupProject.kt", l = {})
public final class MmkvInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StartupProject project;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MmkvInitCoroutine(this.project, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        MmkvInitCoroutine mmkvInitCoroutine = new MmkvInitCoroutine(this.project, completion);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // This uses the new instance's project, which is the same reference this instance holds.
        MMKV.initialize(mmkvInitCoroutine.project.getApplication());
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MMKV.initialize(this.project.getApplication());
        return Unit.INSTANCE;
    }

    public MmkvInitCoroutine(StartupProject startupProject, Continuation<? super MmkvInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.project = startupProject;
    }
}
