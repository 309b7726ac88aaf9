package app.gametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meta.box.R;
import com.meta.box.data.model.event.GameStatusEvent;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;
import com.meta.verse.lib.MVConstant;
import com.meta.verse.lib.MetaVerseCore;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.ad.banner.event.GamePkgEvent;
import app.account.storage.AppKvStore;
import app.start.BackendApplication;
import app.start.GameProcessApplication;
import standin.backend.GameServer;
import xiaofei.library.hermes.eventbus.HermesEventBus;

/**
 * A MetaVerse game in the engine's game process, started as the engine starts it: once the engine is available the
 * start hooks the game's activity; the host hears its resume and pause, play time counts while it shows, and the
 * floating ball's leave action syncs that time with the player's session, opens the host's main screen and quits the
 * game; a quit in the game returns to the main screen too. One scenario: the engine is set up once a process, as the JVM
 * is here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameProcessApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameTimeCountTest {
    /** What the host process hears from the game over the cross-process bus. */
    public static final class HostEnd {
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onStatus(GameStatusEvent event) {
            heard.add(event.getStatus());
        }

        @Subscribe
        public void onResumedGame(GamePkgEvent event) {
            heard.add("pkg " + event.gamePkg);
        }
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static GameServer.Game enterGame() throws InterruptedException {
        await("the engine is available in the game process", () -> MetaVerseCore.get().available());
        GameServer.Game game = BackendApplication.backend.games.getGames().stream()
                .filter(g -> "METAVERSE".equals(g.resType)).findFirst().get();
        MetaVerseCore.bridge().startGame(String.valueOf(game.id), "{}");
        return game;
    }

    private static String nextStartedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void playTimeCountsWhileShownAndIsSyncedWhenTheBallLeavesTheGameAndAQuitInTheGameReturnsToMain() throws Exception {
        HostEnd host = new HostEnd();
        HermesEventBus.getDefault().register(host);
        // the session that the host's login stored (GameLoginRequestTest), which the game process reads
        AccountScreens.koin(AppKvStore.class).getResIdStore().setSessionId("host-session");
        GameServer.Game game = enterGame();
        Activity gameActivity = Robolectric.buildActivity(Activity.class).setup().get();
        MetaVerseCore.get().gameActivity(gameActivity, MVConstant.ON_RESUME);
        assertEquals(List.of("onResume", "pkg " + game.packageName), host.heard);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        View ball = ((ShadowWindowManagerImpl) Shadow.extract(gameActivity.getWindowManager())).getViews().stream()
                .filter(view -> gameActivity.getString(R.string.floating_ball).equals(String.valueOf(view.getContentDescription())))
                .findFirst().orElseThrow(() -> new AssertionError("the floating ball shows over the game"));
        ball.performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity());
        await("the play time reaches the back end", () -> BackendApplication.backend.games.getPlayTime().containsKey(String.valueOf(game.id)));
        assertEquals(Long.valueOf(25), BackendApplication.backend.games.getPlayTime().get(String.valueOf(game.id)));
        assertTrue("the sync carries the session", BackendApplication.backend.paths().stream()
                .anyMatch(path -> path.startsWith("/player/v1/playtime/sync") && path.contains("sessionId=host-session")));
        MetaVerseCore.get().gameActivity(gameActivity, MVConstant.ON_PAUSE);
        assertEquals("onPause", host.heard.get(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the game is quit a second later", "", MetaVerseCore.bridge().currentGameId());

        enterGame();
        MetaVerseCore.bridge().playerQuits();
        assertEquals(MainActivity.class.getName(), nextStartedActivity());
        assertEquals("", MetaVerseCore.bridge().currentGameId());
    }
}
