/*
 * Starts the countdown-then-dismiss coroutine in the given scope and stores its job in
 * helper.dismissJob, replacing any earlier one.
 */
package app.ui.detail.card.guide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissDelayLambda(
    private val scope: CoroutineScope,
    private val helper: CardGameDetailGuideHelper,
    private val count: Int
) {
    operator fun invoke() {
        helper.dismissJob = scope.launch {
            DismissCountdownLambda(
                count, helper
            ).invoke()
        }
    }
}
