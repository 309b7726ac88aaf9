package com.meta.box.ui.youthslimit;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meta.box.R;
import com.meta.box.data.model.youths.YouthsResult;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.account.storage.AppKvStore;
import app.account.storage.YouthsLimitStore;
import app.main.nav.MainBottomNavItem;
import app.start.BackendApplication;
import app.start.MainStartTest;

import static org.junit.Assert.assertEquals;

/**
 * A launch with youth mode on (switched on in an earlier run) opens on the youth home, which lists the games
 * the back end offers in youth mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouthsHomeTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void youthHomeShowsTheYouthGames() throws Exception {
        YouthsLimitStore youth = AccountScreens.koin(AppKvStore.class).getYouthsLimitStore();
        youth.mmkv.putBoolean(youth.limitOpenedKey, true);
        screens.activity = MainStartTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        int youthsHome = MainBottomNavItem.youthsHome.itemId;
        assertEquals(youthsHome, ((BottomNavigationView) screens.activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        YouthsHomeFragment home = (YouthsHomeFragment) screens.current().getChildFragmentManager()
                .findFragmentByTag("main_tab_" + youthsHome);
        YouthsHomeAdapter games = (YouthsHomeAdapter) home.getBinding().rv.getAdapter();
        screens.until("youth games", () -> !games.getData().isEmpty());
        List<String> youthGames = BackendApplication.backend.games.getGames().stream()
                .filter(game -> Arrays.asList(game.tags).contains("休闲")).map(game -> game.name).collect(Collectors.toList());
        assertEquals(youthGames, games.getData().stream().map(YouthsResult.Data::getDisplayName).collect(Collectors.toList()));
    }
}
