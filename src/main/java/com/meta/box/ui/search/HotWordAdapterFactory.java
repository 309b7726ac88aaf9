package com.meta.box.ui.search;

import kotlin.jvm.functions.Function0;

public final class HotWordAdapterFactory implements Function0<SearchHotWordAdapter> {
    public static final HotWordAdapterFactory INSTANCE = new HotWordAdapterFactory();

    @Override
    public SearchHotWordAdapter invoke() {
        return new SearchHotWordAdapter();
    }
}
