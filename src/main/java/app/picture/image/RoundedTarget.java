/*
 * Shows a Glide bitmap in an ImageView with rounded corners instead of as a plain bitmap;
 * GlideImageLoader uses it for folder covers.
 */
package app.picture.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedTarget extends BitmapImageViewTarget {
    public final Context context;
    public final ImageView imageView;

    public RoundedTarget(Context context, ImageView imageView) {
        super(imageView);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Bitmap bitmap) {
        // The radius is 8 pixels and is not scaled by density, so corners look smaller on denser
        // screens; checkNotNullExpressionValue throws if create returns null.
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.context.getResources(), bitmap);
        Intrinsics.checkNotNullExpressionValue(create, "create(context.resources, resource)");
        create.setCornerRadius(8.0f);
        this.imageView.setImageDrawable(create);
    }
}
