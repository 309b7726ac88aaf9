/*
 * A callback pair: one for a partial data update with a payload list, one for sending analytics.
 */
package app.game.launch;

import java.util.List;

public interface AnalyticsUpdateListener<T> {
    void onPartialUpdate(T data, List<? extends Object> list);
    void onSendAnalytics();
}
