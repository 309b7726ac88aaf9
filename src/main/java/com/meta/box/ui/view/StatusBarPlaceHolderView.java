/*
 * Takes the full width offered and a height equal to the system status bar, read from the
 * platform's "status_bar_height" dimension, falling back to 24 dp.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class StatusBarPlaceHolderView extends View {
    public StatusBarPlaceHolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int resolvedHeight;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
        // 24dp fallback when the system status bar dimension can't be read
        int height = (int) ((displayMetrics.density * 24.0f) + 0.5f);
        try {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource does not exist, which keeps the fallback.
            if (identifier <= 0) {
                resolvedHeight = height;
            } else {
                resolvedHeight = resources.getDimensionPixelSize(identifier);
            }
            height = resolvedHeight;
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        // Width is the spec's size whatever the spec's mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
