package app.download.callback;

import app.dynamic.plugin.LoadResult;

import kotlin.coroutines.Continuation;

public interface SuspendFetcher {
    Object fetch(Continuation<? super LoadResult> continuation) throws Exception;

    String getTitle();
}
