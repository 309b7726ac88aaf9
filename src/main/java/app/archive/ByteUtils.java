/*
 * Reads little-endian unsigned values out of byte arrays, and keeps upper- and lower-case hex
 * digit tables where position i holds the digit for value i.
 */
package app.archive;

public class ByteUtils {
    /**
     * The low byte comes first, so bytes 0x34, 0x12 give 0x1234 (4660); fewer than two bytes after
     * off returns 0.
     */
    public static final int readUnsignedShort(byte[] data, int off) {
        if (data.length - off < 2) {
            return 0;
        }
        int low = data[off] & 255;
        return (int) ((low | ((data[off + 1] & 255) << 8)) & 65535);
    }
    /**
     * Builds an int from four bytes, low to high, then masks it to a long so a set top bit stays
     * positive: FF FF FF FF gives 4294967295 rather than -1. Fewer than four bytes returns 0.
     */
    public static final long readUnsignedInt(byte[] data, int off) {
        if (data.length - off < 4) {
            return 0L;
        }
        int byte0 = data[off] & 255;
        int upTo1 = byte0 | ((data[off + 1] & 255) << 8);
        int upTo2 = upTo1 | ((data[off + 2] & 255) << 16);
        int all = upTo2 | ((data[off + 3] & 255) << 24);
        return all & 4294967295L;
    }
    public static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
    public static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
}
