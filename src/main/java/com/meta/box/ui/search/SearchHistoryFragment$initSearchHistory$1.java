package com.meta.box.ui.search;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The hot words in a column that does not scroll by itself: the page around it scrolls.
 */
public final class SearchHistoryFragment$initSearchHistory$1 extends LinearLayoutManager {
    public SearchHistoryFragment$initSearchHistory$1() {
        super(null);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
