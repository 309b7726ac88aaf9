/* Stand-in for TinyPinyin: converts Chinese characters with the platform's ICU Han-Latin transliterator. */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

public final class Pinyin {
    private static Transliterator transliterator;

    private Pinyin() {
    }

    private static boolean isChinese(char c) {
        return (c >= '\u4E00' && c <= '\u9FA5') || c == '\u3007';
    }

    /** The upper-case pinyin of a Chinese character, without tone; any other character as it is. */
    public static String toPinyin(char c) {
        if (!isChinese(c) || Build.VERSION.SDK_INT < 29) {
            return String.valueOf(c);
        }
        String latin = han().transliterate(String.valueOf(c));
        return latin.trim().toUpperCase(Locale.ROOT);
    }

    private static synchronized Transliterator han() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }
}
