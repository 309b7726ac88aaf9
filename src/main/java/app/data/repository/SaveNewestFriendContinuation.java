package app.data.repository;

import app.account.storage.LegacyMmkvHolder;
import app.util.GsonProvider;

import com.meta.box.biz.friend.model.FriendInfo;

import java.util.List;
import java.util.Objects;

import y.Result;
import y.Unit;
import y.s.Continuation;
import y.s.k.a.DebugMetadata;
import y.s.k.a.SuspendLambda;
import y.v.c.Function2;
import y.v.d.Intrinsics;

import z.a.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.repository.FriendRepository$saveNewestFriendWithStateToLocal$2", f = "FriendRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveNewestFriendContinuation extends SuspendLambda implements Function2 {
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
        return new SaveNewestFriendContinuation(this.this$0, this.$friends, continuation).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        LegacyMmkvHolder holder;
        String json;
        b.s.a.e.a.k1(obj);
        try {
            holder = (LegacyMmkvHolder) this.this$0.metaKV.legacyMmkvHolderLazy.getValue();
            String uuid = this.this$0.metaKV.getResIdStore().getUuid();
            GsonProvider gsonProvider = GsonProvider.INSTANCE;
            json = GsonProvider.gson.toJson(this.$friends);
            Intrinsics.d(json, "GsonUtil.gson.toJson(list)");
            Objects.requireNonNull(holder);
            Intrinsics.e(uuid, "uuid");
            Intrinsics.e(json, "value");
            holder.mmkv.putString(Intrinsics.k("key_newest_friend_list", uuid), json);
            result = Unit.a;
        } catch (Throwable th) {
            result = b.s.a.e.a.P(th);
        }
        return new Result<>(result);
    }
}
