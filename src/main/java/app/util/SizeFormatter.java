/*
 * Picks G, M or K by 1024-based thresholds and formats the scaled value to two places with
 * formatDecimal.
 */
package app.util;

import java.math.BigDecimal;

public final class SizeFormatter {

    public static final String formatSize(long b) {
        String size;
        // e.g. 1536 bytes is under 1 M, so it becomes 1.5 K; counts below 1024 bytes also show in
        // K.
        if (b >= 1 << 30) {
            // G
            size = formatDecimal(b / (double)(1<<30), 2)+" G";
        } else if (b >= 1 << 20) {
            // M
            size = formatDecimal(b / (double)(1<<20), 2)+" M";
        } else {
            // K
            size = formatDecimal(b / (double)(1 << 10), 2)+" K";
        }
        return size;
    }

    public static final String formatDecimal(double f, int index) {
        // truncates (not rounds) to the given number of decimal places
        double pow = Math.pow(10.0d, index);
        return new BigDecimal(String.valueOf(((long)(f * pow)) / pow)).toPlainString( );
    }
}
