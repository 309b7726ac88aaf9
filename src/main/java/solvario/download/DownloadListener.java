/*
 * Describes one ad-driven download and receives its progress and completion, keyed by package
 * name.
 */
package solvario.download;

public interface DownloadListener {

  String getDownloadPkg();

  String getDownloadUrl();

  void onDownloadProgress(String pkg, int progress);

  void onDownloadFinish(String pkg, boolean success);

  boolean isLaterStart();

  int getAdType();

}
