/*
 * A fluent builder that forwards each setter to one DownloadTaskImpl created with the builder.
 * build therefore returns the same instance every time, and setters called afterwards still change
 * it. setUrl takes effect only on its first call, because buildRequest keeps an existing request.
 */
package com.meta.android.bobtail.download;

/**
 * download task builder
 */
public class DownloadTaskBuilder {

    private final DownloadTaskImpl task = new DownloadTaskImpl();

    public DownloadTask2 build() {
        return task;
    }

    public DownloadTaskBuilder setRetryCount(int retryCount) {
        task.setRetryCount(retryCount);
        return this;
    }

    public DownloadTaskBuilder setListener(DownloadListener listener) {
        task.setListener(listener);
        return this;
    }

    public DownloadTaskBuilder setUrl(String url) {
        task.buildRequest(url);
        return this;
    }

    public DownloadTaskBuilder setTag(String tag) {
        task.setTag(tag);
        return this;
    }

    public DownloadTaskBuilder setId(String id) {
        task.setId(id);
        return this;
    }

    public DownloadTaskBuilder setSavePath(String savePath) {
        task.setSavePath(savePath);
        return this;
    }

}
