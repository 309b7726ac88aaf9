package app.floatingball

import com.meta.box.data.model.MyPlayedGame
import com.meta.box.ui.floatingball.RecommendFloatingBallViewLifecycle
import java.util.ArrayList

/**
 * Job for submitting played games data to floating ball view.
 * Moves async logic out of RecommendFloatingBallViewLifecycle.
 */
class SubmitPlayedGamesJob(
    private val lifecycle: RecommendFloatingBallViewLifecycle,
    private val games: ArrayList<MyPlayedGame>,
) {

    suspend operator fun invoke() {
        // Only the adapter for the current orientation receives the list; the other keeps its
        // earlier data until resubmitted.
        if (lifecycle.isLandscape) {
            lifecycle.landscapePlayedAdapter.submitData(games)
        } else {
            lifecycle.portraitPlayedAdapter.submitData(games)
        }
    }
}
