/*
 * Navigates a fragment to the web destination with WebFragmentArgs. Every entry point funnels into
 * navigateToWeb$default. That method replaces each argument whose mask bit is set with its
 * default, checks fragment and url, and navigates. The H5 config overload and navigate pass fixed
 * masks.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import com.zalvovan.ant.R;
import com.meta.box.data.model.H5PageConfigItem;
import com.meta.box.ui.web.WebFragmentArgs;

import androidx.navigation.fragment.FragmentKt;
import kotlin.jvm.internal.Intrinsics;

public final class WebNavigator {

    public static final WebNavigator INSTANCE = new WebNavigator();
    /**
     * A second name for the same singleton; both fields refer to one object.
     */
    public static final WebNavigator instance = INSTANCE;

    /** Opens url in the app's web page, titled title when showTitle. */
    public static void navigateToWeb(Fragment fragment, String title, String url, boolean showTitle) {
        // Mask 240 (16+32+64+128) defaults the game package, source and both flags, and keeps
        // title and showTitle as given.
        navigateToWeb$default(INSTANCE, fragment, title, url, showTitle, null, null, false, false, 240);
    }

    public static void navigateToWeb(Fragment fragment, String title, String url, boolean showTitle, String gamePackageName, String from, boolean isVideo, boolean recordInSteam) {
        // Mask 0 passes every argument through unchanged.
        navigateToWeb$default(INSTANCE, fragment, title, url, showTitle, gamePackageName, from, isVideo, recordInSteam, 0);
    }

    /** The same with every argument; the set bits of mask stand for the defaults, as described below. */
    public static void navigateToWeb(WebNavigator webNavigator, Fragment fragment, String title, String url, boolean showTitle, String gamePackageName, String from, boolean isVideo, boolean recordInSteam, int mask) {
        navigateToWeb$default(webNavigator, fragment, title, url, showTitle, gamePackageName, from, isVideo, recordInSteam, mask);
    }

    public static void navigateToWeb$default(WebNavigator webNavigator, Fragment fragment, String title, String url, boolean showTitle, String gamePackageName, String from, boolean isVideo, boolean recordInSteam, int mask) {
        // Bit 2 nulls the title, bit 8 forces showTitle to true, bits 16 and 32 null the package
        // and source, and bits 64 and 128 clear the two flags. Bit 4 is never tested, so url is
        // always used as given.
        String titleArg = (mask & 2) != 0 ? null : title;
        boolean showTitleArg = (mask & 8) != 0 ? true : showTitle;
        String gamePackageNameArg = (mask & 16) != 0 ? null : gamePackageName;
        String fromArg = (mask & 32) != 0 ? null : from;
        boolean isVideoArg = (mask & 64) != 0 ? false : isVideo;
        boolean recordInSteamArg = (mask & 128) != 0 ? false : recordInSteam;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(url, "url");
        // The last WebFragmentArgs argument is always false on this path.
        WebFragmentArgs webFragmentArgs = new WebFragmentArgs(titleArg, url, showTitleArg, gamePackageNameArg, fromArg, isVideoArg, recordInSteamArg, false);
        FragmentKt.findNavController(fragment).navigate(R.id.web, webFragmentArgs.toBundle());
    }

    public final void navigateToWeb(Fragment fragment, H5PageConfigItem h5PageConfigItem) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(h5PageConfigItem, "item");
        // Uses the item's title and url with mask 240, and showTitle stays true.
        navigateToWeb$default(this, fragment, h5PageConfigItem.getTitle(), h5PageConfigItem.getUrl(), true, null, null, false, false, 240);
    }

    /** Opens url untitled, every other argument at its default. */
    public static void navigate(Fragment fragment, String url) {
        // Mask 250 adds bits 2 and 8 to 240, so the title becomes null and showTitle is true.
        navigateToWeb$default(INSTANCE, fragment, null, url, true, null, null, false, false, 250);
    }
}
