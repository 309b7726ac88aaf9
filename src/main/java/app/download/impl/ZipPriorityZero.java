/*
 * Gives every name priority 0, so under the priority comparator all entries tie.
 */
package app.download.impl;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPriority;

public final class ZipPriorityZero implements IDownloadZipPriority {
    public static final ZipPriorityZero INSTANCE = new ZipPriorityZero();

    @Override
    public int get(String name) {
        return 0;
    }
}
