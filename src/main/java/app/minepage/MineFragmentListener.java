/*
 * Implements ImkfHost.RefundEntranceListener and keeps the MineFragment it was created with; it
 * declares no methods of its own.
 */
package app.minepage;

import com.meta.box.ui.mine.MineFragment;

public final class MineFragmentListener implements imkf.schedule.ImkfHost.RefundEntranceListener {
    public final MineFragment fragment;

    public MineFragmentListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }
}
