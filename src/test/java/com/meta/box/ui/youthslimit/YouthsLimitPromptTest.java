package com.meta.box.ui.youthslimit;

import com.google.gson.JsonObject;
import com.meta.box.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account.storage.AppKvStore;
import app.account.storage.AppMetaStore;
import app.start.BackendApplication;
import app.start.MainStartTest;

/**
 * The start-up's controller config (controllerTask against the back end's control keys) hits
 * key_lock_youths_limit for this player, so on a later launch the main screen shows the youth-mode notice; its "enter"
 * button opens the youth-mode switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouthsLimitPromptTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void controlHitShowsTheNoticeThatLeadsToYouthMode() throws Exception {
        BackendApplication.backend.control.putRule("key_lock_youths_limit", new JsonObject());
        AppMetaStore uses = new AppKvStore().getCrashStore();
        uses.appOpenTimes.setValue(uses, AppMetaStore.delegatedProperties[1], 3L);
        screens.activity = MainStartTest.startAndAgree().get();
        screens.until("youth-mode notice", () -> screens.current().getChildFragmentManager()
                .findFragmentByTag(YouthsLimitDialog.Tag) != null);
        YouthsLimitDialog notice = (YouthsLimitDialog) screens.current().getChildFragmentManager()
                .findFragmentByTag(YouthsLimitDialog.Tag);
        screens.click(notice.getBinding().tvEnter);
        screens.until("youth-mode switch", () -> screens.current() instanceof ToggleYouthsLimitFragment);
    }
}
