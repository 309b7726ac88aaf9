/*
 * Routes each intent the main activity receives to one navigation action, or holds it back while
 * privacy consent is still open. Each extra flag is checked in a fixed order and only the first
 * match acts, so an intent carrying both a tab flag and deep-link data only switches tabs. Every
 * route goes through the navigation controller of getNavHostFragment. The view and data setup
 * hooks are left empty, and onCreate hands the activity to the plugin hooks once base creation has
 * run.
 */
package com.zalvovan.ant.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;

import app.shared.core.plugin.PluginHooks;
import app.shared.core.ui.main.BaseMainActivity;
import app.shared.core.ui.main.MainTab;
import app.shared.core.ui.main.MainTabViewModel;
import app.shared.core.ui.privacy.PrivacyGate;
import app.shared.core.util.link.DeepLinkHandler;
import app.shared.core.util.navigation.GameNavigator;
import app.variant.core.ui.main.GuideVideoArgs;

import com.zalvovan.ant.R;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class AntMainActivity extends BaseMainActivity {
    @Override
    public void handleIntent(Intent intent) {
        // A null intent is ignored, so callers may pass getIntent() or an onNewIntent argument
        // without checking it.
        if (intent == null) {
            return;
        }
        // While the protocol is pending or the app is still launching, the intent is only stored
        // in pendingIntent, replacing any intent stored earlier, and no navigation happens.
        if (PrivacyGate.protocol.isPending() || PrivacyGate.launching) {
            this.pendingIntent = intent;
        } else if (intent.getBooleanExtra("KEY_ACTION_JUMP_TAB", false)) {
            MainTab defaultTab = MainTab.DEFAULT;
            // With no tab id extra, the HOME tab's item id is used; the full extras bundle goes
            // along to selectTab.
            int intExtra = intent.getIntExtra("KEY_BOTTOM_TAB_ITEM_ID", MainTab.HOME.itemId);
            MainTabViewModel mainTabViewModel = (MainTabViewModel) this.tabViewModel.getValue();
            Bundle extras = intent.getExtras();
            mainTabViewModel.selectTab(intExtra, extras);
            NavHostFragment fragment = getNavHostFragment();
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Object backStackEntry;
            try {
                // getBackStackEntry throws when the main destination is not on the back stack, so
                // the failure is caught and wrapped rather than allowed to crash the activity.
                backStackEntry = FragmentKt.findNavController(fragment).getBackStackEntry(R.id.main);
            } catch (Throwable th) {
                backStackEntry = ResultKt.createFailure(th);
            }
            // A failed lookup counts as the destination not being in the back stack
            if ((NavBackStackEntry) (backStackEntry instanceof Result.Failure ? null : backStackEntry) == null) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Main is absent, so it is pushed as a new destination.
                FragmentKt.findNavController(fragment).navigate(R.id.main, null, null);
            } else {
                // Main is already present, so everything above it is popped; false keeps main
                // itself on the stack.
                FragmentKt.findNavController(fragment).popBackStack(R.id.main, false);
            }
        } else if (intent.getBooleanExtra("KEY_ACTION_JUMP_LOGIN", false)) {
            // The login-jump flag opens the game detail screen for the package name extra, which
            // may be null.
            GameNavigator.navigateTo(GameNavigator.INSTANCE, getNavHostFragment(), R.id.gameDetail, intent.getStringExtra("KEY_GAME_PACKAGE_NAME"), null, 8);
        } else if (intent.getBooleanExtra("key_action_jump_guide_video", false)) {
            String stringExtra = intent.getStringExtra("key_guide_video_from");
            String stringExtra2 = intent.getStringExtra("key_game_package_name");
            NavHostFragment navHost = getNavHostFragment();
            // This throws if the "key_guide_video_from" extra is missing; the game package name,
            // by contrast, may be null and is passed on as it is.
            Intrinsics.checkNotNullExpressionValue(stringExtra, "from");
            Intrinsics.checkNotNullParameter(navHost, "fragment");
            Intrinsics.checkNotNullParameter(stringExtra, "from");
            NavController controller = FragmentKt.findNavController(navHost);
            GuideVideoArgs guideVideoArgs = new GuideVideoArgs(stringExtra, stringExtra2);
            Bundle bundle = new Bundle();
            bundle.putString("from", guideVideoArgs.from);
            bundle.putString("gamePackageName", guideVideoArgs.gamePackageName);
            // The bundle keys "from" and "gamePackageName" must match the argument names the guide
            // video destination reads.
            controller.navigate(R.id.guideVideoFragment, bundle);
        } else if (intent.getData() != null) {
            DeepLinkHandler.handle(this, getNavHostFragment(), intent.getData());
            // Clearing the data means that if this same intent object is handled again, the
            // deep-link branch no longer matches and the link is not opened twice.
            intent.setData(null);
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate so plugins receive an activity whose base setup has already
        // finished.
        PluginHooks.get().onMainActivity(this);
    }
}
