/*
 * Writes one zip entry beneath targetDir and refuses any entry whose resolved path falls outside
 * it. Directory entries are created; for file entries the parent directories are made and the
 * stream is copied through a 4 MiB buffer that every call on the instance reuses. When closeInput
 * is true, the input is closed afterwards even if extraction throws.
 */
package app.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;


public abstract class ZipExtractor {
    public File targetDir;
    public boolean autoClose;
    public final byte[] buffer = new byte[4194304];

    public void extractEntry(ZipEntry zipEntry, InputStream inputStream, boolean closeInput) throws IOException {
        try {
            String name = zipEntry.getName();
            // Entries with no name are skipped without error; the finally block still closes the
            // input if asked.
            if (name == null || name.isEmpty()) {
                return;
            }
            File file = new File(this.targetDir, name);
            // reject entries that would be written outside the target directory
            if (this.targetDir != null) {
                String rootPath = this.targetDir.getCanonicalPath();
                // Appending the separator stops a sibling such as /data/out2 from passing for root
                // /data/out; an entry ../x under /data/out resolves to /data/x and is rejected.
                String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(rootPath) && !filePath.startsWith(rootPrefix)) {
                    throw new IllegalStateException("Zip entry is outside of the target directory: " + name);
                }
            }
            if (zipEntry.isDirectory()) {
                if (!file.exists() && !file.mkdirs()) {
                    throw new IllegalStateException("Can't create directory for zip entry " + file);
                }
            } else if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                throw new IllegalStateException("Can't create directory for zip entry " + file);
            } else {
                OutputStream outputStream = null;
                try {
                    // An existing file at that path is truncated and overwritten.
                    outputStream = new FileOutputStream(file);
                    byte[] buf = this.buffer;
                    while (true) {
                        // Copies until end of stream, so the stream must end where this entry
                        // ends.
                        int read = inputStream.read(buf, 0, buf.length);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buf, 0, read);
                    }
                } finally {
                    if (outputStream != null) try { outputStream.close(); } catch (IOException ignored) { }
                }
            }
        } finally {
            if (closeInput) {
                try { inputStream.close(); } catch (IOException ignored) { }
            }
        }
    }
}
