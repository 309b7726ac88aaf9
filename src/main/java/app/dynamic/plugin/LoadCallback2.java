/*
 * Receives a library load's outcome: either a failure or a LoadResult.
 */
package app.dynamic.plugin;

public interface LoadCallback2 {
  void onError(Throwable throwable);

  void onLoaded(LoadResult result);
}
