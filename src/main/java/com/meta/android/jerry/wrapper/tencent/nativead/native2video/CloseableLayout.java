package com.meta.android.jerry.wrapper.tencent.nativead.native2video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Tencent native-to-video page's frame with its close button and count-down: the shared frame
 * (toutiao.nativead.CloseableLayout) with this package's click listeners on its buttons.
 */
public class CloseableLayout extends com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout {
    public PressedStateReset pressedStateReset;

    public CloseableLayout(Context context) {
        this(context, null);
    }

    public CloseableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeButton.setOnClickListener(new CloseButtonClick(this));
        closeButton.setOnLongClickListener(new CloseOnLongClick(this));
    }

    /** Once clickable, a tap on the count-down closes. */
    @Override
    public void setCountDownClickable(boolean clickable) {
        countDownText.setOnClickListener(clickable ? new CloseLayoutClickListener(this) : null);
        countDownText.setClickable(clickable);
    }

    /** Asks the listener to close the page. */
    public void onCloseRequested() {
        performClose();
    }

    /** Enables the close button again after its pressed state. */
    public class PressedStateReset implements Runnable {
        public PressedStateReset(Object unused) {
        }

        @Override
        public void run() {
            closeButton.setEnabled(true);
        }
    }

    /** The page that closes when the layout asks. */
    public interface CloseListener extends OnCloseListener {
    }
}
