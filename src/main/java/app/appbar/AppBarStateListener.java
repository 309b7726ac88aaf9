/*
 * Turns AppBarLayout offset callbacks into three coarse states and calls the abstract
 * onStateChanged only when the state differs from the last one. The last state is kept in the
 * public state field, which subclasses can read. An offset of 0 means expanded, and an absolute
 * offset at or beyond the total scroll range means collapsed. Anything between becomes idle only
 * once it is at least 2 dp short of the full range.
 */
package app.appbar;

import com.google.android.material.appbar.AppBarLayout;
import com.meta.box.util.extension.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so the first callback at offset 0 or at the full range reports a change,
     * while a first callback mid-scroll does not.
     */
    public AppBarState state = AppBarState.IDLE;

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState appBarState);

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        if (i == 0) {
            AppBarState appBarState = AppBarState.EXPANDED;
            if (this.state != appBarState) {
                onStateChanged(appBarLayout, appBarState);
            }
            this.state = appBarState;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            AppBarState appBarState2 = AppBarState.COLLAPSED;
            if (this.state != appBarState2) {
                onStateChanged(appBarLayout, appBarState2);
            }
            this.state = appBarState2;
        } else if (Math.abs(appBarLayout.getTotalScrollRange() - Math.abs(i)) >= ViewExtKt.dp(2)) {
            AppBarState appBarState3 = AppBarState.IDLE;
            if (this.state != appBarState3) {
                onStateChanged(appBarLayout, appBarState3);
            }
            this.state = appBarState3;
        }
    }
}
