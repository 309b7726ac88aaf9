/*
 * A LiveData observer that keeps a big video-feed title's download button in step with download
 * progress. Each GameDownloadState it receives is passed, through the video fragment, to the
 * holder's start-game button. This happens only when the state's id equals the id of the game on
 * the binder's video item. States for other games, and every state when the item has no game, are
 * dropped.
 */
package app.game.launch;

import androidx.lifecycle.Observer;

import com.meta.box.data.model.GameDownloadState;
import com.meta.box.data.model.video.GameInfo;
import com.meta.box.ui.videofeed.VideoFragment;
import com.meta.box.ui.view.DownloadProgressButton;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStateObserver implements Observer {
    public final VideoFeedItemBinder binder;
    public final VideoFeedItemBinder.BigTitleHolder holder;

    public DownloadStateObserver(VideoFeedItemBinder videoFeedItemBinder, VideoFeedItemBinder.BigTitleHolder bigTitleHolder) {
        this.binder = videoFeedItemBinder;
        this.holder = bigTitleHolder;
    }

    @Override
    public final void onChanged(Object obj) {
        GameDownloadState gameDownloadState = (GameDownloadState) obj;

        Intrinsics.checkNotNullParameter(binder, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");

        long id = gameDownloadState.getId();
        GameInfo game = binder.videoItem.getGame();
        // This id filter is what keeps another game's progress off this item's button; a null game
        // short-circuits before getId is called.
        if (game != null && id == game.getId()) {
            VideoFragment videoFragment = binder.videoFragment;
            DownloadProgressButton dpbStartGame = holder.titleBinding.dpbStartGame;
            Intrinsics.checkNotNullExpressionValue(dpbStartGame, "binding.dpbStartGame");
            Intrinsics.checkNotNullExpressionValue(gameDownloadState, "it");
            videoFragment.updateDownloadButtonByState(dpbStartGame, gameDownloadState);
        }
    }
}
