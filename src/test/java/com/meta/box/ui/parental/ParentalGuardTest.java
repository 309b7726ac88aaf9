package com.meta.box.ui.parental;

import android.widget.TextView;

import com.meta.box.R;
import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.parental.ParentModelParams;
import com.meta.box.ui.AccountScreens;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Proxy;

import app.account.storage.AppKvStore;
import app.data.remote.MetaDataApiService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The parental guard turned on with a password and off again only with the same one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ParentalGuardTest {
    private final AccountScreens screens = new AccountScreens();
    private String guardPassword;

    @After
    public void tearDown() {
        screens.stop();
    }

    private void enter(String digits, boolean open) {
        ParentalModelPasswordFragment page = (ParentalModelPasswordFragment) screens.current();
        page.getBinding().passwordLayout.clear();
        ((TextView) page.getBinding().passwordLayout.findViewById(R.id.etPassword)).setText(digits);
        screens.click(open ? page.getBinding().btnOpen : page.getBinding().btnClose);
    }

    @Test
    public void guardOpensAndClosesWithItsPassword() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppKvStore kv = new AppKvStore();
        MetaDataApiService repository = (MetaDataApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MetaDataApiService.class}, (proxy, method, args) -> {
                    String password = ((ParentModelParams) args[0]).getPassword();
                    switch (method.getName()) {
                        case "verifyParentModelA":
                            guardPassword = password;
                            return DataResult.Companion.success(true, null);
                        case "verifyParentModelB":
                            return password.equals(guardPassword) ? DataResult.Companion.success(true, null)
                                    : DataResult.Companion.error("wrong password", null, null);
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        screens.single(AppKvStore.class, kv).single(MetaDataApiService.class, repository).start(R.id.parental_model_password);

        enter("2468", true);
        assertTrue(kv.parentalModelStore().isParentalModelOpen());
        assertTrue(screens.current() instanceof ParentalModelGameSettingFragment);

        screens.click(((ParentalModelGameSettingFragment) screens.current()).getBinding().tvClose);
        enter("1357", false);
        assertTrue("a wrong password keeps the guard", kv.parentalModelStore().isParentalModelOpen());
        enter("2468", false);
        assertFalse(kv.parentalModelStore().isParentalModelOpen());
        assertTrue(screens.current() instanceof ParentalModelGameSettingFragment);
    }
}
