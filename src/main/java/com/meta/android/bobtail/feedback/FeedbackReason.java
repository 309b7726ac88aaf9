/*
 * Lists the feedback reasons, each with a numeric code and a Chinese label, and groups them into
 * two lists. One list holds reasons for not wanting the ad, wanting to skip it, or playback
 * errors; the other holds reasons for cancelling an install. SHOW_AD_INDUCE, SHOW_AD_VULGAR and
 * SHOW_AD_FAKE are in neither list.
 */
package com.meta.android.bobtail.feedback;

import java.util.ArrayList;
import java.util.List;

public enum FeedbackReason {
    /**
     * Codes 550101 to 550107 form the group of reasons for not being interested in the ad.
     */
    UNINTERESTED_UNDERSTAND(550101, "看不懂视频内容"),
    UNINTERESTED_BORING(550102, "视频内容没意思"),
    UNINTERESTED_NOT_LIKE_APP(550103, "我不喜欢这个游戏"),
    UNINTERESTED_SEEN(550104, "我已经看过了这个视频"),
    UNINTERESTED_PLAYED(550105, "这个游戏已经玩过"),
    UNINTERESTED_SHORT_OF_MEMORY(550106, "手机内存不足"),
    UNINTERESTED_SHORT_OF_TRAFFIC(550107, "流量不够用了"),
    /**
     * Code 550201 is the only reason in the 5502 group.
     */
    CLOSE_HOPE_TICK(550201, "我希望能跳过广告"),
    /**
     * Codes 550301 and 550302 are the playback-error reasons, and both are also in
     * uninterestedReasons.
     */
    SHOW_ERROR_BLACK_SCREEN(550301, "黑屏，无法继续游戏"),
    SHOW_ERROR_STUCK(550302, "卡顿，无法继续游戏"),
    /**
     * Each of these three reasons has its own group: 5505, 5506 and 5507.
     */
    SHOW_AD_INDUCE(550501, "诱导点击"),
    SHOW_AD_VULGAR(550601, "低俗色情"),
    SHOW_AD_FAKE(550701, "骗人广告"),
    /**
     * Codes 551001 to 551012 are the install-cancel reasons.
     */
    INSTALL_CANCEL_AFFECT_MY_PLAY(551001, "影响我玩游戏了"),
    INSTALL_CANCEL_CLICK_WRONG(551002, "点错了"),
    INSTALL_CANCEL_NO_PASSWORD_INSTALL(551003, "没有安装密码"),
    INSTALL_CANCEL_NOT_INSTALLED_WINDOW(551004, "不想安装在手机桌面"),
    INSTALL_CANCEL_TIPS_VIRUS(551005, "提示有病毒"),
    INSTALL_CANCEL_TIPS_AD(551006, "提示有广告"),
    INSTALL_CANCEL_TIPS_NOT_STORE_APP(551007, "提示不是商店应用"),
    INSTALL_CANCEL_SHORT_OF_MEMORY(551008, "手机内存不足"),
    INSTALL_CANCEL_NO_INSTALL(551009, "不想安装了"),
    INSTALL_CANCEL_WANT_PLAY(551010, "我想直接开始游戏"),
    INSTALL_CANCEL_CLICK_INSTALL(551011, "我已经点击安装了"),
    INSTALL_CANCEL_NOT_INSTALL(551012, "无法安装");

    /**
     * Holds the seven UNINTERESTED reasons plus CLOSE_HOPE_TICK and the two SHOW_ERROR reasons,
     * ten in all, in declaration order.
     */
    public static List<FeedbackReason> uninterestedReasons = new ArrayList<FeedbackReason>() {
        {
            add(UNINTERESTED_UNDERSTAND);
            add(UNINTERESTED_BORING);
            add(UNINTERESTED_NOT_LIKE_APP);
            add(UNINTERESTED_SEEN);
            add(UNINTERESTED_PLAYED);
            add(UNINTERESTED_SHORT_OF_MEMORY);
            add(UNINTERESTED_SHORT_OF_TRAFFIC);
            add(CLOSE_HOPE_TICK);
            add(SHOW_ERROR_BLACK_SCREEN);
            add(SHOW_ERROR_STUCK);
        }
    };

    /**
     * Holds all twelve INSTALL_CANCEL reasons in declaration order.
     */
    public static List<FeedbackReason> installCancelReasons = new ArrayList<FeedbackReason>() {
        {
            add(INSTALL_CANCEL_AFFECT_MY_PLAY);
            add(INSTALL_CANCEL_CLICK_WRONG);
            add(INSTALL_CANCEL_NO_PASSWORD_INSTALL);
            add(INSTALL_CANCEL_NOT_INSTALLED_WINDOW);
            add(INSTALL_CANCEL_TIPS_VIRUS);
            add(INSTALL_CANCEL_TIPS_AD);
            add(INSTALL_CANCEL_TIPS_NOT_STORE_APP);
            add(INSTALL_CANCEL_SHORT_OF_MEMORY);
            add(INSTALL_CANCEL_NO_INSTALL);
            add(INSTALL_CANCEL_WANT_PLAY);
            add(INSTALL_CANCEL_CLICK_INSTALL);
            add(INSTALL_CANCEL_NOT_INSTALL);
        }
    };

    private final int code;
    /**
     * UNINTERESTED_SHORT_OF_MEMORY and INSTALL_CANCEL_SHORT_OF_MEMORY share the same label but
     * have different codes, so only the code tells them apart.
     */
    private final String text;

    FeedbackReason(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
