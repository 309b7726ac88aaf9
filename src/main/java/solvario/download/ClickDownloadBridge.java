/*
 * Connects the SDK's click callback to the app's download handling. When postClick runs, it keeps
 * the SDK's InternalDownloadListener and passes this object to the app's DownloadClickListener.
 * From then on, every DownloadListener call forwards to the stored listener. Before any postClick,
 * the getters return -1, null or false, and progress and finish events are dropped. Each new
 * postClick replaces the stored listener, so later events go to the latest one.
 */
package solvario.download;

import com.meta.android.bobtail.ads.api.listener.InternalClickCallback;
import com.meta.android.bobtail.ads.api.listener.InternalDownloadListener;
import timber.log.Timber;

public final class ClickDownloadBridge implements InternalClickCallback, DownloadListener {

  public final DownloadClickListener clickCallback;

  public InternalDownloadListener downloadListener;

  public ClickDownloadBridge(DownloadClickListener clickCallback) {
    this.clickCallback = clickCallback;
  }

  @Override
  public int getAdType() {
    return downloadListener == null ? -1 : downloadListener.getAdType();
  }

  @Override
  public String getDownloadPkg() {
    return downloadListener == null ? null : downloadListener.getDownloadPkg();
  }

  @Override
  public String getDownloadUrl() {
    return downloadListener == null ? null : downloadListener.getDownloadUrl();
  }

  @Override
  public boolean isLaterStart() {
    return downloadListener == null ? false : downloadListener.isLaterStart();
  }

  @Override
  public void onDownloadFinish(String pkg, boolean success) {
    if (downloadListener != null) {
      downloadListener.onDownloadFinish(pkg, success);
    }
  }

  @Override
  public void onDownloadProgress(String pkg, int progress) {
    if (downloadListener != null) {
      downloadListener.onDownloadProgress(pkg, progress);
    }
  }

  @Override
  public void postClick(InternalDownloadListener listener) {
    this.downloadListener = listener;
    Timber.d("postClick: " + (listener == null ? null : listener.getDownloadPkg())
        + ", " + (listener != null ? listener.getDownloadUrl() : null), new Object[0]);

    if (clickCallback != null) {
      clickCallback.onClick(this);
    }
  }
}
