/*
 * Stores the given friend list for the current user in MMKV as JSON, under the same uuid-based key
 * that GetNewestFriendContinuation reads. All the work sits inside one try block. Any failure,
 * including a null uuid or a null holder, is therefore returned as a failure value instead of
 * being thrown.
 */
package app.data.repository;

import app.account.storage.LegacyMmkvHolder;
import app.util.GsonProvider;

import com.meta.box.biz.friend.model.FriendInfo;

import java.util.List;
import java.util.Objects;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.repository.FriendRepository$saveNewestFriendWithStateToLocal$2", f = "FriendRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveNewestFriendContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<FriendInfo> $friends;
    public final FriendRepository this$0;

    public SaveNewestFriendContinuation(FriendRepository friendRepository, List<FriendInfo> list, Continuation<? super SaveNewestFriendContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = friendRepository;
        this.$friends = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveNewestFriendContinuation(this.this$0, this.$friends, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        return new SaveNewestFriendContinuation(this.this$0, this.$friends, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        LegacyMmkvHolder holder;
        String json;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            holder = (LegacyMmkvHolder) this.this$0.metaKV.legacyMmkvHolderLazy.getValue();
            String uuid = this.this$0.metaKV.getResIdStore().getUuid();
            // Gson writes a null list as null and an empty list as [], and the reader reports both
            // as an Empty error.
            json = GsonProvider.gson.toJson(this.$friends);
            Intrinsics.checkNotNullExpressionValue(json, "GsonUtil.gson.toJson(list)");
            Objects.requireNonNull(holder);
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            Intrinsics.checkNotNullParameter(json, "value");
            // The key is the fixed prefix followed by the uuid, exactly as the reader builds it.
            // Changing either side alone would make saved lists unreadable.
            holder.mmkv.putString(Intrinsics.stringPlus("key_newest_friend_list", uuid), json);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        // Returns Unit on success, or a Result.Failure wrapping the caught Throwable. Callers that
        // need to know about failures must check for that value, since no exception is raised.
        return result;
    }
}
