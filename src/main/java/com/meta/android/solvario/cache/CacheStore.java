package com.meta.android.solvario.cache;

import java.util.List;

/**
 * A table of cached records: written and read by key or path, and read whole off the caller's thread.
 */
public interface CacheStore<T> {
    boolean insert(T record);

    boolean update(T record);

    /** Deletes the record under the key; the callback, if any, runs after. */
    boolean delete(String key, Runnable onDeleted);

    T queryByPath(String path);

    /** Reads all records on a worker thread and hands them to the callback there. */
    void queryAllAsync(QueryCallback<T> callback);

    interface QueryCallback<T> {
        void onResult(List<T> records);
    }
}
