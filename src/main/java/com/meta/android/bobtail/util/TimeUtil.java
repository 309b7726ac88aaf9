package com.meta.android.bobtail.util;

import java.util.Date;

public final class TimeUtil {

    /**
     * 是否同一个天
     *
     * @param timeStamp 时间戳
     * @return 是否同一天
     */
    public static boolean isSameDay(long timeStamp) {
        // Non-positive timestamps are treated as unset and never match.
        if (timeStamp <= 0) {
            return false;
        }
        Date currDate = new Date();
        Date nextDate = new Date(timeStamp);

        // The year, month and day-of-month fields in the default time zone are compared.
        int startDay = currDate.getDate();
        int nextDay = nextDate.getDate();

        return startDay == nextDay
                && currDate.getMonth() == nextDate.getMonth()
                && currDate.getYear() == nextDate.getYear();
    }

    /**
     * 是否过期
     *
     * @param timestamp 时间戳
     * @param threshold 阈值
     * @return 是否到期
     */
    public static boolean isExpired(long timestamp, long threshold) {
        // Non-positive timestamps are treated as unset and never count as expired.
        if (timestamp <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - timestamp;
        return diffTime > threshold;
    }
}
