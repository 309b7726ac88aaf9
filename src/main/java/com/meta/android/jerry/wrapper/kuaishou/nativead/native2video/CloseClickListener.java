/*
 * Handles a tap on a CloseableLayout's close button: it turns the button off, plays the click
 * sound and tells the close listener if one is set. It then schedules a PressedStateRunnable,
 * which it also stores on the layout.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;

public final class CloseClickListener implements View.OnClickListener {
  public final CloseableLayout layout;

  public CloseClickListener(CloseableLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    CloseableLayout closeableLayout = this.layout;
    // The button is disabled first, so taps during the delay are not delivered and the listener
    // runs once.
    closeableLayout.closeButton.setEnabled(false);
    closeableLayout.playSoundEffect(SoundEffectConstants.CLICK);
    CloseableLayout.OnCloseListener listener = closeableLayout.onCloseListener;
    if (listener != null) {
      listener.onClose();
    }
    // Posted after the pressed-state duration has passed.
    closeableLayout.postDelayed(closeableLayout.pressedStateRunnable = closeableLayout.new PressedStateRunnable(null),
        ViewConfiguration.getPressedStateDuration());
  }
}
