package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;

import app.account.storage.AppKvStore;
import app.di.DatabaseModule;
import app.main.nav.MainBottomNavItem;

import com.meta.box.ui.main.MainActivity;
import com.tencent.mmkv.MMKV;
import com.zalvovan.ant.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SchemeJumpUtilTest {

    /** Records where the links navigate, in place of the fragment and dialog navigators. */
    @Navigator.Name("recording")
    static final class RecordingNavigator extends Navigator<NavDestination> {
        final List<Object[]> navigated = new ArrayList<>();

        @NonNull
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull NavDestination destination, @Nullable Bundle args, @Nullable NavOptions navOptions, @Nullable Extras extras) {
            navigated.add(new Object[]{destination.getId(), args});
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }
    }

    public static final class PageFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private FragmentActivity activity;
    private Fragment fragment;
    private final RecordingNavigator navigator = new RecordingNavigator();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DefaultContextExtKt.startKoin(app -> {
            app.modules(DatabaseModule.module);
            return Unit.INSTANCE;
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NavController controller = new NavController(activity);
        controller.getNavigatorProvider().addNavigator("fragment", navigator);
        controller.getNavigatorProvider().addNavigator("dialog", navigator);
        controller.setGraph(R.xml.root);
        Navigation.setViewNavController(fragment.requireView(), controller);
        navigator.navigated.clear();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private void open(String link) {
        SchemeJumpUtil.INSTANCE.parseUriAndJump(activity, fragment, Uri.parse(link));
    }

    private void assertBackToHomeTab() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("KEY_JUMP_ACTION", 0));
        assertEquals(MainBottomNavItem.home.itemId, started.getIntExtra("KEY_BOTTOM_TAB_ITEM_ID", 0));
    }

    @Test
    public void chatLinkOpensTheConversationWithItsPeer() {
        open("metaapp://233xyx/chat/conversation?targetId=u-bob&name=Bob");
        assertEquals(1, navigator.navigated.size());
        assertEquals(R.id.conversation_fragment, navigator.navigated.get(0)[0]);
        Bundle args = (Bundle) navigator.navigated.get(0)[1];
        assertEquals("u-bob", args.getString("otherUid"));
        assertEquals("Bob", args.getString("title"));
        assertNull("the page itself stays", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webLinkOpensTheWebPageAndAnAppLinkInsideItIsFollowed() {
        open("metaapp://233xyx/web/web?url=https://page.example/a#top");
        assertEquals(R.id.web, navigator.navigated.get(0)[0]);
        assertEquals("https://page.example/a#top", ((Bundle) navigator.navigated.get(0)[1]).getString("url"));

        open("metaapp://233xyx/web/web?url=metaapp://233xyx/main/rank");
        assertEquals("an app link is routed, not loaded as a page", 1, navigator.navigated.size());
        assertBackToHomeTab();
    }

    @Test
    public void detailAndShareLinksWithoutTheirIdsAndUnknownPathsGoHome() {
        open("metaapp://233xyx/detail/game?key_game_id=abc");
        assertBackToHomeTab();
        open("metaapp://233xyx/mgs/game/share");
        assertBackToHomeTab();
        open("metaapp://233xyx/no/such/page");
        assertBackToHomeTab();
        assertEquals(0, navigator.navigated.size());
    }

    @Test
    public void superGameLinkKeepsTheGameIdAndGoesHome() {
        open("metaapp://233xyx/main/main?super_game_id=42");
        AppKvStore store = GlobalContext.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppKvStore.class), null, null);
        assertEquals(42L, store.getCrashStore().getMmkv().getLong("key_deep_link_super_game_id", 0L));
        assertBackToHomeTab();
    }
}
