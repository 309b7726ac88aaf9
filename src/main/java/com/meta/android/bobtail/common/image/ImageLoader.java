package com.meta.android.bobtail.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an ad's picture into a view, telling the callback whether it came.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, ImageView view, String url) {
        load(context, view, url, null);
    }

    public static void load(Context context, ImageView view, String url, ImageLoadCallback callback) {
        if (context == null || view == null || url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }
        Glide.with(context).load(url).into(new CustomViewTarget<ImageView, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
                if (callback != null) {
                    callback.onLoadSuccess();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    public interface ImageLoadCallback {
        void onLoadSuccess();

        void onLoadFailed();
    }
}
