/*
 * Draws a row of star outlines and paints a fractional rating over them. The constructor reads
 * size, spacing, count and two drawables from attributes, and turns the fill drawable into a
 * square bitmap that becomes the paint's shader, so every filled rectangle shows that image.
 * setRating rounds to a tenth and invalidates. onDraw draws all background stars, then fills whole
 * stars and a partial last star by moving the canvas one slot at a time. onMeasure sizes the view
 * to exactly fit the row.
 */
package com.meta.box.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.math.MathKt;

import com.meta.box.R;

import kotlin.jvm.internal.Intrinsics;

public final class MyRatingBar extends View {

    /**
     * Side in pixels of each square star, and also the view's height; 20 px when the attribute is
     * absent.
     */
    public int starSize;

    public int spacing;

    /**
     * Fills the rating rectangles; it holds the bitmap shader only when a fill drawable was given.
     */
    public Paint paint;

    public Bitmap starBitmap;

    public Drawable starDrawable;

    public int ratingCount;

    /**
     * Already rounded to one decimal by setRating.
     */
    public float rating;

    public MyRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.ratingCount = 5;
        this.paint = new Paint();
        setClickable(true);
        Intrinsics.checkNotNull(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MyRatingBar);
        // Styleable indices used: 0 count, 1 spacing, 2 background star, 3 fill image, 4 star
        // size.
        this.spacing = (int) obtainStyledAttributes.getDimension(1, 0.0f);
        this.starSize = (int) obtainStyledAttributes.getDimension(4, 20.0f);
        this.ratingCount = obtainStyledAttributes.getInteger(0, 5);
        this.starDrawable = obtainStyledAttributes.getDrawable(2);
        Drawable drawable = obtainStyledAttributes.getDrawable(3);
        Bitmap bitmap;
        if (drawable == null) {
            bitmap = null;
        } else {
            // Render the fill drawable into a square bitmap that backs the paint's shader
            bitmap = Bitmap.createBitmap(this.starSize, this.starSize, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, this.starSize, this.starSize);
            drawable.draw(bitmapCanvas);
        }
        this.starBitmap = bitmap;
        obtainStyledAttributes.recycle();
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        Bitmap shaderBitmap = this.starBitmap;
        if (shaderBitmap != null) {
            // The canvas translation in onDraw also moves the shader, so each slot samples the
            // bitmap from its own top-left corner.
            paint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public final float getRating() {
        return this.rating;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int starCount = this.ratingCount;
        if (starCount > 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                Drawable drawable = this.starDrawable;
                if (drawable != null) {
                    // Slot i spans (starSize + spacing) * i plus starSize; with size 20 and
                    // spacing 4, slot 2 covers x 48 to 68.
                    drawable.setBounds((this.starSize + this.spacing) * index, 0, ((index + 1) * this.starSize) + (this.spacing * index), this.starSize);
                }
                Drawable drawable2 = this.starDrawable;
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
                if (next >= starCount) {
                    break;
                } else {
                    index = next;
                }
            }
        }
        // Ratings of 1 or less take the single-rectangle path at the end, so 1.0 fills exactly the
        // first star.
        if (this.rating > 1.0f) {
            int firstSize = this.starSize;
            canvas.drawRect(0.0f, 0.0f, firstSize, firstSize, this.paint);
            // A whole rating such as 3.0 gives the first star plus two more full ones and no
            // partial star.
            if (this.rating - ((int) this.rating) == 0.0f) {
                for (int filled = 1; filled < this.rating; filled++) {
                    canvas.translate((float) (this.starSize + this.spacing), 0.0f);
                    int size = this.starSize;
                    canvas.drawRect(0.0f, 0.0f, size, size, this.paint);
                }
                return;
            }
            int filled = 1;
            // For 3.4 this adds full stars at slots 1 and 2 and leaves slot 3 for the 0.4 partial;
            // for 1.5 it adds none.
            while (filled < this.rating - 1) {
                filled++;
                canvas.translate((float) (this.starSize + this.spacing), 0.0f);
                int size = this.starSize;
                canvas.drawRect(0.0f, 0.0f, size, size, this.paint);
            }
            // Partially fill the last star, rounded to one decimal
            canvas.translate((float) (this.starSize + this.spacing), 0.0f);
            canvas.drawRect(0.0f, 0.0f, ((MathKt.roundToInt((this.rating - ((int) this.rating)) * 10) * 1.0f) / 10) * this.starSize, this.starSize, this.paint);
            return;
        }
        // For 0.6 with size 20 this fills 12 px; a rating of 0 draws a zero-width rectangle.
        canvas.drawRect(0.0f, 0.0f, this.rating * this.starSize, this.starSize, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the spec's constraints: 5 stars of 20 px with 4 px spacing measure 116 × 20.
        setMeasuredDimension((this.ratingCount - 1) * this.spacing + (this.starSize * this.ratingCount), this.starSize);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return super.onTouchEvent(motionEvent);
    }

    public final void setRating(float value) {
        // 3.46 → roundToInt(34.6) = 35 → 3.5; roundToInt throws IllegalArgumentException on NaN.
        this.rating = (MathKt.roundToInt(value * 10) * 1.0f) / 10;
        invalidate();
    }
}
