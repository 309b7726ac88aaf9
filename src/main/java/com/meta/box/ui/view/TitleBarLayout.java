package com.meta.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.box.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A title bar: a back button at the start and the title (android:text) in the middle.
 */
public class TitleBarLayout extends RelativeLayout {
    private final ImageView backView;
    private final TextView titleView;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.icon_back_games);
        backView.setContentDescription(context.getString(R.string.back));
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setSingleLine(true);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(array.getText(0));
        array.recycle();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnBackClickedListener(Function1<? super android.view.View, Unit> listener) {
        backView.setOnClickListener(listener::invoke);
    }
}
