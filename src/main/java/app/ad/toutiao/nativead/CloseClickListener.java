/*
 * Click handler that closes its CloseableLayout through performClose, whatever view was clicked.
 */
package app.ad.toutiao.nativead;

import android.view.View;

import com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout;

public final class CloseClickListener implements View.OnClickListener {

    public final CloseableLayout closeLayout;

    public CloseClickListener(CloseableLayout closeableLayout) {
        closeLayout = closeableLayout;
    }

    @Override
    public final void onClick(View view) {
        closeLayout.performClose();
    }
}
