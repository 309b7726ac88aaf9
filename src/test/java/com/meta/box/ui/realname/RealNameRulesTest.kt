package com.meta.box.ui.realname

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class RealNameRulesTest {

    private fun day(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { set(year, month - 1, day) }

    @Test
    fun idCardNeedsLengthDigitsAndCheckDigit() {
        assertTrue(RealNameRules.isIdCardValid("11010519491231002X"))
        assertTrue(RealNameRules.isIdCardValid("11010519491231002x"))
        assertTrue(RealNameRules.isIdCardValid("440301200002290015"))
        assertFalse(RealNameRules.isIdCardValid("440301200002290016"))
        assertTrue(RealNameRules.isIdCardValid("110105491231002"))
        assertFalse(RealNameRules.isIdCardValid("1101054912310"))
        assertFalse(RealNameRules.isIdCardValid("11010519491231A02X"))
        assertFalse(RealNameRules.isIdCardValid(null))
    }

    @Test
    fun nameIsTwoToFifteenCharacters() {
        assertFalse(RealNameRules.isNameValid("张"))
        assertTrue(RealNameRules.isNameValid(" 张三 "))
        assertTrue(RealNameRules.isNameValid("a".repeat(15)))
        assertFalse(RealNameRules.isNameValid("a".repeat(16)))
        assertFalse(RealNameRules.isNameValid(null))
    }

    @Test
    fun ageCountsWholeYearsUpToTheBirthday() {
        assertEquals(17, RealNameRules.ageOf("440301200002290015", day(2018, 2, 28)))
        assertEquals(18, RealNameRules.ageOf("440301200002290015", day(2018, 3, 1)))
        assertEquals(50, RealNameRules.ageOf("110105491231002", day(2000, 1, 1)))
        assertEquals(0, RealNameRules.ageOf("123", day(2000, 1, 1)))
        assertFalse(RealNameRules.isAdult(17))
        assertTrue(RealNameRules.isAdult(18))
    }
}
