package com.meta.box.ui.aboutus;

import com.meta.box.BuildConfig;
import com.meta.box.data.model.SettingItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;
import com.meta.box.ui.mine.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;

import static com.meta.box.ui.AccountScreens.user;
import static org.junit.Assert.assertTrue;

/** Settings from the Mine tab open about us, which shows the version and, on a long press, the current user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutUsFromSettingsTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void settingsOpenAboutUsWithTheVersionAndTheCurrentUser() throws Exception {
        MineFragment mine = screens.startMine();
        screens.tap(mine.getBinding().rvList, SettingItem.class);
        screens.click(((SettingFragment) screens.current()).getBinding().vAboutUs);
        AboutUsFragment about = (AboutUsFragment) screens.current();
        assertTrue(about.getBinding().tvVersion.getText().toString().contains(BuildConfig.META_VERSION_NAME));
        about.getBinding().tvVersion.performLongClick();
        assertTrue(about.getBinding().tvDebugNotice.getText().toString().contains(user().getUuid()));
    }
}
