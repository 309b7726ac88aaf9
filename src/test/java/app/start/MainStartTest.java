package app.start;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.main.nav.MainBottomNavItem;
import app.protocol.ProtocolDialogHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.box.ui.protocol.ProtocolDialogFragment;
import com.meta.box.ui.protocol.ProtocolPermissionDialogFragment;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start with consent given: the launcher passes the splash to the main screen and its tabs; a tab jump waits for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.meta.box.app.MetaApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainStartTest {

    /** Starts MainActivity as Android does, consent already stored, and runs the start-up until it settles. */
    public static MainActivity start(Intent intent) throws InterruptedException {
        return startController(intent).get();
    }

    public static ActivityController<MainActivity> startController(Intent intent) throws InterruptedException {
        ProtocolDialogHelper.INSTANCE.getRepository().getAppPrefStore().setProtocolAgreed();
        return settle(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /** A first run: MainActivity with no consent stored; agree on the splash's consent dialog, decline both permissions. */
    public static ActivityController<MainActivity> startAndAgree() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = settle(Robolectric.buildActivity(MainActivity.class, intent).setup());
        Fragment splash = controller.get().getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        click(splash, ProtocolDialogFragment.class, R.id.tvAgree);
        click(splash, ProtocolPermissionDialogFragment.class, R.id.tvPhoneStateDisAgree);
        click(splash, ProtocolPermissionDialogFragment.class, R.id.tvLocationDisAgree);
        return settle(controller);
    }

    private static void click(Fragment host, Class<? extends DialogFragment> type, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewById(id).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the start-up's background work run until they settle; returns [value]. */
    public static <T> T settle(T value) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return value;
    }

    private static BottomNavigationView tabs(MainActivity activity) {
        return activity.findViewById(R.id.bottom_navigation);
    }

    @Test
    public void launcherIntentEndsOnTheMainScreenWithItsTabs() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = start(launcher);
        assertEquals(R.id.main, activity.getNavController().getCurrentDestination().getId());
        assertTrue(tabs(activity).getMenu().size() > 0);
        assertEquals(MainBottomNavItem.home.itemId, tabs(activity).getSelectedItemId());
    }

    @Test
    public void homeTabJumpWaitsForTheSplashThenSelectsTheTab() throws Exception {
        Intent jump = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_JUMP_ACTION, MainActivity.JUMP_HOME_TAB)
                .putExtra(MainActivity.KEY_BOTTOM_TAB_ITEM_ID, MainBottomNavItem.mine.itemId);
        MainActivity activity = start(jump);
        assertEquals(R.id.main, activity.getNavController().getCurrentDestination().getId());
        assertEquals(MainBottomNavItem.mine.itemId, tabs(activity).getSelectedItemId());
        Fragment main = activity.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment mineTab = main.getChildFragmentManager().findFragmentByTag("main_tab_" + MainBottomNavItem.mine.itemId);
        assertTrue(mineTab != null && mineTab.isVisible());
    }
}
