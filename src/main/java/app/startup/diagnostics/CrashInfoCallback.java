/*
 * Builds the plain-text diagnostic string that the crash SDK asks for through onCallback, then
 * logs it and returns it. The text opens with the main activity's navigation back stack: one
 * indented simple class name per fragment entry, with the selected bottom tab added after the main
 * fragment. Fixed key:value lines follow for build stamp, version, kernel, metaverse and engine
 * versions, then game id and package in the game process only, and a closing flavor line. The nav
 * controller, fragment-name and selected-tab lookups each sit in their own catch, so a failure
 * there drops only that piece.
 */
package app.startup.diagnostics;

import androidx.navigation.ActivityKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;

import app.startup.ProcessType2;
import app.startup2.process.ProcessTypes;
import app.di.EnvironmentInfo;
import app.main.nav.MainBottomNavItem;

import com.zalvovan.ant.R;
import com.meta.box.BuildConfig;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.main.MainActivityHolder;
import com.meta.box.ui.main.MainFragment;
import com.meta.box.ui.main.MainViewModel;
import com.meta.verse.lib.MetaVerseCore;
import com.umeng.umcrash.UMCrashCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CrashInfoCallback  implements UMCrashCallback {

    /**
     * Process this callback was created for; only a value equal to ProcessTypes.GAME adds the
     * ts_gameid and ts_gamepkg lines.
     */
    public final ProcessType2 processType;
    public  CrashInfoCallback(final ProcessType2 processType2) {
        this.processType = processType2;
    }
    @Override
    public final String onCallback() {
        ProcessType2 processType = this.processType;
        Intrinsics.checkNotNullParameter(processType, "$processType");
        // Koin must already be running. This lookup sits outside any catch, so an unstarted
        // container makes onCallback itself throw IllegalStateException instead of returning a
        // partial report.
        org.koin.core.Koin koinApp = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (koinApp == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }

        EnvironmentInfo environmentInfo = (EnvironmentInfo) koinApp.get(Reflection.getOrCreateKotlinClass(EnvironmentInfo.class), null, null);
        final StringBuilder builder = new StringBuilder();
        builder.append("mainActFragStack");
        builder.append(":");
        // A null holder reference, a collected activity or a missing nav controller all leave the
        // stack section empty, so the text goes straight from "mainActFragStack:" to the build
        // line.
        final WeakReference<MainActivity> activityRef = MainActivityHolder.activityRef;
        if (activityRef != null) {
            final MainActivity mainActivity = activityRef.get();
            NavController navController;
            if (mainActivity == null) {
                navController = null;
            }
            else {
                Object value2;
                try {
                    // Any throw from this lookup becomes a failure value and is turned into null
                    // below instead of escaping.
                    value2 = ActivityKt.findNavController(mainActivity, R.id.nav_host_fragment);
                }
                catch (Throwable exception) {
                    value2 = kotlin.ResultKt.createFailure(exception);
                }
                if (value2 instanceof Result.Failure) {
                    value2 = null;
                }
                navController = (NavController)value2;
            }
            if (navController != null) {
                // Copying into an ArrayDeque means the loop walks a snapshot, so changes to the
                // controller's back stack while the report is built do not disturb it; entries
                // keep the back stack's order.
                final Iterator iterator = new ArrayDeque<>(navController.getBackStack()).iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "backStack.iterator()");
                while (iterator.hasNext()) {
                    final NavDestination destination = ((NavBackStackEntry)iterator.next()).getDestination();
                    Intrinsics.checkNotNullExpressionValue(destination, "iterator.next().destination");
                    // Only fragment destinations are listed; other destination kinds add nothing,
                    // not even the indented newline.
                    if (destination instanceof FragmentNavigator.Destination) {
                        try {
                            builder.append("\n       ");
                            final String className = ((FragmentNavigator.Destination)destination).getClassName();
                            Intrinsics.checkNotNullExpressionValue(className, "destination.className");
                            final String className2 = ((FragmentNavigator.Destination)destination).getClassName();
                            Intrinsics.checkNotNullExpressionValue(className2, "destination.className");
                            // index of the last '.', or -1 when there is none
                            int i = className2.length();
                            do {
                                if (--i < 0) {
                                    i = -1;
                                    break;
                                }
                            } while (className2.charAt(i) != '.');
                            // Keeps the text after the last '.'; for "a.b.HomeFragment" (length
                            // 16) the scan stops at index 3 and substring(4) gives "HomeFragment",
                            // while a name with no dot ends at i = -1 and keeps the whole name.
                            final String substring = className.substring(i + 1);
                            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                            builder.append(substring);
                        }
                        catch (Throwable exception2) {
                            kotlin.ResultKt.createFailure(exception2);
                        }
                        // Only the entry whose full class name equals MainFragment's gets the
                        // selected-tab suffix.
                        if (!Intrinsics.areEqual(((FragmentNavigator.Destination)destination).getClassName(), MainFragment.class.getName())) {
                            continue;
                        }
                        try {
                            // Resolves MainViewModel through Koin as a state view model of the
                            // activity with an empty state; a null selected value appends nothing,
                            // and any throw here is swallowed so the loop moves to the next entry.
                            final MainBottomNavItem item = (MainBottomNavItem)((MainViewModel)org.koin.androidx.viewmodel.ext.android.ActivityStateVMKt.getStateViewModel(mainActivity, null, org.koin.androidx.viewmodel.scope.ScopeExtKt.emptyState(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null)).getSelectedItemLiveData().getValue();
                            if (item == null) {
                                continue;
                            }
                            try {
                                builder.append("-> selected:");
                                // Gives for example "-> selected:(2,Home)" right after the
                                // fragment name, using the item id and its title resource resolved
                                // through the activity.
                                builder.append("(" + item.itemId + "," + mainActivity.getString(item.titleRes) + ")");
                                continue;
                            }
                            catch (Throwable exception3) {
                                kotlin.ResultKt.createFailure(exception3);
                            }
                        }
                        catch (Throwable exception4) {
                            kotlin.ResultKt.createFailure(exception4);
                        }
                    }
                }
            }
        }
        builder.append("\n");
        builder.append("build");
        builder.append(":");
        builder.append(environmentInfo.getBuildStamp());
        builder.append("\n");
        builder.append("version");
        builder.append(":");
        builder.append(BuildConfig.META_VERSION_CODE);
        builder.append("\n");
        builder.append("kernel");
        builder.append(":");
        builder.append(environmentInfo.getKernelVersion());
        builder.append("\n");
        builder.append("metaverse");
        builder.append(":");
        builder.append(environmentInfo.getMetaVerseVersion());
        builder.append("\n");
        builder.append("metaverse_engine");
        builder.append(":");
        builder.append(environmentInfo.getEngineVersion2());
        // Compared with equals, so only the game process adds the two lines read from the
        // MetaVerseCore bridge.
        if (Intrinsics.areEqual(processType, ProcessTypes.GAME)) {
            builder.append("\n");
            builder.append("ts_gameid");
            builder.append(":");
            builder.append(MetaVerseCore.bridge().currentGameId());
            builder.append("\n");
            builder.append("ts_gamepkg");
            builder.append(":");
            builder.append(MetaVerseCore.bridge().currentGamePkg());
        }
        builder.append("\n");
        builder.append("flavor");
        builder.append(":");
        builder.append("release");
        // The report always ends with "flavor:release,false". The finished text is logged at error
        // level with the "um_user_string, " prefix and returned unchanged.
        final String string = builder.append(",false").toString();
        Intrinsics.checkNotNullExpressionValue(string, "builder.toString()");
        timber.log.Timber.e(Intrinsics.stringPlus("um_user_string, ", string), new Object[0]);
        return string;
    }
}
