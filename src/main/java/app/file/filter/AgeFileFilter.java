/*
 * File filter that compares each file's last-modified time with a reference time and age limit
 * fixed at construction.
 */
package app.file.filter;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FileFilter;

import java.io.File;

public final class AgeFileFilter implements FileFilter {
    public final long referenceTime;

    public final long maxAge;

    // Accepts files last modified more than maxAge before referenceTime
    @Override
    public boolean is(File file) {
        // Example: reference 10000, lastModified 4000, maxAge 5000 gives 6000 > 5000, accepted; an
        // age exactly equal to maxAge is rejected, and a missing file reports 0.
        return referenceTime - file.lastModified() > maxAge;
    }

    public AgeFileFilter(long referenceTime, long maxAge) {
        this.referenceTime = referenceTime;
        this.maxAge = maxAge;
    }
}
