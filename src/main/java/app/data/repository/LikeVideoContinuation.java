/*
 * Records a like or unlike of a video in local storage for the current user and reports the
 * outcome as a DataResult. This step makes no network call. The like state goes to the key-value
 * store's video like store, keyed by the user's uuid and the video id.
 */
package app.data.repository;

import com.meta.box.data.base.DataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.repository.FeedVideoRepository$likeVideo$2", f = "FeedVideoRepository.kt", l = {}, m = "invokeSuspend")
public final class LikeVideoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isLike;
    public final String $videoId;
    public final MetaHomeRepo this$0;

    public LikeVideoContinuation(MetaHomeRepo metaHomeRepo, String videoId, boolean isLike, Continuation<? super LikeVideoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = metaHomeRepo;
        this.$videoId = videoId;
        this.$isLike = isLike;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LikeVideoContinuation(this.this$0, this.$videoId, this.$isLike, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        return new LikeVideoContinuation(this.this$0, this.$videoId, this.$isLike, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // The uuid is read on every call, so a like is attributed to whichever user is current
            // at that moment.
            this.this$0.metaKV.getVideoLikeStore().setVideoLike(this.this$0.metaKV.getResIdStore().getUuid(), this.$videoId, this.$isLike);
            return DataResult.Companion.success(Boolean.TRUE, null);
        } catch (Exception e) {
            // Only Exception is caught, so an Error still propagates. The message may be null for
            // exceptions created without one.
            return DataResult.Companion.error(e.getMessage(), null, null);
        }
    }
}
