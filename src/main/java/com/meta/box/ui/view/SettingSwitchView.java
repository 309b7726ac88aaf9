package com.meta.box.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row with a switch: the title beside the switch and a description below them.
 */
public final class SettingSwitchView extends LinearLayout {
    private final TextView titleView;
    private final TextView bottomDescView;
    private final SwitchCompat switchView;

    public SettingSwitchView(Context context) {
        this(context, null);
    }

    public SettingSwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout row = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new SwitchCompat(context);
        row.addView(switchView);
        addView(row);
        bottomDescView = new TextView(context);
        bottomDescView.setTextColor(0xFF999999);
        addView(bottomDescView);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setBottomDesc(String desc) {
        bottomDescView.setText(desc);
    }

    public final void setSwitch(boolean checked) {
        switchView.setChecked(checked);
    }

    public final SwitchCompat getSwitch() {
        return switchView;
    }
}
