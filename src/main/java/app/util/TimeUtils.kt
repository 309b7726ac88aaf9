package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {

    /** Today's local date, e.g. "2021-06-30"; used to key values that last a day. */
    @JvmStatic
    fun getTodayDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /** Local midnight that began today, in ms. */
    @JvmStatic
    fun getTodayStartMillis(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** A span as days, hours and minutes, e.g. 90061000 ms gives "1天1小时1分钟". */
    @JvmStatic
    fun formatDayHourMinute(millis: Long): String {
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        return "${days}天${hours}小时${minutes}分钟"
    }
}
