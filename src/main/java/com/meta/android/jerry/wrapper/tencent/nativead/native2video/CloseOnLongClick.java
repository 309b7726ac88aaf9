/*
 * Forwards a long press on its view to the layout's onCloseRequested.
 */
package com.meta.android.jerry.wrapper.tencent.nativead.native2video;

import android.view.View;

public final class CloseOnLongClick implements View.OnLongClickListener {

    public final CloseableLayout layout;

    public CloseOnLongClick(CloseableLayout closeableLayout) {
        layout = closeableLayout;
    }

    @Override
    public boolean onLongClick(View v) {
        layout.onCloseRequested();
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click on release.
        return true;
    }

}
