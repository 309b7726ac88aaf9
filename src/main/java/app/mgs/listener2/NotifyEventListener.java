/*
 * Callback interface that receives an event name and its event payload string.
 */
package app.mgs.listener2;

public interface NotifyEventListener {
    void onEvent(String eventName, String event);
}
