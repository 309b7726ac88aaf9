/*
 * Closes the owning layout on a long press and returns true, consuming the press so that no click
 * follows it.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.view.View;

public final class CloseLongClickListener implements View.OnLongClickListener {
  public final CloseableLayout layout;

  public CloseLongClickListener(CloseableLayout layout) {
    this.layout = layout;
  }

  @Override
  public final boolean onLongClick(View view) {
    this.layout.close();
    return true;
  }
}
