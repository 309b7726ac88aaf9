package app.data.repository;

import com.meta.box.data.base.DataResult;

import java.util.List;
import java.util.Objects;

import app.account.storage.LegacyMmkvHolder;
import app.util.GsonProvider;

import y.Unit;
import y.s.Continuation;
import y.s.k.a.DebugMetadata;
import y.s.k.a.SuspendLambda;
import y.v.c.Function2;
import y.v.d.Intrinsics;

import z.a.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.repository.FriendRepository$getNewestFriendWithStateFromLocal$2", f = "FriendRepository.kt", l = {}, m = "invokeSuspend")
public final class GetNewestFriendContinuation extends SuspendLambda implements Function2 {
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
        return new GetNewestFriendContinuation(this.this$0, continuation).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        b.s.a.e.a.k1(obj);
        GsonProvider gsonProvider = GsonProvider.INSTANCE;
        LegacyMmkvHolder holder = (LegacyMmkvHolder) this.this$0.metaKV.legacyMmkvHolderLazy.getValue();
        String uuid = this.this$0.metaKV.getResIdStore().getUuid();
        Objects.requireNonNull(holder);
        Intrinsics.e(uuid, "uuid");
        Object nonEmptyList = null;
        // The key depends on the current uuid, so each account keeps its own list.
        String string = holder.mmkv.getString(Intrinsics.k("key_newest_friend_list", uuid), null);
        try {
            list = (List) GsonProvider.gson.fromJson(string, new FriendInfoListType().getType());
        } catch (Exception e) {
            f0.a.a.d.d(e);
            list = null;
        }
        if (!((list == null || list.isEmpty()))) {
            nonEmptyList = list;
        }
        return nonEmptyList != null ? DataResult.Companion.success$default(DataResult.Companion, list, null, 2) : DataResult.Companion.error$default(DataResult.Companion, "Empty", null, null, 6);
    }
}
