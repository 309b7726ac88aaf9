package app.mygame

import app.analytics2.EventNames
import app.pandora.AnalyticsTracker as Analytics
import com.meta.box.data.model.MyGameItem
import com.meta.box.ui.mygame.MyGameFragment

/**
 * Action for deleting games in edit mode.
 * Moves logic out of MyGameFragment.
 */
class DeleteGamesAction(
    private val fragment: MyGameFragment,
    private val items: ArrayList<MyGameItem>,
) : () -> Unit {

    override fun invoke() {
        // Sends the event before deleting, then leaves edit mode without checking any deletion
        // result.
        Analytics.createEvent(EventNames.mygameBatchPopupDelete).send()
        fragment.viewModel.deleteGames(items)
        fragment.toggleEditMode(false)
    }
}
