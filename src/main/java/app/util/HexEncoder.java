/*
 * Turns a byte array into a single upper-case hex string, two digits per byte, with no prefix,
 * separator or suffix.
 */
package app.util;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class HexEncoder {
    public static final HexEncoder INSTANCE = new HexEncoder();

    /**
     * Example: {0x0A, -1} gives "0AFF"; an empty array gives an empty string, and a null array is
     * rejected.
     */
    public static final String toHexString(HexEncoder hexEncoder, byte[] bytes) throws IOException {
        HexByteFormatter transform = HexByteFormatter.INSTANCE;
        Intrinsics.checkNotNullParameter(bytes, "$this$joinToString");
        StringBuilder builder = new StringBuilder();
        ((Appendable) builder).append((CharSequence) "");
        int count = 0;
        // Each byte is boxed and formatted through HexByteFormatter, so the result is always twice
        // as long as the array.
        for (byte value : bytes) {
            // no separator between the hex pairs
            if (++count > 1) {
                ((Appendable) builder).append((CharSequence) "");
            }
            if (transform != null) {
                ((Appendable) builder).append((CharSequence) transform.invoke(Byte.valueOf(value)));
            } else {
                ((Appendable) builder).append((CharSequence) String.valueOf(value));
            }
        }
        ((Appendable) builder).append((CharSequence) "");
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
        return result;
    }
}
