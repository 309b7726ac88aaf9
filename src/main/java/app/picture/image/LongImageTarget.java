package app.picture.image;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.listener.OnImageCompleteCallback;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Puts a loaded bitmap into either the plain ImageView or the SubsamplingScaleImageView, and
 * drives the wait dialog through the callback.
 */
public final class LongImageTarget extends ImageViewTarget {
    public final OnImageCompleteCallback callback;
    public final ImageView imageView;
    public final SubsamplingScaleImageView longImageView;

    public LongImageTarget(OnImageCompleteCallback callback, SubsamplingScaleImageView longImageView, ImageView imageView) {
        super(imageView);
        this.callback = callback;
        this.longImageView = longImageView;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        OnImageCompleteCallback callback = this.callback;
        // The dialog is closed before the bitmap is checked, so a null bitmap still closes it but
        // leaves both views unchanged.
        if (callback != null) {
            callback.onHideLoading();
        }
        if (bitmap != null) {
            // At width 1080, a height of 3241 or more counts as long, while 1080 by 3240 does not.
            // Zero or negative sizes never count.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Images more than three times taller than wide are shown in the scalable long-image view
            boolean isLongImg = width > 0 && height > 0 && height > width * 3;
            // Exactly one of the two views is shown.
            this.longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
            this.imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
            if (isLongImg) {
                this.longImageView.setQuickScaleEnabled(true);
                this.longImageView.setZoomEnabled(true);
                // Double-tap zoom animates over 100 ms.
                this.longImageView.setDoubleTapZoomDuration(100);
                this.longImageView.setMinimumScaleType(2);
                this.longImageView.setDoubleTapZoomDpi(2);
                this.longImageView.setImage(com.luck.picture.lib.widget.longimage.ImageSource.cachedBitmap(bitmap), null, new ImageViewState(0.0f, new PointF(0.0f, 0.0f), 0));
                return;
            }
            this.imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        // onLoadStarted shows the wait dialog, while onLoadFailed and setResource dismiss it, so
        // any load that reaches either closes it.
        OnImageCompleteCallback callback = this.callback;
        if (callback != null) {
            callback.onShowLoading();
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        OnImageCompleteCallback callback = this.callback;
        if (callback != null) {
            callback.onHideLoading();
        }
    }
}
