/*
 * Regroups typed phone digits into space-separated blocks of 3, 4 and 4, and getPhoneText returns
 * the digits without spaces. The work happens in onTextChanged, which rewrites the whole text and
 * moves the cursor to the end. preCharSequence holds the last text it wrote, so the change that
 * its own setText triggers is recognised and skipped.
 */
package com.meta.box.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class PhoneEditText extends AppCompatEditText implements TextWatcher {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_8 = 8;
    private static final String REGEX_BLANK = "\\s";
    private static final String REGEX_GROUP_THREE = "(\\d{3})(\\d{0,4})(\\d{0,4})";
    private static final String REGEX_GROUP_TWO = "(\\d{3})(\\d*)";
    private static final String ADD_ONE_BLANK = "$1 $2";
    private static final String ADD_TWO_BLANK = "$1 $2 $3";

    /**
     * Last text written by onTextChanged; null until the first non-empty change.
     */
    private String preCharSequence;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public PhoneEditText(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
    }

    private final String handleInput(String input) {
        String text = replaceBlank(input);
        Timber.d("PhoneEditText clear all blank:  %s", new Object[]{text});
        int length = text.length();
        // Up to 3 characters stay as typed; 4 to 7 give "1234567" → "123 4567"; 8 or more give
        // "12345678901" → "123 4567 8901" and "12345678" → "123 4567 8".
        if (length > 3) {
            if (length < PHONE_INDEX_8) {
                text = text.replaceAll(REGEX_GROUP_TWO, ADD_ONE_BLANK);
                Intrinsics.checkNotNullExpressionValue(text, "text.replaceAll(REGEX_GROUP_TWO, ADD_ONE_BLANK)");
            } else {
                text = text.replaceAll(REGEX_GROUP_THREE, ADD_TWO_BLANK);
                Intrinsics.checkNotNullExpressionValue(text, "text.replaceAll(REGEX_GR…HREE, ADD_TWO_BLANK\n    )");
            }
        }
        return text;
    }

    private final String replaceBlank(String text) {
        String stripped = text.replaceAll(REGEX_BLANK, "");
        Intrinsics.checkNotNullExpressionValue(stripped, "this.replaceAll(REGEX_BLANK, \"\")");
        return stripped;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    public final String getPhoneText() {
        Editable text = getText();
        Objects.requireNonNull(text);
        // Removes every whitespace character, so "123 4567 8901" returns "12345678901".
        return replaceBlank(text.toString());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        super.onTextChanged(charSequence, start, before, count);
        // The equality check ends the re-entry caused by setText below; empty text is left alone.
        if (!TextUtils.equals(this.preCharSequence, charSequence) && charSequence.length() != 0) {
            String input = charSequence.toString();
            String previous = this.preCharSequence;
            int previousLength = previous == null ? 0 : previous.length();
            // Only pure insertions that make the text longer are regrouped; deletions and
            // replacements are written back as the user left them.
            if (input.length() > previousLength && before == 0) {
                input = handleInput(input);
            }
            Timber.d("PhoneEditText: %s", new Object[]{input});
            this.preCharSequence = input;
            setText(input);
            // The cursor always moves to the end, even after an edit in the middle.
            setSelection(length());
        }
    }

    public PhoneEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
    }

    public PhoneEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNull(context);
    }
}
