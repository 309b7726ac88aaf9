package com.meta.box.ui.logoff;

import com.meta.box.R;
import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.accountsetting.AccountSettingFragment;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;
import standin.backend.AccountServer;

import static com.meta.box.ui.AccountScreens.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Log off from account settings: agreement (ticked first), the texted code, confirmation, then the cooling-off
 * countdown, which the player cancels; settings then show no countdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogoffFromSettingsTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void logOffRunsFromAgreementThroughTheCodeToTheCountdown() throws Exception {
        String phone = "13700137000";
        AccountServer accounts = BackendApplication.backend.accounts;
        MineFragment mine = screens.startMine();
        screens.login(mine, phone);
        screens.nav.popBackStack(R.id.main, false);
        screens.idle();
        screens.tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        AccountSettingFragment settings = (AccountSettingFragment) screens.current();
        screens.until("logoff status", () -> settings.getLogoffLeftTime() == 0L);
        screens.click(settings.getBinding().vLogoff);
        LogoffAgreementFragment agreement = (LogoffAgreementFragment) screens.current();
        assertFalse("the agreement is not yet ticked", agreement.getBinding().tvLogoffAgreementAgree.isEnabled());
        agreement.getBinding().cbLogoffAgreementAgree.setChecked(true);
        screens.click(agreement.getBinding().tvLogoffAgreementAgree);
        screens.confirm();

        LogoffPhoneCodeFragment code = (LogoffPhoneCodeFragment) screens.current();
        int texts = accounts.texts().size();
        screens.click(code.getBinding().tvLogoffPhoneCodeObtain);
        screens.until("code texted", () -> accounts.texts().size() > texts);
        code.getBinding().etLogoffPhoneCodeCode.setText(accounts.lastCode(phone));
        screens.click(code.getBinding().tvLogoffPhoneCodeConfirm);
        screens.confirm();
        screens.until("applied", () -> account().logoffAt > 0);
        screens.confirm();
        screens.until("countdown", () -> screens.current() instanceof LogoffTimeCountFragment);

        screens.click(((LogoffTimeCountFragment) screens.current()).getBinding().tvLogoffTimeCountCancel);
        screens.until("cancelled", () -> account().logoffAt == 0 && screens.current() instanceof AccountSettingFragment);
        assertEquals("no countdown left in settings", 0L, ((AccountSettingFragment) screens.current()).getLogoffLeftTime());
    }
}
