/*
 * Binds the game part of one video feed item's title area. The binder holds the video fragment,
 * the feed and download view models, the item and its position. Both holder classes implement
 * TitleHolderCallback, and their init methods fill the title views from the same item. Given a
 * game, they show the container with the name, a Glide-loaded icon and a throttled click that
 * opens game detail. Without one, they put the container in the parent's elementsIds and
 * backgroundInfoIds groups and hide it. BigTitleHolder also shows up to two tags and ties the
 * start-game button to clicks and to live download state.
 */
package app.game.launch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.meta.box.data.model.GameDownloadState;
import com.meta.box.data.model.GameDownloadStatus;
import com.meta.box.data.model.video.GameInfo;
import com.meta.box.data.model.video.GameTag;
import com.meta.box.data.model.video.VideoItem;
import com.meta.box.databinding.FragmentVideoBinding;
import com.meta.box.databinding.ViewVideoFeedTitleBigBinding;
import com.meta.box.databinding.ViewVideoFeedTitleBinding;
import com.meta.box.ui.videofeed.GameDownloadViewModel;
import com.meta.box.ui.videofeed.VideoFeedViewModel;
import com.meta.box.ui.videofeed.VideoFragment;
import com.meta.box.ui.view.DownloadProgressButton;
import com.meta.box.util.extension.ViewExtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoFeedItemBinder {
    /**
     * Mutable and not set by the constructor, so it starts as null until a holder is assigned from
     * outside.
     */
    public TitleHolderCallback holder;
    public final VideoFragment videoFragment;
    public final VideoItem videoItem;
    public final VideoFeedViewModel viewModel;

    /**
     * The contract both title holders share: init binds the binder's current video item into that
     * holder's views.
     */
    public interface TitleHolderCallback {
        void init();
    }

    /**
     * Holds the plain title layout; as an inner class it reads videoItem and videoFragment
     * straight from the enclosing binder.
     */
    public final class TitleHolder implements TitleHolderCallback {
        public final FragmentVideoBinding parent;
        public final ViewVideoFeedTitleBinding binding;

        public TitleHolder(FragmentVideoBinding fragmentVideoBinding, ViewVideoFeedTitleBinding viewVideoFeedTitleBinding) {
            super();

            Intrinsics.checkNotNullParameter(VideoFeedItemBinder.this, "this$0");
            Intrinsics.checkNotNullParameter(fragmentVideoBinding, "parent");
            Intrinsics.checkNotNullParameter(viewVideoFeedTitleBinding, "binding");

            this.parent = fragmentVideoBinding;
            this.binding = viewVideoFeedTitleBinding;
        }

        @Override
        public void init() {
            if (videoItem.getGame() != null) {
                FrameLayout flGameContainer = binding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainer, "binding.flGameContainer");
                ViewExtKt.visible(flGameContainer, true, false);

                // getGame is called again at each use in this branch instead of being kept in a
                // local, as BigTitleHolder does.
                binding.tvGameName.setText(videoItem.getGame().getDisplayName());
                // Glide ties the icon request to videoFragment's lifecycle, so the load is paused
                // when the fragment stops and cleared when it is destroyed.
                com.bumptech.glide.Glide.with(videoFragment).load(videoItem.getGame().getIconUrl()).into(binding.ivGameIcon);

                FrameLayout flGameContainerClick = binding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerClick, "binding.flGameContainer");
                // 500 is the interval passed to the throttled-click helper; the handler opens game
                // detail with argument 1, as GameDetailClickHandler does for the big title.
                ViewExtKt.setOnThrottledClickListener(flGameContainerClick, 500, new TitleClickHandler(VideoFeedItemBinder.this));

            } else {
                // Without a game, the container goes to both the elementsIds and backgroundInfoIds
                // groups, then to the same ViewExtKt.visible call the game branch makes, but with false instead
                // of true.
                Group elementsIds = parent.elementsIds;
                Intrinsics.checkNotNullExpressionValue(elementsIds, "parent.elementsIds");
                FrameLayout flGameContainerHide = binding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerHide, "binding.flGameContainer");
                elementsIds.addView(flGameContainerHide);

                Group backgroundInfoIds = parent.backgroundInfoIds;
                Intrinsics.checkNotNullExpressionValue(backgroundInfoIds, "parent.backgroundInfoIds");
                FrameLayout flGameContainerHide2 = binding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerHide2, "binding.flGameContainer");
                backgroundInfoIds.addView(flGameContainerHide2);

                FrameLayout flGameContainerNoShow = binding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerNoShow, "binding.flGameContainer");
                ViewExtKt.visible(flGameContainerNoShow, false, false);
            }
        }

        /**
         * The same body as GameDetailClickHandler: it ignores the view, calls toGameDetail(1) on
         * the binder's fragment and returns Unit.
         */
        public final class TitleClickHandler extends Lambda implements Function1 {
            public final VideoFeedItemBinder binder;

            public TitleClickHandler(VideoFeedItemBinder videoFeedItemBinder) {
                super(1);
                this.binder = videoFeedItemBinder;
            }

            @Override
            public Object invoke(Object obj) {
                Intrinsics.checkNotNullParameter((View) obj, "it");
                binder.videoFragment.toGameDetail(1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Supplies the live download-state stream that BigTitleHolder observes and the one-off lookup
     * of a game's current state by id.
     */
    public final GameDownloadViewModel downloadViewModel;

    /**
     * Holds the big title layout, which adds a tag line and a start-game download button to what
     * TitleHolder binds.
     */
    public final class BigTitleHolder implements TitleHolderCallback {
        public final FragmentVideoBinding parent;
        public final ViewVideoFeedTitleBigBinding titleBinding;

        public BigTitleHolder(FragmentVideoBinding fragmentVideoBinding, ViewVideoFeedTitleBigBinding viewVideoFeedTitleBigBinding) {
            super();

            Intrinsics.checkNotNullParameter(VideoFeedItemBinder.this, "this$0");
            Intrinsics.checkNotNullParameter(fragmentVideoBinding, "parent");
            Intrinsics.checkNotNullParameter(viewVideoFeedTitleBigBinding, "binding");

            this.parent = fragmentVideoBinding;
            this.titleBinding = viewVideoFeedTitleBigBinding;
        }

        @Override
        public void init() {
            // Read once into a local for the display part; the download section further down reads
            // the game again on its own.
            GameInfo game = videoItem.getGame();
            if (game != null) {
                FrameLayout flGameContainer = titleBinding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainer, "binding.flGameContainer");
                ViewExtKt.visible(flGameContainer, true, false);

                List<GameTag> tags = game.getTags();
                // A null or empty tag list hides the tag view rather than showing empty text.
                if (tags != null && !tags.isEmpty()) {
                    TextView tvGameTag = titleBinding.tvGameTag;
                    Intrinsics.checkNotNullExpressionValue(tvGameTag, "binding.tvGameTag");
                    ViewExtKt.visible(tvGameTag, true, false);

                    // Caps the list at the first two tags: with five tags only indices 0 and 1
                    // are joined; with one tag, only that one.
                    int size = tags.size();
                    if (size > 2) {
                        size = 2;
                    }

                    List<GameTag> subList = tags.subList(0, size);
                    // Joined with one space, with no prefix or postfix, and limit -1 means no
                    // truncation, so the "..." marker is never added; tags A, B and C give "A B".
                    String tagText = CollectionsKt.joinToString(subList, " ", "", "", -1, "...", GameTagNameMapper.instance);
                    titleBinding.tvGameTag.setText(tagText);
                } else {
                    TextView tvGameTag = titleBinding.tvGameTag;
                    Intrinsics.checkNotNullExpressionValue(tvGameTag, "binding.tvGameTag");
                    ViewExtKt.visible(tvGameTag, false, false);
                }

                titleBinding.tvGameName.setText(game.getDisplayName());
                com.bumptech.glide.Glide.with(videoFragment).load(game.getIconUrl()).into(titleBinding.ivGameIcon);

                FrameLayout flGameContainerClick = titleBinding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerClick, "binding.flGameContainer");
                ViewExtKt.setOnThrottledClickListener(flGameContainerClick, 500, new GameDetailClickHandler(VideoFeedItemBinder.this));
            } else {
                // The same hide path as TitleHolder's no-game branch: the container joins both
                // parent groups and is then hidden.
                Group elementsIds = parent.elementsIds;
                Intrinsics.checkNotNullExpressionValue(elementsIds, "parent.elementsIds");
                FrameLayout flGameContainerHide = titleBinding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerHide, "binding.flGameContainer");
                elementsIds.addView(flGameContainerHide);

                Group backgroundInfoIds = parent.backgroundInfoIds;
                Intrinsics.checkNotNullExpressionValue(backgroundInfoIds, "parent.backgroundInfoIds");
                FrameLayout flGameContainerHide2 = titleBinding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerHide2, "binding.flGameContainer");
                backgroundInfoIds.addView(flGameContainerHide2);

                FrameLayout flGameContainerNoShow = titleBinding.flGameContainer;
                Intrinsics.checkNotNullExpressionValue(flGameContainerNoShow, "binding.flGameContainer");
                ViewExtKt.visible(flGameContainerNoShow, false, false);
            }

            // This runs whether or not a game exists, so the button always gets a click listener;
            // here it is typed as TextView, and further down as DownloadProgressButton.
            TextView dpbStartGame = titleBinding.dpbStartGame;
            VideoFeedItemBinder binder = VideoFeedItemBinder.this;
            dpbStartGame.setOnClickListener(new PlayClickListener(binder));

            LiveData downloadStateLiveData = downloadViewModel.getDownloadStateLiveData();
            LifecycleOwner viewLifecycleOwner = videoFragment.getViewLifecycleOwner();
            DownloadStateObserver observer = new DownloadStateObserver(binder, this);
            // Observation ends with the fragment's view lifecycle; every init call registers a new
            // observer, and each observer filters states by game id itself.
            downloadStateLiveData.observe(viewLifecycleOwner, observer);

            // Draws the button from the current state right away instead of waiting for the next
            // LiveData emission.
            GameInfo game2 = videoItem.getGame();
            if (game2 != null) {
                VideoFeedItemBinder featureBinder = VideoFeedItemBinder.this;
                GameDownloadState gameDownloadState = featureBinder.downloadViewModel.getGameDownloadState(game2.getId());
                // With no state recorded for the game, a STATE_NORMAL state for its id is used, so
                // the button is still drawn in a defined state.
                if (gameDownloadState == null) {
                    gameDownloadState = new GameDownloadState(game2.getId(), GameDownloadStatus.STATE_NORMAL, null, 4, null);
                }
                VideoFragment videoFragment2 = featureBinder.videoFragment;
                DownloadProgressButton dpbStartGame2 = titleBinding.dpbStartGame;
                Intrinsics.checkNotNullExpressionValue(dpbStartGame2, "binding.dpbStartGame");
                // The same update call that DownloadStateObserver makes for later emissions, so
                // the first render and later changes take one path.
                videoFragment2.updateDownloadButtonByState(dpbStartGame2, gameDownloadState);
            }
        }
    }

    /**
     * Every argument but callback and position goes through Intrinsics.checkNotNullParameter; callback is stored
     * unchecked and position as given.
     */
    public VideoFeedItemBinder(VideoFragment videoFragment, VideoFeedViewModel vm, GameDownloadViewModel gameDownloadViewModel, GameLaunchHelper callback, VideoItem videoItem, int position) {
        Intrinsics.checkNotNullParameter(videoFragment, "videoFragment");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(gameDownloadViewModel, "gameDownloadViewModel");
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");

        // Only references are stored here; no views are touched until a holder's init runs.
        this.videoFragment = videoFragment;
        this.viewModel = vm;
        this.downloadViewModel = gameDownloadViewModel;
        this.callback = callback;
        this.videoItem = videoItem;
        this.position = position;
    }

    public final GameLaunchHelper callback;
    public final int position;

}
