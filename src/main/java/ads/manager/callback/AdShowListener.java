/*
 * Callbacks for an ad show: message, show, close, click, finish.
 */
package ads.manager.callback;

public interface AdShowListener {

    void onShowMessage(String message);

    void onShow();

    void onShowClose();

    void onShowClick();

    void onShowFinish();
}
