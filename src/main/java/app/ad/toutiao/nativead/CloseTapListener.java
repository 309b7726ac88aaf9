/*
 * Click handler that closes its CloseableLayout through performClose, whatever view was tapped.
 */
package app.ad.toutiao.nativead;

import android.view.View;

import com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout;

public final class CloseTapListener implements View.OnClickListener {

    public final CloseableLayout closeLayout;

    public CloseTapListener(final CloseableLayout closeableLayout) {
        this.closeLayout = closeableLayout;
    }

    @Override
    public final void onClick(View view) {
        closeLayout.performClose();
    }
}
