/*
 * Gives the usable screen height. When width is no greater than height (portrait or square), the
 * status bar height is taken off. In landscape the full height is returned. Example: 1080×2340
 * with an 80 px status bar gives 2260; 2340×1080 gives 1080.
 */
package renrotec.manager;

import android.content.Context;
import android.graphics.Point;

import renrotec.callback.VisibleHeightProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultVisibleHeightProvider implements VisibleHeightProvider {
    @Override
    public int getVisibleHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        Point screenSize = ScreenUtils.getScreenSize(context);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        if (screenWidth <= screenHeight) {
            screenHeight -= ScreenUtils.getStatusBarHeight(context);
        }
        return screenHeight;
    }
}
