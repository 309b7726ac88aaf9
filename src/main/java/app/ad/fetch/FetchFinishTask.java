package app.ad.fetch;

import ad.loader2.AdLoader;

import com.meta.android.jerry.protocol.base.AdErrorBuilder;

/**
 * Posted to a waiting loader when its controller's load round ends: it takes what the pool holds
 * now and, if that does not cover it, finishes with the round's error.
 */
public final class FetchFinishTask implements Runnable {
    public final AdLoader fetcher;
    public final AdErrorBuilder error;

    public FetchFinishTask(AdLoader fetcher, AdErrorBuilder error) {
        this.fetcher = fetcher;
        this.error = error;
    }

    @Override
    public void run() {
        fetcher.fillFromController();
        if (fetcher.lackCount > 0) {
            fetcher.onLoadFinished(error);
        }
    }
}
