/*
 * Starts an ad load for one position on a CachedAdSlot and turns the loader's callbacks into
 * posted tasks. run records its start time and hands the slot a LoadListener bound to that time.
 * On success or failure the listener captures the task's listener and position, then posts an
 * AdReceivedTask or AdLoadFailedTask through ThreadDispatcher. Those tasks report load duration
 * measured from that recorded start.
 */
package app.ad.load.callback;

import ad.loader2.AdLoader;
import app.thread.ThreadDispatcher;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiVideoAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public class AdLoadTask implements Runnable {

    public final CachedAdSlot slot;
    public final int position;
    public final IMultiVideoAd.IMultiVideoAdLoadListener listener;
    /**
     * This value is passed to the slot's load. The reported durations use the time captured in run
     * instead.
     */
    public final long startTime;

    public AdLoadTask(CachedAdSlot slot,
        int position,
        IMultiVideoAd.IMultiVideoAdLoadListener listener,
        long startTime) {
        this.slot = slot;
        this.position = position;
        this.listener = listener;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        LoggerHelper.getInstance().d("a", "load", this.position);
        // Captured when run executes, not at construction, so any queueing delay before run is
        // excluded from the reported durations.
        final long now = System.currentTimeMillis();
        this.slot.load(this.position, new LoadListener(now), this.startTime);
    }

    public final class LoadListener implements AdLoader.AdLoadListener<BaseAd> {
        /**
         * Load start for this listener. Each run creates a new listener, so repeated runs time
         * themselves separately.
         */
        private final long now;

        LoadListener(long now) {
            this.now = now;
        }

        // Owning task, read by the tasks posted from this listener.
        AdLoadTask getTask() {
            // Lets the posted tasks reach this task's slot position for ad type lookup and
            // reporting.
            return AdLoadTask.this;
        }

        @Override
        public void onAdsLoaded(AdLoader adSource, List<BaseAd> ads) {
            IMultiVideoAd.IMultiVideoAdLoadListener mAdLoadListener = AdLoadTask.this.listener;
            int taskPosition = AdLoadTask.this.position;
            long loadStart = now;
            // The loader's adSource is dropped on success; only the ads, listener, position and
            // start time travel to AdReceivedTask.
            ThreadDispatcher.runOnMainThread(
                new AdReceivedTask(this, ads, mAdLoadListener, taskPosition, loadStart));
        }

        @Override
        public void onAdsFailed(AdLoader adSource, AdErrorBuilder error) {
            IMultiVideoAd.IMultiVideoAdLoadListener mAdLoadListener = AdLoadTask.this.listener;
            int taskPosition = AdLoadTask.this.position;
            long loadStart = now;
            // Unlike the success path, adSource is passed on so the failure log line can include
            // it.
            ThreadDispatcher.runOnMainThread(new AdLoadFailedTask(this, adSource, error, mAdLoadListener, taskPosition, loadStart));
        }
    }
}
