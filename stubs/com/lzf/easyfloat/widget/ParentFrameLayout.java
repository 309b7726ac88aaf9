/* Stand-in for EasyFloat's root view of a floating window; hands touches to the window's drag handler. */
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

public class ParentFrameLayout extends FrameLayout {
    private final FloatConfig config;
    private OnTouchListener touchListener;

    public ParentFrameLayout(Context context, FloatConfig config) {
        super(context);
        this.config = config;
    }

    public void setTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragged(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragged(event) || super.onTouchEvent(event);
    }

    private boolean dragged(MotionEvent event) {
        return touchListener != null && config.getDragEnable() && touchListener.onTouch(this, event);
    }
}
