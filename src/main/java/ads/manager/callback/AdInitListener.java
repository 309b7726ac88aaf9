package ads.manager.callback;

/**
 * Receives the result of ad initialization: success, or failure with code and message.
 */
public interface AdInitListener {

    /**
     * 广告初始化成功
     */
    void onInitSuccess();

    /**
     * 广告初始化失败
     *
     * @param code    错误码
     * @param message 错误消息
     */
    void onInitFailed(int code, String message);

}
