/*
 * Comparator that sorts priority segments so larger priority values come first, with one shared
 * instance.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipInfo;

import java.util.Comparator;

public final class PrioritySegComparator implements Comparator<DownloadZipInfo.PrioritySegInfo> {
    public static final PrioritySegComparator INSTANCE = new PrioritySegComparator();

    // Higher priority first
    @Override
    public int compare(DownloadZipInfo.PrioritySegInfo first, DownloadZipInfo.PrioritySegInfo second) {
        // With first.priority 5 and second.priority 2 this returns -3, placing the 5 segment
        // first; equal priorities return 0.
        return second.priority - first.priority;
    }
}
