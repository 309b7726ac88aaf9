/*
 * Orders rebuilt zip chunks by ascending getCdOffsetFiled value, returning the difference narrowed
 * to int.
 */
package app.zip.compare;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.ZipChunkRebuild;

import java.util.Comparator;

public final class ZipRebuildCdOffsetComparator implements Comparator<ZipChunkRebuild> {
    public static final ZipRebuildCdOffsetComparator INSTANCE = new ZipRebuildCdOffsetComparator();

    @Override
    public int compare(ZipChunkRebuild first, ZipChunkRebuild second) {
        // Example: offsets 300 and 100 give 200, sorting the chunk at 100 first; equal offsets
        // give 0.
        return (int) (first.getCdOffsetFiled() - second.getCdOffsetFiled());
    }
}
