package app.download.callback;

import app.dynamic.plugin.LoadResult;

import y.s.d;

public interface SuspendFetcher {
    Object fetch(d<? super LoadResult> continuation) throws Exception;

    String getTitle();
}
