package app.game;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.start.BackendApplication;
import com.meta.box.ui.detail.GameDetailFragment;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.search.SearchFragment;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.backend.GameServer;

import static app.game.GameScreens.await;
import static app.game.GameScreens.homeTab;
import static app.game.GameScreens.row;
import static app.game.GameScreens.screen;

/** From the home tab's search box: the back-end's search finds the game by its name and its row opens the detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchGameTest {

    @Test
    public void searchFromTheHomeTabFindsTheGame() throws Exception {
        MainActivity activity = GameScreens.start();
        GameServer.Game game = GameScreens.firstGame();
        homeTab(activity).requireView().findViewById(R.id.tv_home_search).performClick();
        await("the search opens", () -> screen(activity) instanceof SearchFragment);
        View search = screen(activity).requireView();
        ((EditText) search.findViewById(R.id.et_search_query)).setText(game.name);
        search.findViewById(R.id.tv_search_submit).performClick();
        await("the result page opens", () -> screen(activity).getChildFragmentManager()
                .findFragmentByTag(SearchFragment.TAG_SEARCH_RESULT) != null);
        RecyclerView list = screen(activity).getChildFragmentManager().findFragmentByTag(SearchFragment.TAG_SEARCH_RESULT)
                .requireView().findViewById(R.id.result_listview);
        row(list, game.name).performClick();
        await("the result opens the game's detail", () -> screen(activity) instanceof GameDetailFragment);
    }
}
