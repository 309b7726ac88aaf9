/*
 * Long-click handler that closes its CloseableLayout through performClose, whatever view was
 * pressed.
 */
package app.ad.toutiao.nativead;

import android.view.View;

import com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout;

public final class CloseLongClickListener implements View.OnLongClickListener {

    public final CloseableLayout closeLayout;

    public CloseLongClickListener(CloseableLayout closeableLayout) {
        closeLayout = closeableLayout;
    }

    @Override
    public final boolean onLongClick(View view) {
        closeLayout.performClose();
        // Returning true marks the long press as consumed, so Android does not also perform a
        // normal click for the same press.
        return true;
    }
}
