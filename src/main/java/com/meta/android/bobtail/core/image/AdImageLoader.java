package com.meta.android.bobtail.core.image;

import android.content.Context;
import android.widget.ImageView;

import com.meta.android.bobtail.common.image.ImageLoader;

/**
 * Loads an ad's image into a view and says whether it showed (the banner's icon): the SDK's
 * ImageLoader with a show/error callback.
 */
public final class AdImageLoader {
    private AdImageLoader() {
    }

    public static void load(Context context, ImageView view, String url, ImageLoadCallback callback) {
        ImageLoader.load(context, view, url, new ImageLoader.ImageLoadCallback() {
            @Override
            public void onLoadSuccess() {
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onLoadFailed() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    public interface ImageLoadCallback {
        void onShow();

        void onError();
    }
}
