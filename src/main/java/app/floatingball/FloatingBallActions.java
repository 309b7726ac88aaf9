/*
 * Contract for an item that attaches to a Context, reports whether it is enabled, and supplies a
 * title.
 */
package app.floatingball;

import android.content.Context;

public interface FloatingBallActions {
    void attach(Context context);

    boolean isEnabled();

    String getTitle(Context context);
}
