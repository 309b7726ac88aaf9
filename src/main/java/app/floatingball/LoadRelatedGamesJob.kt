package app.floatingball

import com.zalvovan.ant.R
import com.meta.box.ui.floatingball.RecommendFloatingBallViewLifecycle

/**
 * Job for loading related games data and updating the floating ball view.
 * Moves async logic out of RecommendFloatingBallViewLifecycle.
 */
class LoadRelatedGamesJob(private val lifecycle: RecommendFloatingBallViewLifecycle) {

    suspend operator fun invoke() {
        val list = lifecycle.viewModel.getNextRelatedPage(
            lifecycle.isLandscape,
            false,
            lifecycle.virtualApp.packageName
        )

        // isLandscape is read again after the suspending fetch, so a rotation in between sends the
        // list to the other adapter.
        if (lifecycle.isLandscape) {
            lifecycle.landscapeRelatedAdapter.submitData(list)
        } else {
            lifecycle.portraitRelatedAdapter.submitData(list)
        }

        // The show is tracked only when the motion layout rests at floating_ball_end.
        if (lifecycle.floatingBallBinding.motionLayout.currentState == R.id.floating_ball_end) {
            lifecycle.trackRelatedItemShow()
        }
    }
}
