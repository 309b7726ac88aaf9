/*
 * Play, download and open requests by game id, plus game info lookup and launch.
 */
package app.mgs.listener;

import com.meta.box.data.model.game.MetaAppInfoEntity;

public interface MgsGameListener {
    void onPlayRequested(String gameId);
    void onDownloadRequested(String gameId);
    void onOpenRequested(String gameId);

    MetaAppInfoEntity getGameInfo();
    void launchGame(String arg);
}
