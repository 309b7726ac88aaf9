package com.meta.box.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneEditTextTest {

    private static PhoneEditText newView() {
        return new PhoneEditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
    }

    @Test
    public void typedPhoneIsGroupedThreeFourFourAndReadBackAsDigits() {
        PhoneEditText view = newView();
        view.setText("13812345678");
        assertEquals("138 1234 5678", view.getText().toString());
        assertEquals("13812345678", view.getPhoneText());
    }

    @Test
    public void shortInputGetsOneGroupAndDeletionKeepsTheSpace() {
        PhoneEditText view = newView();
        view.setText("1381234");
        assertEquals("138 1234", view.getText().toString());
        view.setText("138 123");
        assertEquals("138 123", view.getText().toString());
        assertEquals("138123", view.getPhoneText());
    }
}
