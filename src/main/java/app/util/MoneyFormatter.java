/*
 * Formats an amount in fen as yuan, dropping a trailing zero in the second decimal.
 */
package app.util;

import java.util.Locale;

public final class MoneyFormatter {

    public static final String formatYuan(int fen) {
        int yuan = fen / 100;
        int remain = fen % 100;
        int jiao = remain / 10;
        int fens = remain % 10;
        String strMoney;
        // e.g. 1250 gives 12.5, 1205 gives 12.05 and 1200 gives 12.00.
        if (jiao == 0 && fens == 0) {
            strMoney = String.format(Locale.CHINESE, "%d.00", yuan);
        } else if (fens == 0) {
            strMoney = String.format(Locale.CHINESE, "%d.%d", yuan, jiao);
        } else {
            strMoney = String.format(Locale.CHINESE, "%d.%d%d", yuan, jiao, fens);
        }
        return strMoney;
    }
}
