package app.mgs;

import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;

/**
 * Listener for connection, room, player and state changes reported to the float ball.
 */
public interface MgsFloatBallCallback
{
    public void onDisconnected();

    public void onJoinResult(boolean p1, String p2);

    public void onPlayerChanged(MgsPlayerInfo p1, boolean p2);

    public void onPlayerCount(int p1);

    public void onRoomStatus(int p1);

    public void onRoomUpdated(MgsRoomInfo p1);

    public void onStateChanged(boolean p1, boolean p2, int p3);
}
