/*
 * A one-argument function that HexEncoder uses as its per-byte transform.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Formats a single byte as two upper-case hex digits. */
public final class HexByteFormatter extends Lambda implements Function1 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    @Override
    public Object invoke(Object value) {
        // Any Number is cut to its low byte, so 300 gives 2C and -1 gives FF.
        return String.format("%02X", java.util.Arrays.copyOf(new Object[]{((Number) value).byteValue()}, 1));
    }

    public HexByteFormatter() {
        super(1);
    }
}
