package com.meta.android.jerry.wrapper.tencent.nativead.native2video;

import android.view.View;
import android.view.ViewConfiguration;

public final class CloseButtonClick implements View.OnClickListener {

    public final CloseableLayout layout;

    public CloseButtonClick(CloseableLayout closeableLayout) {
        layout = closeableLayout;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before closing, so further taps are ignored while performClose
        // runs.
        layout.closeButton.setEnabled(false);
        layout.performClose();

        // Keep the reset task and run it once the system's pressed-state duration has passed.
        layout.postDelayed(layout.pressedStateReset = layout.new PressedStateReset(null), ViewConfiguration.getPressedStateDuration());
    }

}
