/*
 * Posted by VideoAdLoader on the main handler; if it runs, it clears the shared loading flag and
 * reports "ad timeout".
 */
package ads.manager.listener;

import ads.manager.callback.AdRewardListener;

/**
 * @Description: VideoAdLoader延时器
 */
public final class TimeoutTask implements Runnable {

    public final AdRewardListener listener;

    public TimeoutTask(AdRewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VideoAdLoader.isLoading = false;
        if (listener != null) listener.onShowMessage("ad timeout");
    }
}
