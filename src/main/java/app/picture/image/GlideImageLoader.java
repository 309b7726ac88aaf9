/*
 * Supplies PictureSelector's ImageEngine with Glide loads of a URL into a view, with one shape per
 * use: rounded folder covers, plain full images, long-image previews, square grid cells and GIFs.
 * Folder covers and long images load as bitmaps into the custom targets RoundedTarget and
 * LongImageTarget, which decide how the bitmap is shown. The other loads go straight into the
 * ImageView. INSTANCE is a shared instance that keeps no state.
 */
package app.picture.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Executors;
import com.luck.picture.lib.engine.ImageEngine;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvovan.ant.R;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GlideImageLoader implements ImageEngine {
    public static final GlideImageLoader INSTANCE = new GlideImageLoader();

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // sizeMultiplier scales the override, so a cover decodes at 180 × 0.5 = 90 pixels square,
        // centre-cropped; the placeholder shows until RoundedTarget sets the rounded result.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().load(url).override(180, 180)).centerCrop()).sizeMultiplier(0.5f)).placeholder(R.drawable.picture_image_placeholder);
        request.into(new RoundedTarget(context, imageView));
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Unlike loadFolderImage and loadGridImage, no 180 or 200 sizes and no placeholder are passed here.
        Glide.with(context).asDrawable().load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView subsamplingScaleImageView, com.luck.picture.lib.listener.OnImageCompleteCallback callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(subsamplingScaleImageView, "longImageView");
        // Kept as a bitmap so LongImageTarget can compare width and height and choose between the
        // normal view and the long-image view.
        RequestBuilder request = Glide.with(context).asBitmap().load(url);
        request.into(new LongImageTarget(callback, subsamplingScaleImageView, imageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asDrawable().load(url).override(200, 200)).centerCrop()).placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        RequestManager requestManager = Glide.with(context);
        // Throws NullPointerException here if Glide.with returned null, rather than inside the
        // chained call.
        Objects.requireNonNull(requestManager);
        requestManager.asGif().load(url).into(imageView);
    }
}
