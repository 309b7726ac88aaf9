package app.metaverse.bridge

import app.floatingball.FloatingBallActions
import com.meta.box.function.virtualcore.lifecycle.GameTimeLifecycle

/**
 * The floating ball's action in a MetaVerse game: back to the host, the game's time counted, the game quit.
 */
class FloatingBallInterceptor(lifecycle: GameTimeLifecycle) : FloatingBallActions by GameTimeLaunchHandler(lifecycle)
