package com.meta.box.ui.developer;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.account.storage.AppKvStore;
import app.dev.model.DevAction;
import app.start.BackendApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.box.BuildConfig;
import com.meta.box.R;
import com.meta.box.data.model.SettingItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.aboutus.AboutUsFragment;
import com.meta.box.ui.mine.MineFragment;
import com.meta.box.ui.mine.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static com.meta.box.ui.AccountScreens.koin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Eight taps on About us's logo open the developer page; behind its unlock (the stored developer switch,
 * set open here as an earlier unlock would have left it) its actions open the build-config page (a typed value is the
 * setting, until the built one is typed back), the toggle editor and
 * the demo page, whose player button opens the player with its video's url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeveloperPagesTest {
    private final AccountScreens screens = new AccountScreens();

    @Before
    public void developerSwitchOpen() {
        koin(AppKvStore.class).getBooleanStore().putBoolean("pandora_toggle_developer_enable", true);
    }

    @Test
    public void logoTapsOnAboutUsOpenTheDeveloperActionsAndTheirPages() throws Exception {
        MineFragment mine = screens.startMine();
        screens.tap(mine.getBinding().rvList, SettingItem.class);
        screens.click(((SettingFragment) screens.current()).getBinding().vAboutUs);
        AboutUsFragment about = (AboutUsFragment) screens.current();
        assertFalse(about.getBinding().tvDevModel.isShown());
        for (int i = 0; i < 8; i++) {
            about.getBinding().logo.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DeveloperFragment developer = (DeveloperFragment) screens.current();
        assertTrue(developer.getBinding().rvActionList.isShown());
        assertFalse(developer.getBinding().etDevLock.isShown());
        assertTrue("the player is reached from the Demo page, which gives it a url",
                ((BaseQuickAdapter<?, ?>) developer.getBinding().rvActionList.getAdapter()).getData().stream()
                        .noneMatch(action -> ((DevAction) action).navId == R.id.playerFragment));

        open(developer.getBinding().rvActionList, "dev配置");
        RecyclerView configRows = ((BuildConfigFragment) screens.current()).getBinding().rv;
        int baseUrl = ((BaseQuickAdapter<?, ?>) configRows.getAdapter()).getData().indexOf("BASE_URL");
        configRows.scrollToPosition(baseUrl);
        screens.idle();
        EditText baseUrlValue = configRows.findViewHolderForAdapterPosition(baseUrl).itemView.findViewById(R.id.etValue);
        baseUrlValue.setText("https://dev.apihost.example/");
        assertEquals("https://dev.apihost.example/", koin(AppKvStore.class).configKv.getString("BASE_URL", ""));
        baseUrlValue.setText(BuildConfig.BASE_URL);
        assertEquals("typed back, the built value is the setting again", BuildConfig.BASE_URL,
                koin(AppKvStore.class).configKv.getString("BASE_URL", ""));
        screens.nav.popBackStack();
        screens.idle();

        open(((DeveloperFragment) screens.current()).getBinding().rvActionList, "Pandora开关");
        DevPandoraToggleFragment toggles = (DevPandoraToggleFragment) screens.current();
        assertTrue(toggles.getBinding().swToggle.isChecked());
        screens.nav.popBackStack();
        screens.idle();

        open(((DeveloperFragment) screens.current()).getBinding().rvActionList, "Demo");
        screens.click(((DemoFragment) screens.current()).getBinding().btnBuildConfig);
        assertEquals(R.id.devBuildConfigFragment, screens.nav.getCurrentDestination().getId());
        screens.nav.popBackStack();
        screens.idle();
        screens.click(((DemoFragment) screens.current()).getBinding().btnPlayer);
        assertTrue(screens.current().requireArguments().getString("url").startsWith("https://"));
    }

    /** Taps the developer action of that name. */
    private void open(RecyclerView rows, String name) {
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; i < list.getData().size(); i++) {
            if (((DevAction) list.getData().get(i)).name.equals(name)) {
                list.getOnItemClickListener().onItemClick(list, rows, i);
                screens.idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
