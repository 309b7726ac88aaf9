package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvovan.ant.R;
import com.meta.box.R.styleable;

import kotlin.jvm.internal.Intrinsics;

public final class QRCoverView extends View {

    /**
     * Strokes frameRect; the stroke is centred on the edge, so a width of 2 × cornerThickness puts
     * cornerThickness inside the frame.
     */
    public final Paint maskPaint = new Paint();

    public final Paint cornerPaint = new Paint();

    public final Rect frameRect = new Rect();

    public int cornerLength;

    public int cornerThickness;

    public Drawable scanDrawable;

    public int scanLineHeight;

    /**
     * Pixels moved per frame; its sign is the direction and onDraw flips it at the limits.
     */
    public int scrollStep = 2;

    /**
     * Vertical translation of the scan drawable, held near the range frameRect.top + cornerLength
     * to frameRect.bottom − cornerLength − scanLineHeight.
     */
    public int scrollOffset;

    public QRCoverView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Without attributes every size stays 0, scanDrawable stays null so nothing animates, and
        // maskPaint keeps its default fill style.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleable.QRCoverView);
            try {
                // Indices: 0 corner colour, 1 corner length, 2 thickness, 3 scan drawable, 4 line
                // height, 5 mask colour (default -1, opaque white).
                this.cornerLength = obtainStyledAttributes.getDimensionPixelOffset(1, dpToPx(20.0f));
                this.cornerThickness = obtainStyledAttributes.getDimensionPixelOffset(2, dpToPx(1.5f));
                this.maskPaint.setColor(obtainStyledAttributes.getColor(5, -1));
                this.cornerPaint.setColor(obtainStyledAttributes.getColor(0, ContextCompat.getColor(context, R.color.colorPrimaryDark)));
                this.scanDrawable = obtainStyledAttributes.getDrawable(3);
                this.scanLineHeight = obtainStyledAttributes.getDimensionPixelOffset(4, dpToPx(3.0f));
                this.maskPaint.setStyle(Paint.Style.STROKE);
                this.maskPaint.setStrokeWidth((float) (this.cornerThickness << 1));
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
    }

    public final int dpToPx(float dp) {
        // Unit 1 is COMPLEX_UNIT_DIP, and adding 0.5 rounds: 1.5 dp at density 3 gives 4.5 + 0.5 →
        // 5 px.
        return (int) (TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public final boolean reachedBottom(Rect rect) {
        return this.scrollOffset + this.scanLineHeight >= rect.bottom - this.cornerLength;
    }

    public final boolean reachedTop(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "viewRect");
        return this.scrollOffset <= rect.top + this.cornerLength;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawRect(this.frameRect, this.maskPaint);
        Rect rect = this.frameRect;
        int left = rect.left;
        int top = rect.top;
        // Each corner is two bars, t thick and L long, that do not overlap; top-left has a
        // vertical bar from (left, top) to (left+t, top+L) and a horizontal bar starting at
        // left+t.
        canvas.drawRect((float) left, (float) top, (float) (this.cornerThickness + left), (float) (top + this.cornerLength), this.cornerPaint);
        Rect rect2 = this.frameRect;
        int left2 = rect2.left;
        int thickness = this.cornerThickness;
        int top2 = rect2.top;
        canvas.drawRect((float) (left2 + thickness), (float) top2, (float) (left2 + this.cornerLength), (float) (top2 + thickness), this.cornerPaint);
        Rect rect3 = this.frameRect;
        int right = rect3.right;
        int length = this.cornerLength;
        int top3 = rect3.top;
        // Top-right draws its full-length bar horizontally and starts the vertical bar t lower.
        canvas.drawRect((float) (right - length), (float) top3, (float) right, (float) (top3 + this.cornerThickness), this.cornerPaint);
        Rect rect4 = this.frameRect;
        int right2 = rect4.right;
        int thickness2 = this.cornerThickness;
        int top4 = rect4.top;
        canvas.drawRect((float) (right2 - thickness2), (float) (top4 + thickness2), (float) right2, (float) (top4 + this.cornerLength), this.cornerPaint);
        Rect rect5 = this.frameRect;
        // Bottom corners use full vertical bars, and their horizontal bars stop t short on the
        // vertical bar's side.
        canvas.drawRect((float) (rect5.right - this.cornerThickness), (float) (rect5.bottom - this.cornerLength), (float) rect5.right, (float) rect5.bottom, this.cornerPaint);
        Rect rect6 = this.frameRect;
        canvas.drawRect((float) (rect6.right - this.cornerLength), (float) (rect6.bottom - this.cornerThickness), (float) (rect6.right - this.cornerThickness), (float) rect6.bottom, this.cornerPaint);
        Rect rect7 = this.frameRect;
        canvas.drawRect((float) rect7.left, (float) (rect7.bottom - this.cornerLength), (float) (rect7.left + this.cornerThickness), (float) rect7.bottom, this.cornerPaint);
        Rect rect8 = this.frameRect;
        canvas.drawRect((float) (rect8.left + this.cornerThickness), (float) (rect8.bottom - this.cornerThickness), (float) (rect8.left + this.cornerLength), (float) rect8.bottom, this.cornerPaint);
        Rect viewRect = this.frameRect;
        Drawable drawable = this.scanDrawable;
        if (drawable != null) {
            // Direction is chosen before the move, so the offset can pass a limit before turning:
            // with top 0, bottom 500, L 20 and h 3, 476 → 478, then 481 ≥ 480 flips the step to
            // −2.
            if (reachedBottom(viewRect)) {
                this.scrollStep = -2;
            } else if (reachedTop(viewRect)) {
                this.scrollStep = 2;
            }
            this.scrollOffset += this.scrollStep;
            canvas.save();
            canvas.translate(0.0f, (float) this.scrollOffset);
            drawable.draw(canvas);
            canvas.restore();
            // Schedules the next frame, which keeps the line moving.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The frame is the view's area minus its padding.
        this.frameRect.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        // Pulls an out-of-range offset back into the travel range; the top check runs second, so
        // the starting offset 0 becomes top + cornerLength.
        if (reachedBottom(this.frameRect)) {
            this.scrollOffset = (this.frameRect.bottom - this.cornerLength) - this.scanLineHeight;
        }
        if (reachedTop(this.frameRect)) {
            this.scrollOffset = this.frameRect.top + this.cornerLength;
        }
        Drawable drawable = this.scanDrawable;
        if (drawable != null) {
            Rect rect = this.frameRect;
            // Bounds start at y 0 and span the width between the corner bars; the translation in
            // onDraw sets the vertical position.
            drawable.setBounds(rect.left + this.cornerThickness, 0, rect.right - this.cornerThickness, this.scanLineHeight);
        }
    }
}
