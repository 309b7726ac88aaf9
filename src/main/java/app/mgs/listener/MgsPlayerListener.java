/*
 * Reports whether the player is ready and receives the previous player when it changes.
 */
package app.mgs.listener;

import com.meta.biz.mgs.data.model.MgsPlayerInfo;

public interface MgsPlayerListener {
    boolean isPlayerReady();
    void onPlayerChanged(MgsPlayerInfo prevPlayer);
}
