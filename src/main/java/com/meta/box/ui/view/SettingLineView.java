package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One row of a settings list: a title with an optional line under it, a description on the right
 * and an arrow.
 */
public final class SettingLineView extends LinearLayout {
    private final TextView titleView;
    private final TextView titleDescView;
    private final TextView descView;
    private final TextView arrowView;

    public SettingLineView(Context context) {
        this(context, null);
    }

    public SettingLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleDescView = new TextView(context);
        titleDescView.setTextColor(0xFF999999);
        titleDescView.setVisibility(GONE);
        titles.addView(titleView);
        titles.addView(titleDescView);
        addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        descView = new TextView(context);
        descView.setTextColor(0xFF999999);
        addView(descView);
        arrowView = new TextView(context);
        arrowView.setText(" >");
        arrowView.setTextColor(0xFF999999);
        addView(arrowView);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setTitleDesc(String desc) {
        titleDescView.setText(desc);
        titleDescView.setVisibility(desc == null || desc.isEmpty() ? GONE : VISIBLE);
    }

    public final void setDesc(String desc) {
        descView.setText(desc);
    }

    public final void setDescTextColor(int colorRes) {
        descView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public final TextView getDescView() {
        return descView;
    }

    public final void setArrowVisibility(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }
}
