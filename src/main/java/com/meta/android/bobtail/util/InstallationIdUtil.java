/*
 * Keeps one random UUID per app install in a file named INSTALLATION under the app's files
 * directory, and caches its text in a static field. If the file is absent, the first call creates
 * it by writing a .tmp sibling, syncing and renaming. Every later call returns the cached text,
 * and synchronized access keeps concurrent first calls from racing on creation.
 */
package com.meta.android.bobtail.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 工具类，用于存储、读取唯一的设备ID
 */

public final class InstallationIdUtil {
    private static String installationId;

    /**
     * Any failure is logged and rethrown as RuntimeException. The cache stays null, so the next
     * call tries again.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            try {
                File installation = new File(context.getFilesDir(), "INSTALLATION");
                if (!installation.exists()) writeNewInstallationId(installation);
                installationId = readFile(installation);
            } catch (Exception e) {
                Logger2.getInstance().debug("InstallationId", "InstallationId", e);
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file at once; the id written below is a 36-character UUID string.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeNewInstallationId(File installation) throws IOException {
        File tmp = new File(installation.getPath() + ".tmp");
        FileOutputStream out = new FileOutputStream(tmp);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        // The bytes are synced to the device before the rename. A failed rename throws IOException
        // and leaves the .tmp file behind.
        out.getFD().sync();
        out.close();
        if (!tmp.renameTo(installation)) throw new IOException("rename failed");
    }
}
