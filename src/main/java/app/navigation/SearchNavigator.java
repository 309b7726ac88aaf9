package app.navigation;

import androidx.fragment.app.Fragment;

import com.zalvovan.ant.R;
import com.meta.box.data.model.search.SearchAdInfo;
import com.meta.box.ui.search.SearchFragmentArgs;

import androidx.navigation.fragment.FragmentKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchNavigator {

    public static final SearchNavigator INSTANCE = new SearchNavigator();

    // Without the default flag the given search info is passed on.
    public static void navigateToSearch$default(SearchNavigator searchNavigator, Fragment fragment, SearchAdInfo searchAdInfo, int mask) {
        // Bit 2 replaces the given info with a new SearchAdInfo built from its own defaults. The
        // passed searchAdInfo is used otherwise.
        searchNavigator.navigateToSearch(fragment, (mask & 2) != 0 ? new SearchAdInfo(0L, null, 3, null) : searchAdInfo);
    }

    /**
     * Opens the search screen with searchAdInfo as its only argument.
     */
    public final void navigateToSearch(Fragment fragment, SearchAdInfo searchAdInfo) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(searchAdInfo, "gameInfo");
        SearchFragmentArgs searchFragmentArgs = new SearchFragmentArgs(searchAdInfo);
        FragmentKt.findNavController(fragment).navigate(R.id.search, searchFragmentArgs.toBundle());
    }
}
