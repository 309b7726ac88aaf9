/* Stand-in for the MetaCloud IM SDK's page of results. */
package com.ly123.tes.mgs.metacloud.model;

public class PagingResult<T> {
    private final T data;
    private final boolean isFinished;
    private final String nextSeq;

    public PagingResult(T data, boolean isFinished, String nextSeq) {
        this.data = data;
        this.isFinished = isFinished;
        this.nextSeq = nextSeq;
    }

    public T getData() {
        return data;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public String getNextSeq() {
        return nextSeq;
    }
}
