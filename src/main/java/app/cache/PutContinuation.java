package app.cache;

import app.util.GsonProvider;

import y.Unit;
import y.s.Continuation;
import y.s.k.a.DebugMetadata;
import y.s.k.a.SuspendLambda;
import y.v.c.Function2;
import y.v.d.Intrinsics;

import z.a.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.local.SimpleDiskLruCache$put$2", f = "SimpleDiskLruCache.kt", l = {}, m = "invokeSuspend")
public final class PutContinuation extends SuspendLambda implements Function2 {
    public final SimpleDiskLruCache cache;
    public final String key;
    public final Object value;

    public PutContinuation(Object value, SimpleDiskLruCache cache, String key, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PutContinuation(this.value, this.cache, this.key, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        PutContinuation putContinuation = new PutContinuation(this.value, this.cache, this.key, continuation);
        Unit unit = Unit.a;
        putContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b.s.a.e.a.k1(obj);
        Object data = this.value;
        if (data instanceof String) {
            SimpleDiskLruCache.writeString(this.cache, this.key, (String) data);
        } else {
            SimpleDiskLruCache simpleDiskLruCache = this.cache;
            String key = this.key;
            String json = GsonProvider.gson.toJson(data);
            Intrinsics.d(json, "GsonUtil.gson.toJson(t)");
            SimpleDiskLruCache.writeString(simpleDiskLruCache, key, json);
        }
        return Unit.a;
    }
}
