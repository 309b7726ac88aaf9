/*
 * Hands every click on the view it is set on to the layout's onCloseRequested and ignores which
 * view was clicked.
 */
package com.meta.android.jerry.wrapper.tencent.nativead.native2video;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final CloseableLayout layout;

    public CloseClickListener(CloseableLayout closeableLayout) {
        layout = closeableLayout;
    }

    @Override
    public void onClick(View v) {
        layout.onCloseRequested();
    }

}
