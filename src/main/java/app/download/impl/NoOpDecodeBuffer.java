/*
 * Shared decode step that leaves the buffer untouched, so bytes pass through as read whatever the
 * length or position.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;

public final class NoOpDecodeBuffer implements DownloadTask.IDecodeInputStreamBuff {
    public static final NoOpDecodeBuffer INSTANCE = new NoOpDecodeBuffer();

    @Override
    public void on(int length, byte[] buffer, long position) {
    }
}
