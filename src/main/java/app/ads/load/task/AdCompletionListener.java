/*
 * Bridges an AdLoader's finish report back to the LoadTask that started it. An error fails the
 * task; otherwise the ads are stored on the task, its state becomes SUCCESS, and a countdown timer
 * with a TimerCallback bound to the task is attached.
 */
package app.ads.load.task;

import ad.loader.AdLoader;
import app.ads.scheduler.AbstractTask;
import app.timer.CountdownTimer;
import app.ads.scheduler.TimerCallback;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.base.AdErrorBuilder;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public class AdCompletionListener implements AdLoader.LoadListener {
    public final LoadTask task;

    public AdCompletionListener(LoadTask task) {
        this.task = task;
    }

    @Override
    public void onLoadFinished(AdLoader loader, List<BaseAd> ads, AdErrorBuilder error) {
        LoggerHelper.getInstance().d("a", "adOnCompletion", task.adItem.getProvider(), task.adItem.getUnitId());
        LoggerHelper.getInstance().d("a", "adOnCompletion resultAd", ads == null ? "null" : ads.size(), error);
        // A non-null error wins even if ads were also delivered, so those ads are not stored.
        if (error != null) {
            task.fail(error);
        } else {
            task.ads = ads;
            LoggerHelper.getInstance().d("d", "task execute success");
            task.state = AbstractTask.LoadState.SUCCESS;
            // The timer is created only once per task, so a repeat success keeps the existing
            // timer and callback.
            if (task.timer == null) {
                task.timer = new CountdownTimer();
                task.timer.setCallback(new TimerCallback(task));
            }
        }
    }
}
