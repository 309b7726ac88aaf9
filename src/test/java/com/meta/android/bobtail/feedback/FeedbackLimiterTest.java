package com.meta.android.bobtail.feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The limiter reads the wall clock; instrumenting its package lets the test move that clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.meta.android.bobtail")
public class FeedbackLimiterTest {

    private long now;

    private void at(long millis) {
        now = millis;
        SystemClock.setCurrentTimeMillis(millis);
    }

    private void later(long millis) {
        at(now + millis);
    }

    @Test
    public void creativeFeedbackIsOfferedAtMostTwiceADayAnHourApartAndOncePerCreative() {
        Context context = RuntimeEnvironment.getApplication();
        // Start at noon, so two hours later is still the same day.
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        at(noon.getTimeInMillis());
        assertTrue(FeedbackLimiter.canShowCreativeFeedback(context, "ad-a"));

        FeedbackLimiter.markCreativeFeedbackClicked(context, "ad-a");
        assertFalse(FeedbackLimiter.canShowCreativeFeedback(context, "ad-b"));
        later(61 * 60 * 1000L);
        assertTrue(FeedbackLimiter.canShowCreativeFeedback(context, "ad-b"));
        assertFalse("once a day for the same creative", FeedbackLimiter.canShowCreativeFeedback(context, "ad-a"));

        FeedbackLimiter.markCreativeFeedbackClicked(context, "ad-b");
        later(61 * 60 * 1000L);
        assertFalse("two a day", FeedbackLimiter.canShowCreativeFeedback(context, "ad-c"));
    }

    @Test
    public void aCreativeClickedOnThisDateInAnEarlierYearIsOfferedAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // Four years back keeps the month and the day, 29 February included.
        java.util.Calendar earlier = java.util.Calendar.getInstance();
        earlier.add(java.util.Calendar.YEAR, -4);
        at(earlier.getTimeInMillis());
        FeedbackLimiter.markCreativeFeedbackClicked(context, "ad-a");
        at(java.util.Calendar.getInstance().getTimeInMillis());
        assertTrue(FeedbackLimiter.canShowCreativeFeedback(context, "ad-a"));
    }
}
