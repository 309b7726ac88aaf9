/*
 * Receives a download handle each time an ad click starts a download.
 */
package solvario.download;

public interface DownloadClickListener {

  void onClick(DownloadListener listener);

}
