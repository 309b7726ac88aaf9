package com.meta.android.bobtail.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Colours a view's background.
 */
public final class ViewTints {
    private ViewTints() {
    }

    public static void applyTint(View view, int color) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background == null) {
            view.setBackgroundColor(color);
        } else {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
