/*
 * Shared FilePairFilter that accepts every pair of files without examining either.
 */
package app.file.filter;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FilePairFilter;

import java.io.File;

public final class AcceptAllPairFilter implements FilePairFilter {
    public static final AcceptAllPairFilter INSTANCE = new AcceptAllPairFilter();

    @Override
    public boolean is(File first, File second) {
        return true;
    }
}
