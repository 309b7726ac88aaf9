/*
 * Coroutine body that starts the Glide thumbnail load for a WeChat share. invoke and create each
 * build a fresh copy carrying the same Activity, bean and callback. invokeSuspend then queues a
 * Bitmap request for the bean's image URL into a ThumbTarget, which passes the result on to the
 * callback. Nothing here suspends or waits for the image, so the coroutine finishes as soon as the
 * request is queued.
 */
package app.share.wechat;

import android.app.Activity;
import android.graphics.Bitmap;

import kotlin.ResultKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Executors;
import com.meta.box.data.model.share.WeChatShareBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.function.share.wechat.WeChatShareUtil$getThumb$1", f = "WeChatShareUtil.kt", l = {}, m = "invokeSuspend")
public final class ThumbFetchCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Activity activity;
    public final WeChatShareBean bean;
    public final Function2<WeChatShareBean, Bitmap, Unit> callback;

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke runs the new copy's body directly and returns Unit without suspending.
        ThumbFetchCoroutine coroutine = new ThumbFetchCoroutine(this.activity, this.bean, this.callback, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public ThumbFetchCoroutine(Activity activity, WeChatShareBean bean, Function2<? super WeChatShareBean, ? super Bitmap, Unit> callback, Continuation<? super ThumbFetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.bean = bean;
        this.callback = (Function2<WeChatShareBean, Bitmap, Unit>) callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ThumbFetchCoroutine(this.activity, this.bean, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any loading starts.
        ResultKt.throwOnFailure(result);
        // Glide.with(activity) binds the request to that Activity's lifecycle.
        RequestBuilder<Bitmap> builder = Glide.with(this.activity).asBitmap().load(this.bean.getImageUrl());
        builder.into(new ThumbTarget(this.callback, this.bean));
        return Unit.INSTANCE;
    }
}
