/*
 * Callbacks for a rewarded ad: a message, show with an ad info map, skip, close, click and the
 * reward itself.
 */
package ads.manager.callback;

import java.util.Map;

public interface AdRewardListener {

    void onShowMessage(String message);

    /**
     * 广告展示
     */
    void onShow(Map<String, String> adInfo);

    /**
     * 广告跳过
     */
    void onShowSkip();

    /**
     * 广告关闭
     */
    void onShowClose();

    /**
     * 广告点击
     */
    void onShowClick();

    /**
     * 广告激励回调
     */
    void onShowReward();
}
