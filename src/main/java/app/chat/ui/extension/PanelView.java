/*
 * Wrapper around an optional view plus an active flag. setVisibility does nothing while view is
 * null.
 */
package app.chat.ui.extension;

import android.view.View;

public final class PanelView {

    public View view;

    public boolean active;

    public final void setVisibility(int i) {
        View view = this.view;
        if (view != null) {
            view.setVisibility(i);
        }
    }
}
