package com.meta.box.ui.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class RealNameRulesTest {

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Test
    public void idCardNeedsLengthDigitsAndCheckDigit() {
        RealNameRules rules = RealNameRules.INSTANCE;
        assertTrue(rules.isIdCardValid("11010519491231002X"));
        assertTrue(rules.isIdCardValid("11010519491231002x"));
        assertTrue(rules.isIdCardValid("440301200002290015"));
        assertFalse(rules.isIdCardValid("440301200002290016"));
        assertTrue(rules.isIdCardValid("110105491231002"));
        assertFalse(rules.isIdCardValid("1101054912310"));
        assertFalse(rules.isIdCardValid("11010519491231A02X"));
        assertFalse(rules.isIdCardValid(null));
    }

    @Test
    public void nameIsTwoToFifteenCharacters() {
        RealNameRules rules = RealNameRules.INSTANCE;
        assertFalse(rules.isNameValid("张"));
        assertTrue(rules.isNameValid(" 张三 "));
        assertTrue(rules.isNameValid("aaaaaaaaaaaaaaa"));
        assertFalse(rules.isNameValid("aaaaaaaaaaaaaaaa"));
        assertFalse(rules.isNameValid(null));
    }

    @Test
    public void ageCountsWholeYearsUpToTheBirthday() {
        RealNameRules rules = RealNameRules.INSTANCE;
        assertEquals(17, rules.ageOf("440301200002290015", day(2018, 2, 28)));
        assertEquals(18, rules.ageOf("440301200002290015", day(2018, 3, 1)));
        assertEquals(50, rules.ageOf("110105491231002", day(2000, 1, 1)));
        assertEquals(0, rules.ageOf("123", day(2000, 1, 1)));
        assertFalse(rules.isAdult(17));
        assertTrue(rules.isAdult(18));
    }
}
