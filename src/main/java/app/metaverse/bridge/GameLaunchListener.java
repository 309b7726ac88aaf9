/*
 * A pair of success and failure hooks, each given a game id.
 */
package app.metaverse.bridge;

public interface GameLaunchListener {
    void onSuccess(String gameId);

    void onFailed(String gameId);

}
