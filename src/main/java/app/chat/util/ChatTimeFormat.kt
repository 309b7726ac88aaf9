package app.chat.util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A time of today: only the clock time is shown. */
const val DATE_TODAY = 6

/** A time of yesterday: "yesterday" and the clock time. */
const val DATE_YESTERDAY = 15

/** Any other day: the date and the clock time. */
const val DATE_OTHER = 2014

/**
 * Which day [date] falls on, seen from now: [DATE_TODAY], [DATE_YESTERDAY] or [DATE_OTHER].
 */
fun dateCategory(date: Date): Int {
    val day = Calendar.getInstance().apply { time = date }
    val today = Calendar.getInstance()
    if (sameDay(day, today)) {
        return DATE_TODAY
    }
    today.add(Calendar.DAY_OF_YEAR, -1)
    return if (sameDay(day, today)) DATE_YESTERDAY else DATE_OTHER
}

private fun sameDay(a: Calendar, b: Calendar): Boolean =
    a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.DAY_OF_YEAR] == b[Calendar.DAY_OF_YEAR]

fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * The clock time of this moment in milliseconds, in the device's 12 or 24 hour style.
 */
fun Long.formatTime(context: Context): String =
    Date(this).formatDate(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")
