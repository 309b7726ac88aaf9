/*
 * Holds one process-wide play count behind a lazily created singleton; callers read, overwrite or
 * zero it, and nothing here increments it.
 */
package com.meta.android.bobtail.manager.core.download;

public final class PlayCounter {

    public static class PlayCounterHolder {

        private static final PlayCounter INSTANCE = new PlayCounter();

        public static PlayCounter getInstance() {
            return INSTANCE;
        }

    }

    private PlayCounter() {

    }

    private int count;

    /**
     * Returns the same instance as PlayCounterHolder.getInstance().
     */
    public static PlayCounter getInstance() {
        return PlayCounterHolder.getInstance();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void reset() {
        count = 0;
    }
}
