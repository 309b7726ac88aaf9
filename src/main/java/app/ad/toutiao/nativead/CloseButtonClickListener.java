/*
 * Handles clicks on a CloseableLayout's close button by notifying the layout that close was
 * pressed and scheduling its pressed-state runnable.
 */
package app.ad.toutiao.nativead;

import android.view.View;
import android.view.ViewConfiguration;

import com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout;

public final class CloseButtonClickListener implements View.OnClickListener {

    public final CloseableLayout closeLayout;

    public CloseButtonClickListener(CloseableLayout closeableLayout) {
        this.closeLayout = closeableLayout;
    }

    @Override
    public final void onClick(View view) {
        // disable the button, then post the pressed-state runnable after the pressed-state duration
        closeLayout.closeButton.setEnabled(false);
        closeLayout.onClosePressed();
        // The new runnable is assigned to the layout's pressedStateRunnable field before it is
        // posted, so the layout holds the pending instance; the delay is the platform
        // pressed-state duration in milliseconds.
        closeLayout.postDelayed(closeLayout.pressedStateRunnable = closeLayout.new PressedStateRunnable(null), ViewConfiguration.getPressedStateDuration());
    }

}
