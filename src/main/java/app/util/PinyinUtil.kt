/*
 * Builds sort keys for alphabetical grouping: Latin letters are uppercased, Chinese characters
 * become pinyin via the Pinyin library, and names not starting with either get "#" as first letter
 * and a "~" prefix on the full key, which sorts after uppercase letters in ASCII.
 */
package app.util

import android.text.TextUtils
import com.github.promeg.pinyinhelper.Pinyin
import timber.log.Timber
import java.util.regex.Pattern

object PinyinUtil {
    val LETTERS_PATTERN = Pattern.compile("^[a-zA-Z]+$")
    /**
     * Only the basic CJK range U+4E00 to U+9FA5 matches; Chinese punctuation and extension
     * characters do not.
     */
    val CHINESE_PATTERN = Pattern.compile("^[\u4E00-\u9FA5]+\$")


    /**
     * 获取首字母
     */
    fun firstLetter(str: String?): String {
        var str = str
        var letter: String = "#"
        if (!TextUtils.isEmpty(str)) {
            str = str!![0].toString()
            if (isEnglishLetters(str)) {
                letter = str.uppercase()
            } else if (isChinese(str)) {
                letter = Pinyin.toPinyin(str[0])[0].toString().uppercase()
            }
        }
        return letter
    }

    /**
     * 获取汉字拼音
     */
    fun toPinyin2(str: String): String {
        val sb = StringBuilder()
        try {
            if (!TextUtils.isEmpty(str)) {
                // Characters up to space are trimmed from both ends; the "#" check below uses the
                // untrimmed str.
                val stringTrim: String = str.trim { it <= ' ' }
                for (i in stringTrim.indices) {
                    var word = stringTrim.substring(i, i + 1)
                    if (isChinese(word)) {
                        // Each Chinese character expands to its whole pinyin, e.g. "张a1" becomes
                        // "ZHANG" + "A" + "1" = "ZHANGA1".
                        word = Pinyin.toPinyin(stringTrim[i]).uppercase()
                        sb.append(word)
                    } else if (isEnglishLetters(word)) {
                        sb.append(word.uppercase())
                    } else {
                        sb.append(word)
                    }
                }
            }
            // Empty input gives "#", so "" becomes "~"; "1abc" becomes "~1ABC".
            if ("#" == firstLetter(str)) {
                sb.insert(0, "~")
            }
        } catch (e: Exception) {
            Timber.e(e, "comm_friend getPinyin")
            // On any exception the key is just "~", so such names group with the non-letter ones.
            return "~"
        }
        return sb.toString()
    }

    /**
     * 是否是汉字字符串(全部汉字，没有符号)
     */
    fun isChinese(str: String?): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        }
        return CHINESE_PATTERN.matcher(str).matches()
    }

    /**
     * 是否是英文
     */
    fun isEnglishLetters(str: String?): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        }
        return LETTERS_PATTERN.matcher(str).matches()
    }
}
