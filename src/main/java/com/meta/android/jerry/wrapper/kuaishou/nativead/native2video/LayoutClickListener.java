/*
 * Closes the owning CloseableLayout on any tap of its view, without the close button's disable,
 * sound and delay steps.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.view.View;

public final class LayoutClickListener implements View.OnClickListener {
  public final CloseableLayout layout;

  public LayoutClickListener(CloseableLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    this.layout.close();
  }
}
