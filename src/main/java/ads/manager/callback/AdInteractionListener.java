package ads.manager.callback;

/**
 * Display, click and close callbacks for an ad, plus a text hint callback.
 */
public interface AdInteractionListener {

    /**
     * @param message 提示信息
     */
    void onShowMessage(String message);

    /**
     * 广告展示
     */
    void onShow();

    /**
     * 广告点击
     */
    void onShowClick();

    /**
     * 广告关闭
     */
    void onShowClose();

}
