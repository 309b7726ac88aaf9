/*
 * Reads a cached entry as JSON off the caller's thread. SimpleDiskLruCache.getObject runs this
 * lambda through withContext on the IO dispatcher. invokeSuspend reads the entry's text with
 * readString and parses it with Gson into the requested type. Any read or parse failure becomes
 * null rather than an exception.
 */
package app.cache;

import app.util.GsonProvider;

import java.lang.reflect.Type;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.local.SimpleDiskLruCache$get$2", f = "SimpleDiskLruCache.kt", l = {}, m = "invokeSuspend")
public final class GetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured arguments. create and invoke copy them into a fresh instance bound to the given
    // continuation.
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
        return new GetContinuation(this.cache, this.key, this.type, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Object result;
        try {
            // A missing key gives an empty string from readString, which Gson turns into null, so
            // an absent entry also ends as null.
            result = GsonProvider.gson.fromJson(this.cache.readString(this.key), this.type);
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        // Any Throwable caught above is wrapped as a failure and mapped to null here, so callers
        // cannot tell a missing entry from a corrupt one.
        return result instanceof Result.Failure ? null : result;
    }
}
