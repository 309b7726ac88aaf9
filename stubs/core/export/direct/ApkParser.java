/* Stand-in for the virtual game engine's APK parser: the hash of an installed package is the SHA-1 of its APK's
   zip central directory, in hex, or "" when the package is not installed. */
package core.export.direct;

import core.client.MetaCore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ApkParser {
    private ApkParser() {
    }

    public static String getApkHash(String packageName) {
        if (!MetaCore.get().isAppInstalled(packageName)) {
            return "";
        }
        try {
            return centralDirectorySha1(MetaCore.get().baseApk(packageName));
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String centralDirectorySha1(File apk) throws IOException, NoSuchAlgorithmException {
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long length = raf.length();
            int tailLength = (int) Math.min(length, 22 + 0xffff);
            byte[] tail = new byte[tailLength];
            raf.seek(length - tailLength);
            raf.readFully(tail);
            for (int i = tail.length - 22; i >= 0; i--) {
                if (le32(tail, i) == 0x06054b50L) {
                    long offset = le32(tail, i + 16);
                    long size = le32(tail, i + 12);
                    byte[] cd = new byte[(int) size];
                    raf.seek(offset);
                    raf.readFully(cd);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("SHA-1").digest(cd)) {
                        sb.append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        }
        throw new IOException("not a zip: " + apk);
    }

    private static long le32(byte[] b, int i) {
        return (b[i] & 0xffL) | ((b[i + 1] & 0xffL) << 8) | ((b[i + 2] & 0xffL) << 16) | ((b[i + 3] & 0xffL) << 24);
    }
}
