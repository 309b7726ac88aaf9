/*
 * Helpers that turn a drawable into a BitmapDrawable of a given size and map numbers linearly
 * between ranges.
 */
package app.ui.likeview.anim;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableUtils {
    /**
     * Bitmap drawables reuse their bitmap, vector drawables are drawn onto a new ARGB_8888 bitmap
     * of width × height, and any other type throws IllegalArgumentException; the result is then
     * scaled to width × height with filtering.
     */
    public static final Drawable toBitmapDrawable(Context context, Drawable drawable, int width, int height) {
        Bitmap bitmap;
        if(drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        else if(drawable instanceof VectorDrawableCompat) {
            VectorDrawableCompat vectorDrawableCompat = (VectorDrawableCompat) drawable;
            // width and height must be positive, since Bitmap.createBitmap rejects zero or
            // negative sizes.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawableCompat.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawableCompat.draw(canvas);
        }
        else if(drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        }
        else {
            throw new IllegalArgumentException("Unsupported drawable type");
        }
        Resources resources = context.getResources();
        // A BitmapDrawable holding no bitmap fails this null check.
        Intrinsics.checkNotNull(bitmap);
        return new BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    // maps value from the range [fromMin, fromMax] onto [toMin, toMax]
    public static final double lerp(double value, double fromMin, double fromMax, double toMin, double toMax) {
        // Example: lerp(5, 0, 10, 100, 200) gives 100 + 0.5 × 100 = 150; input is not clamped, so
        // 15 gives 250, and equal fromMin and fromMax divide by zero, giving infinity or NaN.
        return toMin + (((value - fromMin) / (fromMax - fromMin)) * (toMax - toMin));
    }
}
