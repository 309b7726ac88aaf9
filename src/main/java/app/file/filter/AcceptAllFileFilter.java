/*
 * Shared FileFilter that accepts every file without looking at it.
 */
package app.file.filter;

import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FileFilter;

import java.io.File;

public final class AcceptAllFileFilter implements FileFilter {
    public static final AcceptAllFileFilter INSTANCE = new AcceptAllFileFilter();

    @Override
    public boolean is(File file) {
        return true;
    }
}
