/*
 * Decides whether a creative or APK feedback overlay may be shown, using counters stored in shared
 * preferences as "time_count" strings. Each canShow method runs three checks in order and stops at
 * the first one that fails. The checks are: at most two showings per day for that overlay type, at
 * least one hour since the last click of that type, and at most one per day for the same picture
 * URL. The matching mark method must be called when the overlay is used, because it writes the
 * click time and raises the per-URL and daily counters that the checks read.
 */
package com.meta.android.bobtail.feedback;

import android.content.Context;

import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.SpHelper;
import com.meta.android.bobtail.util.TimeUtil;

/**
 * 负反馈逻辑限制
 * <p>
 * 1. 负反馈浮层，要限制一天（0：00-23：59）最多展示两次
 * <p>
 * 2. 提交负反馈后，新的负反馈浮层点击调起时间，需要至少距离上次提交间隔一个小时以上的时间，才能弹出新浮层；
 */
public final class FeedbackLimiter {
    private static final String TAG = "b";

    /**
     * Builds the stored format: a time t with count 2 gives t followed by "_2".
     */
    private static String buildValue(Long timeMillis, int count) {
        return timeMillis + "_" + count;
    }

    private static String buildKey(String prefix, String picUrl) {
        return prefix + "_" + picUrl;
    }

    /**
     * Reads the value (default "0_0"), sets the count to zero if its time is not today, then
     * writes the current time with count + 1. A value from yesterday with count 2 becomes count 1,
     * and a value from today with count 1 becomes count 2.
     */
    private static void recordFeedback(Context context, String key, String picUrl) {
        Logger2.getInstance().debug(TAG, picUrl, key, SpHelper.getString(context, key, "0_0"));
        String[] split = SpHelper.getString(context, key, "0_0").split("_");
        //判定时间戳是否同天，如果不同天，清空次数
        resetIfExpired(split);
        //写入时间戳，每次调用+1
        SpHelper.putString(context, key, buildValue(System.currentTimeMillis(), Integer.parseInt(split[1]) + 1));
    }

    private static void resetIfExpired(String[] split) {
        // Changes the caller's array in place, so recordFeedback reads the reset count from
        // split[1].
        if (!TimeUtil.isSameDay(Long.parseLong(split[0]))) {
            split[1] = "0";
        }
    }

    /**
     * 素材反馈提示浮层的限制
     */
    public static boolean canShowCreativeFeedback(Context context, String picUrl) {
        boolean createFeedback = true;
        //dailyLimit
        String[] dailyLimit = SpHelper.getString(context, "creative_feedback_dialog_daily_limit", "0_0").split("_");
        Logger2.getInstance().debug(TAG, picUrl, dailyLimit[0], dailyLimit[1]);
        // A limit of 2 refuses the third showing: today's time with a stored count of 2 returns
        // false.
        if (exceedsLimit(dailyLimit, 2)) {
            createFeedback = false;
            Logger2.getInstance().debug(TAG, picUrl, "exceed dailyLimit");
            return createFeedback;
        }

        //limitTime
        long creativeFeedbackDialogClickTimeMillis = SpHelper.getLong(context, "creative_feedback_dialog_click_time", 0L);
        // A stored time of 0 means no click was recorded, so the hour check is skipped; 3600000 ms
        // is one hour.
        if (creativeFeedbackDialogClickTimeMillis != 0 && !TimeUtil.isExpired(creativeFeedbackDialogClickTimeMillis, 3600000L)) {
            createFeedback = false;
            Logger2.getInstance().debug(TAG, picUrl, "exceed limit time");
            return createFeedback;
        }

        //limitTimes
        String[] sameCreativeLimit = SpHelper.getString(context, buildKey("creative_feedback_dialog_click_count", picUrl), "0_0").split("_");
        Logger2.getInstance().debug(TAG, picUrl, sameCreativeLimit[0], sameCreativeLimit[1]);
        // A limit of 1 means a single recorded click of this URL today blocks it for the rest of
        // the day.
        if (exceedsLimit(sameCreativeLimit, 1)) {
            createFeedback = false;
            Logger2.getInstance().debug(TAG, picUrl, "exceed sameCreativeLimit");
            return createFeedback;
        }

        return createFeedback;
    }

    /**
     * A count blocks only when its stored time is today, so a high count from an earlier day never
     * blocks.
     */
    private static boolean exceedsLimit(String[] sameCreativeLimit, int limit) {
        if (TimeUtil.isSameDay(Long.parseLong(sameCreativeLimit[0])) && Integer.parseInt(sameCreativeLimit[1]) >= limit) {
            Logger2.getInstance().debug(TAG, "exceed", sameCreativeLimit[1]);
            return true;
        }
        return false;
    }

    /**
     * 包安装
     */
    public static boolean canShowApkFeedback(Context context, String picUrl) {
        boolean createFeedback = true;
        //dailyLimit
        String[] dailyLimit = SpHelper.getString(context, "apk_feedback_dialog_daily_limit", "0_0").split("_");
        Logger2.getInstance().debug(TAG, picUrl, dailyLimit[0], dailyLimit[1]);
        if (exceedsLimit(dailyLimit, 2)) {
            createFeedback = false;
            Logger2.getInstance().debug(TAG, picUrl, "exceed dailyLimit");
            return createFeedback;
        }
        //limitTime
        long apkFeedbackDialogClickTimeMillis = SpHelper.getLong(context, "apk_feedback_dialog_click_time", 0L);
        if (apkFeedbackDialogClickTimeMillis != 0 && !TimeUtil.isExpired(apkFeedbackDialogClickTimeMillis, 3600000L)) {
            createFeedback = false;
            Logger2.getInstance().debug(TAG, picUrl, "exceed limit time");
            return createFeedback;
        }
        //limitTimes
        String[] sameApkLimit = SpHelper.getString(context, buildKey("apk_feedback_dialog_click_count", picUrl), "0_0").split("_");
        Logger2.getInstance().debug(TAG, picUrl, sameApkLimit[0], sameApkLimit[1]);
        if (exceedsLimit(sameApkLimit, 1)) {
            createFeedback = false;
            Logger2.getInstance().debug(TAG, picUrl, "exceed sameApkLimit");
            return createFeedback;
        }

        return createFeedback;
    }

    /**
     * Saves the click time for the one-hour check, then raises the per-URL and daily counters.
     */
    public static void markCreativeFeedbackClicked(Context context, String picUrl) {
        SpHelper.putLong(context, "creative_feedback_dialog_click_time", System.currentTimeMillis());
        recordFeedback(context, buildKey("creative_feedback_dialog_click_count", picUrl), picUrl);
        recordFeedback(context, "creative_feedback_dialog_daily_limit", picUrl);
    }

    /**
     * Same steps as the creative version, using the apk_ keys.
     */
    public static void markApkFeedbackClicked(Context context, String picUrl) {
        SpHelper.putLong(context, "apk_feedback_dialog_click_time", System.currentTimeMillis());
        recordFeedback(context, buildKey("apk_feedback_dialog_click_count", picUrl), picUrl);
        recordFeedback(context, "apk_feedback_dialog_daily_limit", picUrl);
    }

}
