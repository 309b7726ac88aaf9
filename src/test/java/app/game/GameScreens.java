package app.game;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;
import app.start.MainStartTest;
import com.meta.box.ui.detail.GameDetailFragment;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.GameServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games' screens as a person reaches them from the main screen, for tests on BackendApplication. One scenario a
 * test class: the app keeps the back-end's domains it settled on (MMKV lives on in the JVM), and each start brings a
 * back-end on a new port.
 */
public final class GameScreens {
    private GameScreens() {
    }

    static MainActivity start() throws InterruptedException {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        return MainStartTest.start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
    }

    /** The first game of the back-end's catalogue, the first of the home feed. */
    static GameServer.Game firstGame() {
        return BackendApplication.backend.games.getGames().get(0);
    }

    /** Runs the main looper, its clock and the app's threads until the condition holds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The game's detail page, opened from its row of the home feed, once it shows the game; its view. */
    public static View openDetail(MainActivity activity, GameServer.Game game) throws InterruptedException {
        row(homeTab(activity).requireView().findViewById(R.id.rv_home_games), game.name).performClick();
        await("the detail page opens", () -> screen(activity) instanceof GameDetailFragment);
        View detail = screen(activity).requireView();
        await("the detail shows the game", () -> shows(detail.findViewById(R.id.ftv_game_detail_desc), game.intro));
        return detail;
    }

    /** The destination on screen. */
    public static Fragment screen(MainActivity activity) {
        return activity.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static Fragment homeTab(MainActivity activity) {
        return screen(activity).getChildFragmentManager().findFragmentByTag("main_tab_" + MainBottomNavItem.home.itemId);
    }

    /** The list's row that shows the text, once the list shows it. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        View[] row = new View[1];
        await("a row shows " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
