package com.meta.android.bobtail.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ending page's action button: a progress bar that draws its label over the download progress
 * (the same drawing as the Kuaishou native ad's button).
 */
public class TextProgressBar extends com.meta.android.jerry.wrapper.kuaishou.nativead.view.TextProgressBar {

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the label with the progress (0 to 100). */
    public void setProgressText(String text, int progress) {
        setTextAndProgress(text, progress);
    }
}
