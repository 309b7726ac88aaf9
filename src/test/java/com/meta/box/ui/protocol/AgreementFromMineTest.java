package com.meta.box.ui.protocol;

import com.meta.box.R;
import com.meta.box.data.model.UserAgreement;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.interactor.H5PageConfigManager;
import app.start.BackendApplication;

import static com.meta.box.ui.AccountScreens.koin;
import static org.junit.Assert.assertEquals;

/** The Mine tab's agreements row lists the agreements; each opens its page from the H5 page config in the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AgreementFromMineTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void agreementRowOpensTheUserAgreementPage() throws Exception {
        MineFragment mine = screens.startMine();
        screens.tap(mine.getBinding().rvList, UserAgreement.class);
        screens.click(((UserAgreementFragment) screens.current()).getBinding().vUserAgreement);
        assertEquals(R.id.web, screens.nav.getCurrentDestination().getId());
        assertEquals(koin(H5PageConfigManager.class).getPageUrl(22L),
                screens.nav.getCurrentBackStackEntry().getArguments().getString("url"));
    }
}
