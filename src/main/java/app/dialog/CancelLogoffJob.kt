/*
 * Cancels a pending logoff through the fragment's view model and uses the reported Boolean outcome
 * to show a failure or success toast, leaving the screen only on success.
 */
package app.dialog

import androidx.navigation.fragment.findNavController
import com.meta.box.util.extension.toast
import com.zalvovan.ant.R
import com.meta.box.ui.logoff.LogoffTimeCountFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Job for cancelling logoff request.
 * Moves async logic out of LogoffTimeCountFragment.
 */
class CancelLogoffJob(private val fragment: LogoffTimeCountFragment, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.cancelLogoff {
            if (!it) {
                fragment.toast(R.string.cancel_logoff_failed)
            } else {
                fragment.toast(R.string.cancel_logoff)
                // Navigating up comes after the success toast and only in the success branch, so a
                // failed cancel keeps the user on this screen.
                fragment.findNavController().navigateUp()
            }
        }
    }
}
