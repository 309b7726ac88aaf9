package com.meta.box.ui.search;

import kotlin.jvm.functions.Function0;

public final class SearchHistoryFragment$hotWordAdapterFactory implements Function0<SearchHotWordAdapter> {
    public static final SearchHistoryFragment$hotWordAdapterFactory INSTANCE = new SearchHistoryFragment$hotWordAdapterFactory();

    @Override
    public SearchHotWordAdapter invoke() {
        return new SearchHotWordAdapter();
    }
}
