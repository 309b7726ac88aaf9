/*
 * Writes one value into the disk cache on the IO dispatcher, launched from SimpleDiskLruCache.put.
 * Strings are stored as they are; any other value is first serialized to JSON with Gson, so
 * getObject can parse it back with a matching Type. The write itself goes through writeString,
 * which handles its own errors.
 */
package app.cache;

import app.util.GsonProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.local.SimpleDiskLruCache$put$2", f = "SimpleDiskLruCache.kt", l = {}, m = "invokeSuspend")
public final class PutContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
        Unit unit = Unit.INSTANCE;
        // The lambda's own result is discarded; invoke returns Unit in every case.
        putContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Object data = this.value;
        // Strings are written raw, e.g. abc is stored as the three characters abc, whereas Gson
        // would have stored it as the quoted JSON string "abc".
        if (data instanceof String) {
            SimpleDiskLruCache.writeString(this.cache, this.key, (String) data);
        } else {
            SimpleDiskLruCache simpleDiskLruCache = this.cache;
            String key = this.key;
            // Gson renders a null value as the text null, so storing null leaves an entry that
            // getObject parses back to null.
            String json = GsonProvider.gson.toJson(data);
            Intrinsics.checkNotNullExpressionValue(json, "GsonUtil.gson.toJson(t)");
            SimpleDiskLruCache.writeString(simpleDiskLruCache, key, json);
        }
        return Unit.INSTANCE;
    }
}
