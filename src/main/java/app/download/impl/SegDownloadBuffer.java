package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadInfo;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask;

/**
 * Caps a segment's downloaded count at limit.
 */
public final class SegDownloadBuffer implements DownloadTask.IInputStreamBuff {
    public final DownloadInfo.SegInfo segInfo;

    public final long limit;

    // Adds the read bytes to the segment, capped at limit; returns true once the limit is reached
    @Override
    public boolean on(int length, byte[] buffer) {
        // For example, 900 downloaded plus 200 read with limit 1000 gives 1100, so 1000 is stored
        // and true is returned.
        long downloaded = segInfo.downloaded.get() + length;
        boolean isMax;
        if (downloaded >= limit) {
            isMax = true;
            segInfo.downloaded.set(limit);
        }
        else {
            isMax = false;
            segInfo.downloaded.set(downloaded);
        }
        return isMax;
    }

    public SegDownloadBuffer(DownloadInfo.SegInfo segInfo, long limit) {
        this.segInfo = segInfo;
        this.limit = limit;
    }
}
