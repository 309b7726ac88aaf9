package com.meta.box.ad.entrance.adfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meta.box.ad.R;

/**
 * The notice that slides in over a game to tell how many ad-free uses are left today
 * (layout view_float_notice: float_notice_root_layout holding tv_notification_count).
 */
public class FloatNoticeView extends FrameLayout {
    /** Read by the notice's animation helpers when they start; the notice has no other state. */
    public static final int INIT_MARKER = 0;

    public FloatNoticeView(Context context) {
        this(context, null);
    }

    public FloatNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_float_notice, this, true);
    }
}
