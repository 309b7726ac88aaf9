/*
 * Closes the owning CloseableLayout when the view it is set on is tapped, using the same close()
 * call as a long press.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.view.View;

public final class OuterClickListener implements View.OnClickListener {
  public final CloseableLayout layout;

  public OuterClickListener(CloseableLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    this.layout.close();
  }
}
