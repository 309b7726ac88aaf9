package app.navigation

import androidx.fragment.app.Fragment
import com.meta.box.function.analytics.resid.ResIdBean

/**
 * The detail page in the form the search screens call it, with Kotlin's named arguments: a game of the search
 * results, or of a search ad (fromSearch) on the search page.
 */
fun GameDetailNavigator.navigateToGameDetail(fragment: Fragment, gameId: Long, resIdBean: ResIdBean, packageName: String?, cdnUrl: String?,
    icon: String?, title: String?, fromSearch: Boolean = false) {
    GameDetailNavigator.`navigateToGameDetail$default`(this, fragment, gameId, resIdBean, packageName.orEmpty(), cdnUrl, icon, title, null, true,
        false, false, fromSearch, false, 0)
}
