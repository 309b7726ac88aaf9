package com.meta.box.ui.accountsetting;

import com.meta.box.R;
import com.meta.box.data.model.AccountSettingActionItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;

import static com.meta.box.ui.AccountScreens.account;

/** From account settings the bound phone is changed to another by the code texted to the new one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangePhoneFromSettingsTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void boundPhoneIsChangedByTheCodeSentToTheNewOne() throws Exception {
        MineFragment mine = screens.startMine();
        screens.login(mine, "13500135000");
        screens.nav.popBackStack(R.id.main, false);
        screens.idle();
        screens.tap(mine.getBinding().rvList, AccountSettingActionItem.class);
        screens.click(((AccountSettingFragment) screens.current()).getBinding().vPhone);
        screens.confirm();

        BindPhoneFragment change = (BindPhoneFragment) screens.current();
        change.getBinding().inputPhone.setText("13400134000");
        screens.click(change.getBinding().tvGetCode);
        screens.until("code texted", () -> BackendApplication.backend.accounts.lastCode("13400134000") != null);
        change.getBinding().inputCode.setText(BackendApplication.backend.accounts.lastCode("13400134000"));
        screens.until("phone changed", () -> "13400134000".equals(account().phone));
    }
}
