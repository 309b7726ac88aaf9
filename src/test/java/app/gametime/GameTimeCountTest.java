package app.gametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.meta.box.function.virtualcore.lifecycle.GameTimeLifecycle;
import com.meta.verse.lib.MetaVerseCore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Collections;

import app.metaverse.bridge.GameProcessInfo;
import kotlin.Unit;

/**
 * The play time of a MetaVerse game, as the game process counts it: the loop adds the time while the game shows,
 * a pause stops it, and leaving from the floating ball adds it to the time kept for the game.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameTimeCountTest {

    @Test
    public void playTimeIsCountedWhileShownAndKeptWhenTheGameIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MetaVerseCore.get().initialize(app, Collections.emptyMap());
        MetaVerseCore.bridge().startGame("1004", "{}");
        GameTimeLifecycle lifecycle = new GameTimeLifecycle(app);
        lifecycle.setInterceptor(new GameProcessInfo(app));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        lifecycle.onActivityResumed(game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(20_000L, lifecycle.getPlayTime());
        lifecycle.onActivityPaused(game);
        assertEquals(25_000L, lifecycle.getPlayTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(25_000L, lifecycle.getPlayTime());

        boolean[] finished = new boolean[1];
        lifecycle.dealMWPlayGameTime(() -> {
            finished[0] = true;
            return Unit.INSTANCE;
        });
        assertTrue(finished[0]);
        assertEquals(0L, lifecycle.getPlayTime());
        assertEquals(25_000L, MMKV.mmkvWithID(GameTimeLifecycle.KV_GAME_TIME, 2).getLong("1004", 0L));
    }
}
