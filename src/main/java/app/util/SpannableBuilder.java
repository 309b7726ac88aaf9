/*
 * Builds styled text by appending chunks and styling the chunk just appended. appendText records
 * the new chunk's start and length, and setTextColor and setTextSize apply their spans to that
 * range only. Each style call must therefore follow the append it targets.
 */
package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public final class SpannableBuilder {
    public int length, start;
    public SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableBuilder setTextColor(int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, start, start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder setTextSize(int size) {
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
        builder.setSpan(sizeSpan, start, start + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder appendText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            // Empty or null text is rejected before start, length or the builder change.
            throw new NullPointerException(
                    "SpannableHelper.Builder#text(CharSequence text)" +
                            " params can not be empty!");
        }
        start = builder.length();
        length = text.length();
        builder.append(text);
        return this;
    }
}
