/*
 * Runnable that calls the held listener's onShowClose when run, so that a close notification can
 * be queued and delivered later.
 */
package app.ad.control.interstitial;

import ads.manager.callback.AdInteractionListener;

import com.meta.box.ad.entrance.activity.InterstitialAdActivity;

public final class InterstitialCloseTask implements Runnable {

    public final AdInteractionListener owner;

    @Override
    public final void run() {
        AdInteractionListener listener = this.owner;
        listener.onShowClose();
    }

    public InterstitialCloseTask(AdInteractionListener owner) {
        this.owner = owner;
    }
}
