/*
 * Removes every child of the render's host container and hides the banner root. It runs on the
 * main looper after a close tap, so these view changes happen on the UI thread.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import android.view.View;

public final class HideBannerRunnable implements Runnable {
    public final KsNativeToBannerRender render;

    public HideBannerRunnable(KsNativeToBannerRender render) {
        this.render = render;
    }

    @Override
    public final void run() {
        KsNativeToBannerRender render = this.render;
        render.container.removeAllViews();
        View rootView;
        if ((rootView = render.viewHolder.rootView) != null) {
            rootView.setVisibility(View.GONE);
        }
    }
}
