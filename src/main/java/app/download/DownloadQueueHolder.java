/*
 * Holds one static download queue from DownloaderFactory, created once when this class is first
 * initialised.
 */
package app.download;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloaderFactory;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;

public final class DownloadQueueHolder {
  public static final DownloadQueueHolder INSTANCE = null;
  public static final IDownloadQueue queue = DownloaderFactory.newQueue();
}
