package com.meta.box.ui.realname

import java.util.Calendar

/**
 * The checks made on real-name input before it is sent: a name of 2 to 15 characters and a
 * mainland ID number of 15 or 18 characters (the 18-character form with its check digit).
 */
object RealNameRules {

    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    fun isNameValid(name: String?): Boolean = name != null && name.trim().length in 2..15

    fun isIdCardValid(idCard: String?): Boolean {
        val id = idCard?.trim()?.uppercase() ?: return false
        return when (id.length) {
            15 -> id.all { it.isDigit() }
            18 -> {
                if (!id.substring(0, 17).all { it.isDigit() }) return false
                val sum = (0 until 17).sumOf { (id[it] - '0') * WEIGHTS[it] }
                CHECK_CODES[sum % 11] == id[17]
            }
            else -> false
        }
    }

    /**
     * The age in whole years on [today] from the birth date in the ID number; 0 when it has none.
     */
    fun ageOf(idCard: String, today: Calendar = Calendar.getInstance()): Int {
        val id = idCard.trim()
        val birth = when (id.length) {
            18 -> id.substring(6, 14)
            15 -> "19" + id.substring(6, 12)
            else -> return 0
        }
        val year = birth.substring(0, 4).toIntOrNull() ?: return 0
        val month = birth.substring(4, 6).toIntOrNull() ?: return 0
        val day = birth.substring(6, 8).toIntOrNull() ?: return 0
        var age = today.get(Calendar.YEAR) - year
        val thisMonth = today.get(Calendar.MONTH) + 1
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) age--
        return age.coerceAtLeast(0)
    }

    fun isAdult(age: Int): Boolean = age >= 18
}
