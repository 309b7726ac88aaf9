package com.meta.box.ui.search;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The hot words in a column that does not scroll by itself: the page around it scrolls.
 */
public final class HotWordLayoutManager extends LinearLayoutManager {
    public HotWordLayoutManager() {
        super(null);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
