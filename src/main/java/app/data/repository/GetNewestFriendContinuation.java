/*
 * Loads the most recently saved friend list for the current user from MMKV;
 * SaveNewestFriendContinuation is the counterpart that writes it. The storage key is a fixed
 * prefix plus the user's uuid. The stored JSON is parsed into a list of FriendInfo and wrapped in
 * a DataResult.
 */
package app.data.repository;

import com.meta.box.data.base.DataResult;

import java.util.List;
import java.util.Objects;

import app.account.storage.LegacyMmkvHolder;
import app.util.GsonProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.repository.FriendRepository$getNewestFriendWithStateFromLocal$2", f = "FriendRepository.kt", l = {}, m = "invokeSuspend")
public final class GetNewestFriendContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendRepository this$0;

    public GetNewestFriendContinuation(FriendRepository friendRepository, Continuation<? super GetNewestFriendContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = friendRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetNewestFriendContinuation(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        return new GetNewestFriendContinuation(this.this$0, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        kotlin.ResultKt.throwOnFailure(obj);
        LegacyMmkvHolder holder = (LegacyMmkvHolder) this.this$0.metaKV.legacyMmkvHolderLazy.getValue();
        String uuid = this.this$0.metaKV.getResIdStore().getUuid();
        // A null uuid fails this check outside any try block, so it propagates as an exception
        // instead of becoming an error result.
        Objects.requireNonNull(holder);
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Object nonEmptyList = null;
        // The key is the prefix followed directly by the uuid, e.g. uuid u1 gives
        // key_newest_friend_listu1. A missing key returns null, which Gson parses to null.
        String string = holder.mmkv.getString(Intrinsics.stringPlus("key_newest_friend_list", uuid), null);
        try {
            list = (List) GsonProvider.gson.fromJson(string, new FriendInfoListType().getType());
        } catch (Exception e) {
            timber.log.Timber.e(e);
            list = null;
        }
        if (!((list == null || list.isEmpty()))) {
            nonEmptyList = list;
        }
        // Null and empty lists both become an error result with message Empty, so a saved empty
        // list [] reads back as an error. Only a list with at least one friend is a success.
        return nonEmptyList != null ? DataResult.Companion.success(list, null) : DataResult.Companion.error("Empty", null, null);
    }
}
