/*
 * Orders zip local file entries by ascending begin value using Long.compare, with one shared
 * instance.
 */
package app.zip.compare;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.zip.SimZipLocalFile;

import java.util.Comparator;

public final class ZipLocalFileBeginComparator implements Comparator<SimZipLocalFile> {
    public static final ZipLocalFileBeginComparator INSTANCE = new ZipLocalFileBeginComparator();

    @Override
    public int compare(SimZipLocalFile first, SimZipLocalFile second) {
        return Long.compare(first.begin, second.begin);
    }
}
