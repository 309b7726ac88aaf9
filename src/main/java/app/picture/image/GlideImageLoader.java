package app.picture.image;

import android.content.Context;
import android.widget.ImageView;

import b.g.a.b_2;
import b.g.a.h;
import b.g.a.i;
import b.g.a.s.d;
import b.l.a.a.r0.a;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvovan.ant.R;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The class holds no state, so the single INSTANCE can serve every caller.
 */
public final class GlideImageLoader implements a {
    public static final GlideImageLoader INSTANCE = new GlideImageLoader();

    @Override
    public void a(Context context, String url, ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        // The result goes to RoundedTarget rather than straight into imageView, so corners are
        // rounded before the image is shown.
        h request = (h) ((h) ((h) ((h) b_2.f(context).j().M(url).n(180, 180)).d()).u(0.5f)).o(R.drawable.picture_image_placeholder);
        request.I(new RoundedTarget(context, imageView), null, request, d.a);
    }

    @Override
    public void b(Context context, String url, ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        // Unlike a and d, no 180 or 200 sizes and no placeholder are passed here.
        b_2.f(context).k().M(url).J(imageView);
    }

    @Override
    public void c(Context context, String url, ImageView imageView, SubsamplingScaleImageView subsamplingScaleImageView, b.l.a.a.u0.b_2 callback) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        Intrinsics.e(subsamplingScaleImageView, "longImageView");
        h request = b_2.f(context).j().M(url);
        // Both views go to LongImageTarget, which shows only one of them once the bitmap's size is
        // known. callback may be null.
        request.I(new LongImageTarget(callback, subsamplingScaleImageView, imageView), null, request, d.a);
    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        ((h) ((h) ((h) b_2.f(context).k().M(url).n(200, 200)).d()).o(R.drawable.picture_image_placeholder)).J(imageView);
    }

    @Override
    public void e(Context context, String url, ImageView imageView) {
        Intrinsics.e(context, "context");
        Intrinsics.e(url, "url");
        Intrinsics.e(imageView, "imageView");
        i requestManager = b_2.f(context);
        // This throws NullPointerException if no request manager came back, before the chain below
        // runs.
        Objects.requireNonNull(requestManager);
        requestManager.i(GifDrawable.class).b(i.b_4).M(url).J(imageView);
    }
}
