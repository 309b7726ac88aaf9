/*
 * Sorts priority segments by ascending begin offset alone, so priority plays no part; equal begins
 * compare as 0.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipInfo;

import java.util.Comparator;

public final class SegBeginComparator implements Comparator<DownloadZipInfo.PrioritySegInfo> {
    public static final SegBeginComparator INSTANCE = new SegBeginComparator();

    @Override
    public int compare(DownloadZipInfo.PrioritySegInfo first, DownloadZipInfo.PrioritySegInfo second) {
        return Long.compare(first.begin, second.begin);
    }
}
