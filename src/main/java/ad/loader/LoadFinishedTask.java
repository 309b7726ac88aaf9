/*
 * Hands a successful ad list to its loader by calling cancel on the loader's callbackTimer,
 * replacing it with a new one and posting a LoadCompleteTask on that.
 */
package ad.loader;

import app.timer.CountdownTimer;

import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.List;

public class LoadFinishedTask implements Runnable {
    public final AdLoader owner;
    public final List ads;

    @Override
    public void run() {
        AdLoader owner = this.owner;
        List ads = this.ads;
        LoggerHelper.getInstance().d("a", "doAdsLoadFinished");
        if (owner.callbackTimer != null) {
            owner.callbackTimer.cancel();
        }

        owner.callbackTimer = new CountdownTimer();
        owner.callbackTimer.post(new LoadCompleteTask(owner, ads));
    }


    public LoadFinishedTask(AdLoader owner, List ads) {
        this.owner = owner;
        this.ads = ads;
    }
}
