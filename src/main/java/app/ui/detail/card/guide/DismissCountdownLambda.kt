package app.ui.detail.card.guide

import com.zalvovan.ant.R
import timber.log.Timber
import kotlinx.coroutines.delay

class DismissCountdownLambda(
    private val count: Int,
    private val helper: CardGameDetailGuideHelper
) {
    // Shows the remaining seconds on the button once per second, then dismisses the guide
    suspend operator fun invoke() {
        var remain = count
        // A count of zero or less skips the text update and dismisses at once.
        while (remain > 0){
            Timber.i("CardGameDetailGuideHelper dismissDelay remain:%s", remain)
            helper.guideBinding.tvIKnown.text =
                String.format(helper.binding.root.context.getString(R.string.i_known_formatted), remain--)
            delay(1000)
        }
        helper.dismiss()
    }
}
