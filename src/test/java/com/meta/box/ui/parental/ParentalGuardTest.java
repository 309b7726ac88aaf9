package com.meta.box.ui.parental;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meta.box.R;
import com.meta.box.function.pandora.LaterRemoteSwitches;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;
import com.meta.box.ui.youthslimit.YouthsLimitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account.storage.AppKvStore;
import app.account.storage.AppMetaStore;
import app.start.BackendApplication;
import app.start.MainStartTest;

import static org.junit.Assert.assertTrue;

/**
 * The youth-mode notice that the start shows (a control hit on key_lock_youths_limit, a later launch) leads to
 * the parental centre; a parent who logs in there turns the guard on with a password and off again only with the same
 * one. The centre sits behind PandoraToggle.parentalModel, which the tree fixes off: the test begins behind it, the
 * switch set on by the remote config that the app keeps from its last sync (LaterRemoteSwitches).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class, shadows = LaterRemoteSwitches.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ParentalGuardTest {
    private final AccountScreens screens = new AccountScreens();

    private void enter(String digits, boolean open) {
        ParentalModelPasswordFragment page = (ParentalModelPasswordFragment) screens.current();
        page.getBinding().passwordLayout.clear();
        ((TextView) page.getBinding().passwordLayout.findViewById(R.id.etPassword)).setText(digits);
        screens.click(open ? page.getBinding().btnOpen : page.getBinding().btnClose);
    }

    @Test
    public void guardOpensAndClosesWithItsPassword() throws Exception {
        BackendApplication.backend.control.putRule("key_lock_youths_limit", new JsonObject());
        AppMetaStore uses = new AppKvStore().getCrashStore();
        uses.appOpenTimes.setValue(uses, AppMetaStore.delegatedProperties[1], 3L);
        AccountScreens.lastSyncedSwitch("control_parental_model_game", "true");
        screens.activity = MainStartTest.startAndAgree().get();
        screens.nav = ((MainActivity) screens.activity).getNavController();
        screens.until("youth-mode notice", () -> screens.current().getChildFragmentManager()
                .findFragmentByTag(YouthsLimitDialog.Tag) != null);
        YouthsLimitDialog notice = (YouthsLimitDialog) screens.current().getChildFragmentManager()
                .findFragmentByTag(YouthsLimitDialog.Tag);
        screens.click(notice.getBinding().tvAdvice);
        screens.click(((ParentalModelFragment) screens.current()).getBinding().tvGoLogin);
        screens.loginByPhone("13500135000");
        screens.nav.popBackStack(R.id.parentalModelHome, false);
        screens.idle();

        screens.click(((ParentalModelFragment) screens.current()).getBinding().tvOpen);
        enter("2468", true);
        AppKvStore kv = AccountScreens.koin(AppKvStore.class);
        screens.until("guard on", () -> screens.current() instanceof ParentalModelGameSettingFragment);
        assertTrue(kv.parentalModelStore().isParentalModelOpen());

        screens.click(((ParentalModelGameSettingFragment) screens.current()).getBinding().tvClose);
        enter("1357", false);
        ParentalModelPasswordFragment close = (ParentalModelPasswordFragment) screens.current();
        screens.until("refused", () -> !close.getBinding().btnClose.isEnabled());
        assertTrue("a wrong password keeps the guard", kv.parentalModelStore().isParentalModelOpen());
        enter("2468", false);
        screens.until("guard off", () -> !kv.parentalModelStore().isParentalModelOpen());
    }
}
