/*
 * ImageView that clips its drawing to a rectangle with rounded corners. The constructors chain to
 * the three-argument one, which reads one radius from the attribute named ic_radius, looked up by
 * name at run time, and applies it to all four corners. onDraw builds the clip path before the
 * image is drawn, and skips clipping when every radius is zero or the view is too small for its
 * corners.
 */
package com.meta.android.bobtail.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
  private int radiusTopLeft, radiusBottomLeft, radiusTopRight, radiusBottomRight;
  private final Path roundPath = new Path();

  public RoundImageView(Context context) {
    this(context, null);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readRadiusAttr(attrs);
  }


  private void setRadius(int radius) {
    this.radiusTopLeft = radius;
    this.radiusBottomLeft = radius;
    this.radiusTopRight = radius;
    this.radiusBottomRight = radius;
  }

  /**
   * The attribute id is resolved by name in the app's own package. When no value is set the radius
   * is 0, and no clipping happens.
   */
  private void readRadiusAttr(AttributeSet attrs) {
    int radiusId = getContext().getResources()
        .getIdentifier("ic_radius", "attr", getContext().getPackageName());
    TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{radiusId});
    int radius = a.getDimensionPixelSize(0, 0);
    a.recycle();
    setRadius(radius);
  }

  @Override
  public void onDraw(Canvas canvas) {
    boolean isRoundRectNeeded = radiusTopLeft != 0 ||
        radiusBottomLeft != 0 ||
        radiusTopRight != 0 ||
        radiusBottomRight != 0;
    if (isRoundRectNeeded) {
      int width = getMeasuredWidth();
      int height = getMeasuredHeight();
      // The view must be at least as wide as the larger left radius plus the larger right radius,
      // and at least as tall as the larger top radius plus the larger bottom radius. Example:
      // radius 20 on every corner needs 40 by 40, so a view 30 px tall is drawn unclipped.
      int minWidth = Math.max(radiusTopLeft, radiusBottomLeft) +
          Math.max(radiusTopRight, radiusBottomRight);
      int minHeight = Math.max(radiusTopLeft, radiusTopRight) +
          Math.max(radiusBottomLeft, radiusBottomRight);
      if (width >= minWidth && height >= minHeight) {
        roundPath.reset();
        // The path runs clockwise from the top edge. Each corner is a quadratic curve that uses
        // the corner point as its control point.
        roundPath.moveTo(radiusTopLeft, 0);
        roundPath.lineTo(width - radiusTopRight, 0);
        roundPath.quadTo(width, 0, width, radiusTopRight);
        roundPath.lineTo(width, height - radiusBottomRight);
        roundPath.quadTo(width, height, width - radiusBottomRight, height);
        roundPath.lineTo(radiusBottomLeft, height);
        roundPath.quadTo(0, height, 0, height - radiusBottomLeft);
        roundPath.lineTo(0, radiusTopLeft);
        roundPath.quadTo(0, 0, radiusTopLeft, 0);
        // The clip is applied before super.onDraw, so the image is drawn only inside the path.
        canvas.clipPath(roundPath);
      }
    }
    super.onDraw(canvas);
  }
}
