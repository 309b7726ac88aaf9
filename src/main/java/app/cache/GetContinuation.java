package app.cache;

import app.util.GsonProvider;

import java.lang.reflect.Type;

import y.Result;
import y.Unit;
import y.s.Continuation;
import y.s.k.a.DebugMetadata;
import y.s.k.a.SuspendLambda;
import y.v.c.Function2;

import z.a.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.local.SimpleDiskLruCache$get$2", f = "SimpleDiskLruCache.kt", l = {}, m = "invokeSuspend")
public final class GetContinuation extends SuspendLambda implements Function2 {
    public final SimpleDiskLruCache cache;
    public final String key;
    public final Type type;

    public GetContinuation(SimpleDiskLruCache cache, String key, Type type, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.key = key;
        this.type = type;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetContinuation(this.cache, this.key, this.type, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        // Builds a fresh instance bound to the given continuation, so one lambda object can serve
        // several calls.
        return new GetContinuation(this.cache, this.key, this.type, continuation).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b.s.a.e.a.k1(obj);
        Object result;
        try {
            GsonProvider gsonProvider = GsonProvider.INSTANCE;
            result = GsonProvider.gson.fromJson(this.cache.readString(this.key), this.type);
        } catch (Throwable th) {
            result = b.s.a.e.a.P(th);
        }
        return result instanceof Result.Failure ? null : result;
    }
}
