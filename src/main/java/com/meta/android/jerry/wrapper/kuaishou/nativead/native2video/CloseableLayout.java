package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Kuaishou native-to-video page's frame with its close button and count-down: the shared frame
 * (toutiao.nativead.CloseableLayout) with this package's click listeners on its buttons.
 */
public class CloseableLayout extends com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout {

    public CloseableLayout(Context context) {
        this(context, null);
    }

    public CloseableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeButton.setOnClickListener(new CloseClickListener(this));
        closeButton.setOnLongClickListener(new CloseLongClickListener(this));
    }

    /** Once clickable, a tap on the count-down closes. */
    @Override
    public void setCountDownClickable(boolean clickable) {
        countDownText.setOnClickListener(clickable ? new LayoutClickListener(this) : null);
        countDownText.setClickable(clickable);
    }

    /** Asks the listener to close the page. */
    public void close() {
        performClose();
    }
}
