/*
 * Progress bar that draws a text label over its bar, optionally preceded by a drawable, and can
 * turn itself vertical. By default setProgress rewrites the label as a percentage of max, while
 * setTextAndProgress keeps a custom label for one update. For wrap_content, onMeasure sizes the
 * view to the text plus the stored horizontal padding. When vertical is set, width and height are
 * swapped in measuring, sizing and drawing.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.meta.android.sdk.common.util.DisplayUtil;

/**
 * 带文字的进度条
 */
public class TextProgressBar extends ProgressBar {

	public String text;
	public boolean hasProgress;
	public Paint textPaint;
	public Rect textBounds;
	public boolean skipTextUpdate;
	public boolean vertical;
	public int paddingLeft;
	public int paddingRight;
	public Drawable leftDrawable;
	public int drawablePadding;

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		vertical = false;
		hasProgress = true;
		textBounds = new Rect();
		textPaint = new Paint();
		drawablePadding = DisplayUtil.dp2px(context, 2);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(DisplayUtil.dp2px(context, 12));
	}

	private void setProgressText(int progress) {
		// With progress 37 and max 200: 37 / 200 * 100 = 18.5, which is truncated to "18%". When
		// max is 0, the float division gives Infinity or NaN, which the int cast turns into
		// Integer.MAX_VALUE or 0.
		text = ((int) ((float) progress * 1.0f / (float) getMax() * 100.0f)) + "%";
	}

	public void setTextAndProgress(String text, int progress) {
		this.text = text;
		// This flag is used up by the setProgress call that follows, so the custom text survives
		// only that one update.
		skipTextUpdate = true;
		setProgress(progress);
		invalidate();
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		if (vertical) {
			canvas.save();
			// Rotating by 90 degrees moves the bar out of view, and the negative translate brings
			// it back. The text is drawn after restore, so it stays horizontal.
			canvas.rotate(90F);
			canvas.translate(0F, -getWidth());
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
		if (text == null) {
			text = "";
		}

		// Text bounds are relative to the baseline, so centerY is negative. With height 40 and
		// bounds top -12 and bottom 3, centerY is -4 and the baseline y is 20 + 4 = 24.
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		//y轴的偏移
		int y = getHeight() / 2 - textBounds.centerY();
		//x轴的偏移
		final int x;

		if (leftDrawable != null) {
			int drawableWidth = leftDrawable.getIntrinsicWidth();
			int drawableHeight = leftDrawable.getIntrinsicHeight();
			// The drawable, the padding and the text are centred as one group. With width 200,
			// text 60, drawable 24 and padding 4, the start is (200-60-24-4)/2 = 56 and the text x
			// is 56+24+4 = 84.
			int drawableStart = (getWidth() - textBounds.width() - drawableWidth - drawablePadding) / 2;
			leftDrawable.setBounds(drawableStart, (getHeight() - drawableHeight) / 2, drawableStart + drawableWidth, (getHeight() + drawableHeight) / 2);
			leftDrawable.draw(canvas);
			x = drawableStart + drawableWidth + drawablePadding;
		} else {
			//居中
			x = getWidth()/2 - textBounds.centerX();
		}

		canvas.drawText(this.text, x, y, textPaint);
	}

	@Override
	public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Sizing only applies when text is non-empty.
		if (lp != null && !TextUtils.isEmpty(text)) {
			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			// -2 is WRAP_CONTENT and 1073741824 is MeasureSpec.EXACTLY. The computed size is
			// written back into the layout params, so later measures see a fixed size that does
			// not follow later text changes.
			if (lp.width == -2) {
				lp.width = bounds.width() + paddingLeft + paddingRight;
				widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.width, 1073741824);
			}
			if (lp.height == -2) {
				lp.height = bounds.height();
				heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(lp.height, 1073741824);
			}
		}
		// In vertical mode the specs are swapped for the bar, then the measured result is swapped
		// back.
		if (vertical) {
			super.onMeasure(heightMeasureSpec, widthMeasureSpec);
			setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (vertical) {
			super.onSizeChanged(h, w, oldw, oldh);
		} else {
			super.onSizeChanged(w, h, oldw, oldh);
		}
	}

	public void setHasProgress(boolean hasProgress) {
		this.hasProgress = hasProgress;
	}

	@Override
	public void setPadding(int start, int top, int end, int bottom) {
		// Only start and end are kept, for use in onMeasure. Nothing is passed to super, so the
		// view's real padding, top and bottom included, stays unchanged.
		paddingLeft = start;
		paddingRight = end;
	}

	@Override
	public void setProgress(int progress) {
		if (skipTextUpdate) {
			skipTextUpdate = false;
		} else {
			setProgressText(progress);
		}
		// With hasProgress off, the bar stays empty while the text still follows the real value.
		if (hasProgress) {
			super.setProgress(progress);
		} else {
			super.setProgress(0);
		}
	}

	public void setTextColor(int textColor) {
		textPaint.setColor(textColor);
	}

	public void setTextDimen(float textSizePx) {
		textPaint.setTextSize(textSizePx);
	}

	public void setTextDimenSp(int textSize) {
		// 2 is TypedValue.COMPLEX_UNIT_SP.
		textPaint.setTextSize(TypedValue.applyDimension(2, textSize, getResources().getDisplayMetrics()));
	}

	public void setTextStyle(int textStyle) {
		if (textPaint != null) {
			// 1 is Typeface.BOLD, which is drawn as fake bold; any other style builds a typeface
			// from the current one.
			if (1 == textStyle) {
				textPaint.setFakeBoldText(true);
			} else {
				Typeface typeface = Typeface.create(textPaint.getTypeface(), textStyle);
				textPaint.setTypeface(typeface);
			}
		}
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void setDrawableLeft(Drawable drawable) {
		this.leftDrawable = drawable;
	}

	public void setDrawablePadding(int padding) {
		this.drawablePadding = padding;
	}
}
