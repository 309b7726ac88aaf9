/*
 * Binds hot-search SearchTag items to rows that show the tag's id as a rank number next to its
 * keyword. SearchHistoryFragment fills it with setNewInstance and handles the item clicks.
 */
package com.meta.box.ui.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.HighlightSpanUtil;

import com.meta.box.data.model.search.SearchTag;
import com.meta.box.databinding.ItemSearchHotWordLayoutBinding;
import com.meta.box.ui.base.BaseAdapter;
import com.meta.box.ui.base.BaseVBViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHotWordAdapter extends BaseAdapter<SearchTag, ItemSearchHotWordLayoutBinding> {
    public SearchHotWordAdapter() {
        // Passes null as the initial data; rows come only from a list set later.
        super(null);
    }

    @Override
    public void convert(BaseVBViewHolder<ItemSearchHotWordLayoutBinding> baseVBViewHolder, SearchTag searchTag) {
        CharSequence numberText;
        Intrinsics.checkNotNullParameter(baseVBViewHolder, "holder");
        Intrinsics.checkNotNullParameter(searchTag, "item");
        // The id is both the text shown and the highlight threshold. For example, id 2 is passed
        // to highlightText with its own text as the match, while id 7 is shown as plain text.
        String number = String.valueOf(searchTag.getId());
        TextView textView = baseVBViewHolder.getViewBinding().tvNumber;
        // The top three entries are shown highlighted
        if (searchTag.getId() <= 3) {
            numberText = HighlightSpanUtil.highlightText(HighlightSpanUtil.INSTANCE, number, number, 0, 4);
        } else {
            numberText = String.valueOf(searchTag.getId());
        }
        textView.setText(numberText);
        baseVBViewHolder.getViewBinding().tvWord.setText(searchTag.getKeyword());
    }

    @Override
    public ItemSearchHotWordLayoutBinding viewBinding(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because the RecyclerView attaches each row itself.
        ItemSearchHotWordLayoutBinding inflate = ItemSearchHotWordLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            LayoutInflater.from(parent.context),\n            parent,\n            false\n        )");
        return inflate;
    }
}
