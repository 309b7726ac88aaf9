/*
 * Maps two session actions onto PreloadManager: start triggers startPreload, and end clears
 * running so the next start preloads again. Other actions are only logged.
 */
package app.ads.load.task;

import app.event.EventData;
import app.event.SessionEventListener;

import com.meta.android.sdk.common.log.LoggerHelper;

/**
 * 监听session生命周期的广播
 * <p>
 * 只处理 session 开始和结束
 * <p>
 */
public class SessionReceiver implements SessionEventListener {

    @Override
    public void onReceive(String action, EventData event) {
        LoggerHelper.getInstance().d("d", "onReceive", action);

        if ("com.jerry.session.start".equals(action)) {
            PreloadManager.SingletonHolder.INSTANCE.startPreload();
        } else if ("com.jerry.session.end".equals(action)) {
            // Clearing the flag does not touch any preload that has already started.
            PreloadManager.SingletonHolder.INSTANCE.running.set(false);
            LoggerHelper.getInstance().d("d", "stopPerLoad ");
        }
    }
}
