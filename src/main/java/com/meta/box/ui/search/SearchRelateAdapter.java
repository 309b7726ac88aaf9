/*
 * Displays related search results as a list whose first row is a detailed game card and whose
 * later rows are plain title rows. getDefItemViewType picks the view type from the position.
 * onCreateDefViewHolder then builds the matching holder through GameInfoInflater or TitleInflater,
 * and convert dispatches on the holder class to bind the item. DIFF_CALLBACK lets list updates be
 * diffed by game id and the game fields shown on the card.
 */
package com.meta.box.ui.search;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.util.SizeFormatter;
import com.meta.box.util.extension.ViewExtKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meta.box.data.model.search.SearchGameDisplayInfo;
import com.meta.box.databinding.ItemSearchRelateGameInfoLayoutBinding;
import com.meta.box.databinding.ItemSearchRelatedLayoutBinding;
import com.meta.box.ui.base.BaseBindViewHolder;
import com.meta.box.ui.base.BaseMultipleAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.BaseRequestOptions;

public final class SearchRelateAdapter extends BaseMultipleAdapter<SearchGameDisplayInfo, BaseViewHolder> {
    /**
     * getDefItemViewType returns the literal 1 for position 0, which matches this constant; every
     * other position gets 2, matching ITEM_TYPE_GAME_TITLE.
     */
    public static final int ITEM_TYPE_GAME_INFO = 1;
    public static final int ITEM_TYPE_GAME_TITLE = 2;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Two items are the same item when their gameInfo ids are equal. Their contents are the same
     * only when id, rating, display name, description, file size and icon URL all match, so a
     * change in any of these rebinds the row.
     */
    private static final DiffUtil.ItemCallback<SearchGameDisplayInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchGameDisplayInfo>() {
        @Override
        public boolean areContentsTheSame(SearchGameDisplayInfo oldItem, SearchGameDisplayInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getGameInfo().getId() == newItem.getGameInfo().getId()
                    && oldItem.getGameInfo().getRating() == newItem.getGameInfo().getRating()
                    && Intrinsics.areEqual(oldItem.getGameInfo().getDisplayName(), newItem.getGameInfo().getDisplayName())
                    && Intrinsics.areEqual(oldItem.getGameInfo().getDescription(), newItem.getGameInfo().getDescription())
                    && oldItem.getGameInfo().getFileSize() == newItem.getGameInfo().getFileSize()
                    && Intrinsics.areEqual(oldItem.getGameInfo().getIconUrl(), newItem.getGameInfo().getIconUrl());
        }

        @Override
        public boolean areItemsTheSame(SearchGameDisplayInfo oldItem, SearchGameDisplayInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getGameInfo().getId() == newItem.getGameInfo().getId();
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public SearchRelateAdapter() {
        // Hands the diff callback to the base adapter, with null as the initial data.
        super(DIFF_CALLBACK, null);
    }

    /**
     * True only for the last index of the current data; with five items, position 4 is the end. An
     * empty list gives size - 1 = -1.
     */
    private final boolean isEnd(int position) {
        if (position == getData().size() - 1) {
            return true;
        }
        return false;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than 1 gets a title holder.
        if (1 == viewType) {
            return new SearchRelateGameInfoViewHolder((ItemSearchRelateGameInfoLayoutBinding) ViewExtKt.createViewBinding(viewGroup, GameInfoInflater.INSTANCE));
        }
        return new GameTitleViewHolder((ItemSearchRelatedLayoutBinding) ViewExtKt.createViewBinding(viewGroup, TitleInflater.INSTANCE));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchGameDisplayInfo searchGameDisplayInfo) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(searchGameDisplayInfo, "item");
        if (baseViewHolder instanceof GameTitleViewHolder) {
            GameTitleViewHolder gameTitleViewHolder = (GameTitleViewHolder) baseViewHolder;
            // The holder's current binding adapter position decides whether this is the last row,
            // and the last row hides its divider.
            gameTitleViewHolder.bind(searchGameDisplayInfo, isEnd(gameTitleViewHolder.getBindingAdapterPosition()));
        } else if (baseViewHolder instanceof SearchRelateGameInfoViewHolder) {
            ((SearchRelateGameInfoViewHolder) baseViewHolder).bind(searchGameDisplayInfo);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // Only position 0 becomes a game card, so four items yield the types 1, 2, 2, 2. The type
        // follows the position rather than the item, so reordering changes which item gets the
        // card.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public static final class GameTitleViewHolder extends BaseBindViewHolder<ItemSearchRelatedLayoutBinding> {
        public GameTitleViewHolder(ItemSearchRelatedLayoutBinding itemSearchRelatedLayoutBinding) {
            super(itemSearchRelatedLayoutBinding);
            Intrinsics.checkNotNullParameter(itemSearchRelatedLayoutBinding, "binding");
        }

        /**
         * The title text is the display name of the wrapper item, not of its gameInfo. The divider
         * shows on every row except the last.
         */
        public final void bind(SearchGameDisplayInfo searchGameDisplayInfo, boolean isLastItem) {
            Intrinsics.checkNotNullParameter(searchGameDisplayInfo, "info");
            ((ItemSearchRelatedLayoutBinding) getViewBinding()).tvTitle.setText(searchGameDisplayInfo.getDisplayName());
            ((ItemSearchRelatedLayoutBinding) getViewBinding()).diver.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        }
    }

    public static final class SearchRelateGameInfoViewHolder extends BaseBindViewHolder<ItemSearchRelateGameInfoLayoutBinding> {
        public SearchRelateGameInfoViewHolder(ItemSearchRelateGameInfoLayoutBinding itemSearchRelateGameInfoLayoutBinding) {
            super(itemSearchRelateGameInfoLayoutBinding);
            Intrinsics.checkNotNullParameter(itemSearchRelateGameInfoLayoutBinding, "binding");
        }

        /**
         * Loads the icon with Glide into imgGameIcon with rounded corners, then fills the title,
         * score, size and rating bar. Every field except the title comes from the item's gameInfo.
         */
        public final void bind(SearchGameDisplayInfo searchGameDisplayInfo) {
            Intrinsics.checkNotNullParameter(searchGameDisplayInfo, "item");
            Context context = itemView.getContext();
            BaseRequestOptions requestOptions = Glide.with(context).load(searchGameDisplayInfo.getGameInfo().getIconUrl());
            Object cornersField = RoundedCorners.class;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, a density of
            // 2.0 gives (int)(24.0 + 0.5) = 24 px, and 2.625 gives (int)(31.5 + 0.5) = 32 px.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
            // 12dp corner radius converted to pixels
            int cornerRadius = (int) (displayMetrics.density * 12.0F + 0.5F);
            ((RequestBuilder) requestOptions.transform(new RoundedCorners(cornerRadius))).into(((ItemSearchRelateGameInfoLayoutBinding) getViewBinding()).imgGameIcon);
            // The score text shows the raw rating, while the rating bar gets half of it; a rating
            // of 8 shows the text 8 and a bar value of 4. A null display name is shown as empty
            // text.
            TextView textView = ((ItemSearchRelateGameInfoLayoutBinding) getViewBinding()).tvTitle;
            CharSequence displayName = searchGameDisplayInfo.getDisplayName();
            if (displayName == null) {
                displayName = "";
            }
            textView.setText(displayName);
            ((ItemSearchRelateGameInfoLayoutBinding) getViewBinding()).tvScore.setText(String.valueOf(searchGameDisplayInfo.getGameInfo().getRating()));
            ((ItemSearchRelateGameInfoLayoutBinding) getViewBinding()).tvAppSize.setText(SizeFormatter.formatSize(searchGameDisplayInfo.getGameInfo().getFileSize()));
            ((ItemSearchRelateGameInfoLayoutBinding) getViewBinding()).ratingbar.setRating(searchGameDisplayInfo.getGameInfo().getRating() / 2);
        }
    }
}
