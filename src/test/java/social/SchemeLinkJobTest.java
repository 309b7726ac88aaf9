package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;

import app.main.nav.MainBottomNavItem;
import app.mgs.command.MgsInteractor;
import app.start.BackendApplication;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.view.floatnotice.FloatNoticeView;
import com.meta.verse.lib.MetaVerseCore;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The metaapp:// links: each path of SchemeJumpUtil, delivered as Android delivers a link - through the
 * manifest's intent filter to MainActivity, the first one starting it, the later ones reaching the running (singleTask)
 * activity - opens its screen once the splash has passed; links to the main screen, and links it can't follow, land
 * on its home tab. A room share's link shows its notice: its close key only closes it, its join key launches
 * the game (a MetaVerse one) with the room kept for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchemeLinkJobTest {
    private ActivityController<MainActivity> main;

    private NavController nav() {
        return main.get().getNavController();
    }

    /** Delivers metaapp://233xyx + link and waits for the screen whose destination id is given. */
    private Bundle open(String link, int destination) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("metaapp://233xyx" + link));
        if (main == null) {
            main = Screens.start(intent);
        } else {
            nav().popBackStack(R.id.main, false);
            main.newIntent(intent);
        }
        Screens.until(link, () -> nav().getCurrentDestination() != null && nav().getCurrentDestination().getId() == destination);
        return nav().getCurrentBackStackEntry().getArguments();
    }

    /** Delivers a link to the main screen, shown on its mine tab, and the jump it asks for; it lands on the home tab. */
    private void openHome(String link) throws Exception {
        if (main == null) {
            main = Screens.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        }
        Screens.until("the main screen", () -> nav().getCurrentDestination() != null && nav().getCurrentDestination().getId() == R.id.main);
        BottomNavigationView tabs = main.get().findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(MainBottomNavItem.mine.itemId);
        Screens.until("the mine tab", () -> tabs.getSelectedItemId() == MainBottomNavItem.mine.itemId);
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("metaapp://233xyx" + link)));
        Intent jump = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(link + " asks for the main screen", jump);
        assertEquals(MainActivity.class.getName(), jump.getComponent().getClassName());
        main.newIntent(jump);
        Screens.until(link + " on the home tab", () -> tabs.getSelectedItemId() == MainBottomNavItem.home.itemId);
    }

    @Test
    public void eachPathOpensItsScreen() throws Exception {
        String page = BackendApplication.backend.baseUrl + "home/page";
        assertEquals("u-bob", open("/chat/conversation?targetId=u-bob&name=Bob", R.id.conversation_fragment).getString("otherUid"));
        assertEquals(page, open("/web/web?url=" + Uri.encode(page), R.id.web).getString("url"));
        assertEquals(1002L, open("/web/web?url=" + Uri.encode("metaapp://233xyx/detail/game?key_game_id=1002"), R.id.gameDetail).getLong("gId"));
        assertEquals(1001L, open("/detail/game?key_game_id=1001", R.id.gameDetail).getLong("gId"));
        assertEquals(1004L, open("/opengame/game?info=" + Uri.encode("{\"gameId\":\"1004\"}"), R.id.gameDetail).getLong("gId"));

        BackendApplication.backend.social.putUser("u-alice", "Alice", null, "10001");
        String share = "{\"gameId\":\"1004\",\"packageName\":\"com.standin.game.party\",\"roomIdFromCp\":\"r1\",\"roomShowNum\":\"8\"}";
        Request create = new Request.Builder().url(BackendApplication.backend.baseUrl + "mgs/share/information/create").header("uuid", "u-alice")
                .post(RequestBody.create(share, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(create).execute()) {
            assertEquals(200, response.code());
        }
        Request room = new Request.Builder().url(BackendApplication.backend.baseUrl + "mgs/room/join").header("uuid", "u-alice")
                .post(RequestBody.create("{\"gameId\":\"1004\",\"roomIdFromCp\":\"r1\",\"roomLimit\":4}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(room).execute()) {
            assertEquals(200, response.code());
        }
        open("/mgs/game/share?share_id=share_1", R.id.main);
        TextView from = Screens.find(notice(), TextView.class);
        assertEquals("Alice", from.getText().toString());
        noticeKey("×").performClick();
        assertNull("the close key only closes the notice", Screens.find(main.get().getWindow().getDecorView(), FloatNoticeView.class));
        open("/mgs/game/share?share_id=share_1", R.id.main);
        noticeKey(main.get().getString(R.string.floatnotice_mgs_invite_agree_txt)).performClick();
        Screens.until("the game started in the engine", () -> MetaVerseCore.bridge().getStartedGames().contains("1004"));
        MgsRoomCacheInfo joining = MgsInteractor.INSTANCE.getMgsRepository().store.getSavedRoomInfo("com.standin.game.party");
        assertEquals("r1", joining.getRoomInfo().getRoomIdFromCp());
        assertEquals("source_game_invite_dialog", joining.getSource());
    }

    private FloatNoticeView notice() throws InterruptedException {
        Screens.until("the share's notice", () -> Screens.find(main.get().getWindow().getDecorView(), FloatNoticeView.class) != null);
        return Screens.find(main.get().getWindow().getDecorView(), FloatNoticeView.class);
    }

    /** The key of the notice that shows that text. */
    private TextView noticeKey(String text) throws InterruptedException {
        ViewGroup row = (ViewGroup) notice().getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView && text.contentEquals(((TextView) row.getChildAt(i)).getText())) {
                return (TextView) row.getChildAt(i);
            }
        }
        throw new AssertionError("no key " + text);
    }

    @Test
    public void mainLinksAndLinksItCannotFollowLandOnTheHomeTab() throws Exception {
        openHome("/main/rank");
        openHome("/main/main?super_game_id=1005");
        openHome("/home/recommend");
        openHome("/detail/game?key_game_id=abc");
        openHome("/opengame/game?info=" + Uri.encode("{\"gameId\":null}"));
        openHome("/mgs/game/share");
        openHome("/nowhere");
    }
}
