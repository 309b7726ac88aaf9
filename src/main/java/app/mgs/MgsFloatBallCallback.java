/*
 * Declares the listener methods that pass on disconnection, friend-request results, player and
 * room changes, and the float ball's position state.
 */
package app.mgs;

import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;

public interface MgsFloatBallCallback
{
    public void onDisconnected();

    public void onApplyFriendResult(boolean applyResult, String errorMsg);

    public void onPlayerChanged(MgsPlayerInfo player, boolean isSelf);

    public void onPlayerCount(int size);

    public void onRoomStatus(int status);

    public void onRoomUpdated(MgsRoomInfo room);

    public void onStateChanged(boolean isDown, boolean isCloseGame, int currentY);
}
