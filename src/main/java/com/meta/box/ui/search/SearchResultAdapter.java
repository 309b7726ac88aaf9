/*
 * Renders search-result games as RecyclerView rows in one of two layouts and reports each row as
 * it comes on screen. getDefItemViewType picks the four-line layout only when an item has both a
 * non-empty tag and a non-empty description, and the three-line layout otherwise.
 * onCreateDefViewHolder inflates the matching binding through FourLayoutInflater or
 * ThirdLayoutInflater, and convert passes the item to the holder's bind, which both holder types
 * route to the shared bindImpl. DIFF_CALLBACK lets list updates be diffed by game id and a set of
 * shown fields. When a row is attached, the optional item-show listener receives the item and its
 * data index.
 */
package com.meta.box.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import app.util.SizeFormatter;

import com.chad.library.adapter.base.module.LoadMoreModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meta.box.data.model.search.SearchGameDisplayInfo;
import com.meta.box.databinding.ItemSearchResultFourLayoutBinding;
import com.meta.box.databinding.ItemSearchResultThirdLayoutBinding;
import com.meta.box.ui.base.BaseBindViewHolder;
import com.meta.box.ui.base.BaseMultipleAdapter;
import com.meta.box.ui.view.MyRatingBar;

import com.meta.box.util.extension.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultAdapter extends BaseMultipleAdapter<SearchGameDisplayInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * View-type values returned by getDefItemViewType; onCreateDefViewHolder builds a three-line
     * holder for any value other than ITEM_TYPE_FOUR.
     */
    public static final int ITEM_TYPE_FOUR = 1;
    public static final int ITEM_TYPE_THIRD = 2;
    public static final Companion Companion = new Companion(null);
    /**
     * Identity is the game id alone. Content equality compares only id, rating, game display name,
     * description, file size and icon URL, so a change in any other field is not treated as a
     * content change.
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
    /**
     * Stays null until setItemShowListener is called; attach events are not reported while it is
     * null.
     */
    private Function2<? super SearchGameDisplayInfo, ? super Integer, Unit> itemShow;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Base holder for both layouts. Each subclass pulls the same seven views out of its own
     * binding and passes them to bindImpl, so binding logic lives in one place.
     */
    public static abstract class CommonViewHolder<VB extends ViewBinding> extends BaseBindViewHolder<VB> {
        public CommonViewHolder(VB binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        public abstract void bind(SearchGameDisplayInfo info);

        /**
         * Fills one row: it loads the icon with rounded corners, then sets the title, score, size,
         * rating, tag and description, and hides the tag and description views when they are
         * empty.
         */
        public final void bindImpl(ImageView imgGameIcon, TextView tvTitle, TextView tvScore, TextView tvAppSize, MyRatingBar ratingbar, TextView tvWordTag, TextView tvDesc, SearchGameDisplayInfo info) {
            Intrinsics.checkNotNullParameter(imgGameIcon, "imgGameIcon");
            Intrinsics.checkNotNullParameter(tvTitle, "tvTitle");
            Intrinsics.checkNotNullParameter(tvScore, "tvScore");
            Intrinsics.checkNotNullParameter(tvAppSize, "tvAppSize");
            Intrinsics.checkNotNullParameter(ratingbar, "ratingbar");
            Intrinsics.checkNotNullParameter(tvWordTag, "tvWordTag");
            Intrinsics.checkNotNullParameter(tvDesc, "tvDesc");
            Intrinsics.checkNotNullParameter(info, "info");
            Context context = this.itemView.getContext();
            BaseRequestOptions requestOptions = Glide.with(context).load(info.getGameInfo().getIconUrl());
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // The radius is density times 12, rounded to the nearest pixel by adding 0.5 before
            // truncation. At density 2.0 this gives 24.5, which becomes 24 px; at density 2.75 it
            // gives 33.5, which becomes 33 px.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
            // 12dp corner radius in pixels
            int cornerRadius = (int) (displayMetrics.density * 12.0F + 0.5F);
            ((RequestBuilder) requestOptions.transform(new RoundedCorners(cornerRadius))).into(imgGameIcon);
            // The title comes from the display info, not from the game info, and a null title is
            // shown as an empty string.
            String displayName = info.getDisplayName();
            if (displayName == null) {
                displayName = "";
            }
            tvTitle.setText(displayName);
            tvScore.setText(String.valueOf(info.getGameInfo().getRating()));
            tvAppSize.setText(SizeFormatter.formatSize(info.getGameInfo().getFileSize()));
            // The bar gets half the numeric rating, so a rating of 8 fills 4.
            ratingbar.setRating(info.getGameInfo().getRating() / 2);
            tvWordTag.setText(info.getDisplayTag());
            tvDesc.setText(info.getGameInfo().getDescription());
            // A null or empty tag or description is hidden with GONE, not just left blank, so
            // it takes no space in the row.
            tvWordTag.setVisibility(!TextUtils.isEmpty(info.getDisplayTag()) ? View.VISIBLE : View.GONE);
            tvDesc.setVisibility(!TextUtils.isEmpty(info.getGameInfo().getDescription()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holder for the four-line layout, used when both the tag and the description are non-empty.
     */
    public static final class FourViewHolder extends CommonViewHolder<ItemSearchResultFourLayoutBinding> {
        public FourViewHolder(ItemSearchResultFourLayoutBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        @Override
        public void bind(SearchGameDisplayInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            ImageView imgGameIcon = getViewBinding().imgGameIcon;
            Intrinsics.checkNotNullExpressionValue(imgGameIcon, "binding.imgGameIcon");
            TextView tvTitle = getViewBinding().tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "binding.tvTitle");
            TextView tvScore = getViewBinding().tvScore;
            Intrinsics.checkNotNullExpressionValue(tvScore, "binding.tvScore");
            TextView tvAppSize = getViewBinding().tvAppSize;
            Intrinsics.checkNotNullExpressionValue(tvAppSize, "binding.tvAppSize");
            MyRatingBar ratingbar = getViewBinding().ratingbar;
            Intrinsics.checkNotNullExpressionValue(ratingbar, "binding.ratingbar");
            TextView tvWordTag = getViewBinding().tvWordTag;
            Intrinsics.checkNotNullExpressionValue(tvWordTag, "binding.tvWordTag");
            TextView tvDesc = getViewBinding().tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "binding.tvDesc");
            bindImpl(imgGameIcon, tvTitle, tvScore, tvAppSize, ratingbar, tvWordTag, tvDesc, info);
        }
    }

    /**
     * Holder for the three-line layout. With this layout, at most one of the tag and the
     * description is non-empty, so bindImpl hides the other.
     */
    public static final class ThirdViewHolder extends CommonViewHolder<ItemSearchResultThirdLayoutBinding> {
        public ThirdViewHolder(ItemSearchResultThirdLayoutBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        @Override
        public void bind(SearchGameDisplayInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            ImageView imgGameIcon = getViewBinding().imgGameIcon;
            Intrinsics.checkNotNullExpressionValue(imgGameIcon, "binding.imgGameIcon");
            TextView tvTitle = getViewBinding().tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "binding.tvTitle");
            TextView tvScore = getViewBinding().tvScore;
            Intrinsics.checkNotNullExpressionValue(tvScore, "binding.tvScore");
            TextView tvAppSize = getViewBinding().tvAppSize;
            Intrinsics.checkNotNullExpressionValue(tvAppSize, "binding.tvAppSize");
            MyRatingBar ratingbar = getViewBinding().ratingbar;
            Intrinsics.checkNotNullExpressionValue(ratingbar, "binding.ratingbar");
            TextView tvWordTag = getViewBinding().tvWordTag;
            Intrinsics.checkNotNullExpressionValue(tvWordTag, "binding.tvWordTag");
            TextView tvDesc = getViewBinding().tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "binding.tvDesc");
            bindImpl(imgGameIcon, tvTitle, tvScore, tvAppSize, ratingbar, tvWordTag, tvDesc, info);
        }
    }

    public SearchResultAdapter() {
        // Hands the diff callback to the base adapter so list updates can be diffed.
        super(DIFF_CALLBACK, null);
    }

    /**
     * TextUtils.isEmpty treats null as empty. A tag "Hot" with a non-empty description gives four
     * lines, while a null tag or an empty description gives three.
     */
    private final boolean checkIfFourLine(SearchGameDisplayInfo info) {
        return !TextUtils.isEmpty(info.getDisplayTag()) && !TextUtils.isEmpty(info.getGameInfo().getDescription());
    }

    @Override
    public int getDefItemViewType(int position) {
        // position here is a data index, passed straight to getItem.
        return checkIfFourLine(getItem(position)) ? ITEM_TYPE_FOUR : ITEM_TYPE_THIRD;
    }

    public final void setItemShowListener(Function2<? super SearchGameDisplayInfo, ? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemShow = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchGameDisplayInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Holders of any other type are left unbound.
        if (holder instanceof CommonViewHolder) {
            ((CommonViewHolder) holder).bind(item);
        }
    }

    @Override
    public CommonViewHolder<? extends ViewBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type computed by getDefItemViewType decides which binding is inflated for the
        // new holder.
        if (viewType == ITEM_TYPE_FOUR) {
            return new FourViewHolder((ItemSearchResultFourLayoutBinding) ViewExtKt.createViewBinding(parent, FourLayoutInflater.INSTANCE));
        }
        return new ThirdViewHolder((ItemSearchResultThirdLayoutBinding) ViewExtKt.createViewBinding(parent, ThirdLayoutInflater.INSTANCE));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Turns the layout position into a data index by subtracting the header rows. With one
        // header, layout position 3 maps to item 2, and the header itself maps to -1, which finds
        // no item.
        int layoutPosition = holder.getLayoutPosition() - getHeaderLayoutCount();
        SearchGameDisplayInfo itemOrNull = getItemOrNull(layoutPosition);
        if (itemOrNull != null) {
            Function2<? super SearchGameDisplayInfo, ? super Integer, Unit> itemShow = this.itemShow;
            if (itemShow != null) {
                // The listener receives the data index, not the raw layout position.
                itemShow.invoke(itemOrNull, Integer.valueOf(layoutPosition));
            }
        }
    }
}
