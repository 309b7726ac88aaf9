/*
 * Callbacks reporting an ad's show, click, close, skip, or show error.
 */
package ads.manager.callback;

public interface AdErrorListener {

    void onShowError(int errorCode, String message);

    void onShow();

    void onShowClick();

    void onShowClose();

    void onShowSkip();
}
