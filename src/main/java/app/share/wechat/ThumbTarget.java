/*
 * Glide target that forwards a share bean's load outcome to a two-argument callback: the decoded
 * Bitmap on success, or null on failure. The share therefore continues on both paths, with or
 * without a thumbnail.
 */
package app.share.wechat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meta.box.data.model.share.WeChatShareBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * WeChatShareUtil
 *
 * 微信分享
 */
public final class ThumbTarget extends SimpleTarget<Bitmap> {
    public final Function2<WeChatShareBean, Bitmap, Unit> callback;
    public final WeChatShareBean bean;

    public ThumbTarget(Function2<? super WeChatShareBean, ? super Bitmap, Unit> callback, WeChatShareBean bean) {
        super();
        this.callback = (Function2<WeChatShareBean, Bitmap, Unit>) callback;
        this.bean = bean;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // A null resource throws here, before the callback runs.
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        Object[] args = new Object[0];
        Timber.Forest.d("ShareCoreUtil onResourceReady", args);
        this.callback.invoke(this.bean, bitmap);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        Object[] args = new Object[0];
        Timber.Forest.d("ShareCoreUtil onLoadFailed", args);
        // The error drawable is ignored. Passing null lets the callback send the share without
        // thumbData.
        this.callback.invoke(this.bean, null);
    }
}
