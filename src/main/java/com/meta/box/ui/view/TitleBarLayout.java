package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A page's title bar: a back button and the title.
 */
public final class TitleBarLayout extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        backView = new TextView(context);
        backView.setText("<");
        backView.setTextSize(20f);
        backView.setPadding(0, 0, padding, 0);
        addView(backView);
        titleView = new TextView(context);
        titleView.setTextSize(17f);
        titleView.setTextColor(0xFF333333);
        addView(titleView);
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final void setOnBackClickedListener(Function1<? super android.view.View, Unit> listener) {
        backView.setOnClickListener(listener::invoke);
    }
}
