package app.metaverse.bridge

import app.floatingball.FloatingBallActions
import com.meta.box.function.virtualcore.lifecycle.GameTimeLifecycle

/**
 * The floating ball's action in a multiplayer MetaVerse game: back to the host, the game's time counted, the game
 * quit and its pending work dropped.
 */
class MgsFloatingBallInterceptor(lifecycle: GameTimeLifecycle) : FloatingBallActions by GameTimeResumeHandler(lifecycle)
