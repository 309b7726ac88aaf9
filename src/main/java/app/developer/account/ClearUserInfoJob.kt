package app.developer.account

import com.meta.box.ui.developer.viewmodel.BuildConfigViewModel

/**
 * Job for clearing user information.
 * Moves async logic out of BuildConfigViewModel.
 */
class ClearUserInfoJob(private val viewModel: BuildConfigViewModel) {

    /**
     * Must be called from a coroutine; returns once clearUserInfo completes.
     */
    suspend operator fun invoke() {
        viewModel.accountInteractor.clearUserInfo()
    }
}
