/*
 * Extracts an entry from a zip archive and turns it into a usable file. The entry is first written
 * to a temporary file beside the output. If that copy ends with the FOOTER marker, it is run
 * through the XOR keystream of encryptFile and the marker is cut off; otherwise it is copied
 * unchanged. Because the keystream is XORed onto the data, running encryptFile twice with the same
 * key and stream gives back the input, so one routine serves both directions.
 */
package app.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.jvm.internal.Intrinsics;

public class FileCipher {
    /**
     * key
     **/
    public static final byte[] NO_KEY = {};

    /**
     * Marker that hasFooter compares against the last bytes of a file; its length is also how much
     * decryptFile trims from the output.
     */
    public static final byte[] FOOTER = {};

    public static CipherKey defaultKey = new CipherKey() {
    };

    /**
     * Returns true only when the output was produced. A missing entry raises an IOException naming
     * the entry and the archive.
     */
    public static boolean extractEntry(File file, String entryName, File outFile) throws IOException {
        byte[] key = NO_KEY;
        // The temporary path is the output path plus ".temp", so it lies in the same directory as
        // the result.
        File tempFile = new File(outFile.getAbsoluteFile() + ".temp");
        try {
            try (ZipFile zipFile = new ZipFile(file)) {
                ZipEntry entry = zipFile.getEntry(entryName);
                if (entry == null) {
                    throw new IOException("local file '" + entryName + "' not exists from " + file);
                }
                InputStream inputStream = zipFile.getInputStream(entry);
                boolean decrypted = true;
                byte[] buffer = new byte[16384];
                Intrinsics.checkNotNullParameter(inputStream, "input");
                Intrinsics.checkNotNullParameter(tempFile, "outFile");
                Intrinsics.checkNotNullParameter(buffer, "buff");
                FileUtils.writeStreamToFile(inputStream, tempFile, buffer, false);
                if (!decryptFile(tempFile, outFile, key)) {
                    decrypted = false;
                }
                return decrypted;
            }
        } finally {
            // the extracted copy is only needed until it has been decoded
            tempFile.delete();
        }
    }

    public static boolean decryptFile(File file, File outFile, byte[] key) {
        try {
            // Files without the marker are taken as plain and copied as they are.
            if (!hasFooter(file)) {
                return FileUtils.copyPath(file, outFile);
            }
            if (!encryptFile(file, outFile, key, defaultKey)) {
                return false;
            }
            // encryptFile writes exactly as many bytes as it reads, so the decoded marker sits at
            // the end of the output and cutting that many bytes removes it: an input of L bytes
            // with an n-byte marker yields L minus n bytes.
            long length = FOOTER.length;
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(outFile, "")) {
                // strip the footer from the decoded output
                randomAccessFile.setLength(randomAccessFile.length() - length);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean hasFooter(File file) throws IOException {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "")) {
            // A file shorter than the marker cannot end with it.
            if (randomAccessFile.length() < FOOTER.length) {
                return false;
            }
            randomAccessFile.seek(randomAccessFile.length() - FOOTER.length);
            byte[] tail = new byte[FOOTER.length];
            randomAccessFile.read(tail);
            int i = 0;
            while (true) {
                byte[] footer = FOOTER;
                if (i >= footer.length) {
                    return true;
                }
                if (footer[i] != tail[i]) {
                    return false;
                }
                i++;
            }
        }
    }

    /**
     * Returns false when the input does not exist or an I/O error occurs; the output's parent
     * directory is created first.
     */
    public static boolean encryptFile(File file, File outFile, byte[] key, CipherKey cipherKey) {
        if (!file.exists()) {
            return false;
        }
        FileUtils.ensureParentDirectory(outFile);
        try (FileInputStream input = new FileInputStream(file)) {
            boolean written = false;
            try (FileOutputStream output = new FileOutputStream(outFile)) {
                try {
                    byte[] buffer = new byte[16384];
                    int keyOffset = 0;
                    // The keystream state starts from this fixed value and is carried from one
                    // buffer to the next rather than reset.
                    int state = 195930811;
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        for (int i = 0; i < 16384; i++) {
                            int previous = state;
                            int sum = (previous & 255) + keyOffset + i;
                            // The new state is the XOR of the previous state's three upper bytes
                            // with the sum of its low byte and the key position keyOffset + i.
                            state = (((previous >>> 24) & 255) ^ (((previous >>> 16) & 255) ^ ((previous >>> 8) & 255))) ^ sum;
                            // Each byte is XORed with the key byte at the running position and
                            // with the low eight bits of the new state, since the cast to byte
                            // drops the rest.
                            buffer[i] = (byte) (buffer[i] ^ (key[(keyOffset + i) % key.length] ^ state));
                        }
                        // Carries the key position across chunks: with a 16-byte key, a 100-byte
                        // read moves it to 100 mod 16 = 4 for the next buffer.
                        keyOffset = (keyOffset + read) % key.length;
                        output.write(buffer, 0, read);
                    }
                    // Reached only after the whole input has been read; an IOException inside the
                    // loop is swallowed and leaves written false, with whatever was already
                    // written left in the output.
                    written = true;
                } catch (IOException ignored) {
                }
            }
            return written;
        } catch (IOException e) {
            return false;
        }
    }

    public interface CipherKey {
    }
}
