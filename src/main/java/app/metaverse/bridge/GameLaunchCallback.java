/*
 * Receives the current game id when the engine reports that entering a game succeeded or failed.
 */
package app.metaverse.bridge;

public interface GameLaunchCallback {
    void onSuccess(String gameId);

    void onFailed(String gameId);

}
