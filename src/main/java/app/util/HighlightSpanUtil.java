/*
 * Colours the first occurrence of a term within a text. It returns a SpannableStringBuilder, or
 * the text unchanged. Null text gives null; a blank term, empty text, no match or any exception
 * gives back the original text.
 */
package app.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public final class HighlightSpanUtil {
    public static final HighlightSpanUtil INSTANCE = new HighlightSpanUtil();

    public static CharSequence highlightText(HighlightSpanUtil util, String text, String highlightText, int highlightColor, int defaultMask) {
        // bit 4 of the mask means no color was passed, use the default highlight color
        if ((defaultMask & 4) != 0) {
            highlightColor = Color.parseColor("#FF7210");
        }
        if (text == null) {
            return null;
        }
        CharSequence str = null;
        // Blank means empty or whitespace only, so a term made of spaces highlights nothing.
        int i = (highlightText == null || kotlin.text.StringsKt.isBlank(highlightText)) ? 1 : 0;
        if (i != 0 || text.length() == 0) {
            return text;
        }
        try {
            // Matching is case-sensitive (ignoreCase false), and only the first hit is coloured.
            int startIndex = kotlin.text.StringsKt.indexOf(text, highlightText, 0, false);
            if (startIndex < 0) {
                return text;
            }
            int endIndex = startIndex + highlightText.length();

            if (endIndex > text.length()) {
                endIndex = text.length();
            }
            i = text.length() == 0 ? 1 : 0;
            if (i == 0 && startIndex >= 0 && endIndex >= 0) {
                SpannableStringBuilder stringBuilder =
                            new SpannableStringBuilder();
                    stringBuilder.append(text);
                    ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the match
                    // stays uncoloured.
                    stringBuilder.setSpan(span, startIndex, endIndex, 33);
                    CharSequence c = stringBuilder;
                    str = c;
            }
           
            return str!=null?str:text;
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
            return text;
        }
    }
}
