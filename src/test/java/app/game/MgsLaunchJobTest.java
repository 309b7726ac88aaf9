package app.game;

import android.view.View;

import app.account.storage.AppKvStore;
import app.mgs.repository.MgsCacheStore;
import app.start.BackendApplication;
import com.meta.box.ui.main.MainActivity;
import com.meta.verse.lib.MetaVerseCore;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static org.junit.Assert.assertEquals;

/**
 * From the main screen: the start button of the multiplayer game 派对星球 (MetaVerse game 1004, an MGS game by
 * its gameFlag) runs the play-game interception, which keeps the game's MGS config by its package and the maps of its
 * package by id and id by package for the game's process, and the engine starts the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MgsLaunchJobTest {

    @Test
    public void detailStartOfTheMultiplayerGameKeepsItsMgsConfigAndMapsAndStartsIt() throws Exception {
        MainActivity activity = GameScreens.start();
        GameServer.Game game = BackendApplication.backend.games.game(1004);
        View detail = GameScreens.openDetail(activity, game);

        await("the engine is available", () -> MetaVerseCore.get().available());
        detail.findViewById(R.id.dpn_game_detail_start_game).performClick();
        await("the engine starts the game", () -> MetaVerseCore.bridge().getStartedGames().contains("1004"));
        assertEquals("{\"com.standin.game.party\":{\"gameId\":\"1004\"}}", new AppKvStore().getMgsConfigStore().mmkv.getString("key_mgs_game_config", ""));
        MgsCacheStore store = new MgsCacheStore();
        assertEquals("{\"1004\":\"com.standin.game.party\"}", store.kv.getString("key_mgs_packagename_by_game_id", ""));
        assertEquals("{\"com.standin.game.party\":\"1004\"}", store.kv.getString("key_mgs_game_id_by_packagename", ""));
        assertEquals("the game runs under its package", game.packageName, MetaVerseCore.bridge().currentGamePkg());
    }
}
