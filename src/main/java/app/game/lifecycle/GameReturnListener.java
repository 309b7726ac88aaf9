/*
 * Callback that receives the resumed main screen when a return from a game is detected.
 */
package app.game.lifecycle;

import com.meta.box.ui.main.MainActivity;

public interface GameReturnListener {
    void onGameReturn(MainActivity mainActivity);
}
