package com.meta.box.ui.youthslimit;

import android.widget.TextView;

import com.meta.box.R;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.view.PasswordLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Proxy;

import app.account.storage.AppKvStore;
import app.data.remote.MetaDataApiService;
import app.interactor.ControllerConfigStore;
import app.interactor.YouthLimitManager;

import com.tencent.mmkv.MMKV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Youth mode switched on and off from its toggle screen through the password screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YouthModeTest {
    private final AccountScreens screens = new AccountScreens();
    private AppKvStore kv;
    private YouthLimitManager manager;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        kv = new AppKvStore();
        MetaDataApiService unused = (MetaDataApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MetaDataApiService.class}, (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                });
        manager = new YouthLimitManager(kv, new ControllerConfigStore(unused));
        screens.single(AppKvStore.class, kv).single(YouthLimitManager.class, manager).start(R.id.youths_toggle_fragment);
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    private YouthsPasswordFragment enter(String digits) {
        YouthsPasswordFragment page = (YouthsPasswordFragment) screens.current();
        PasswordLayout layout = page.getBinding().passwordLayout;
        layout.clear();
        ((TextView) layout.findViewById(R.id.etPassword)).setText(digits);
        screens.click(page.getBinding().tvSubmit);
        return page;
    }

    @Test
    public void passwordOpensAndClosesTheLimit() {
        ToggleYouthsLimitFragment toggle = (ToggleYouthsLimitFragment) screens.current();
        screens.click(toggle.getBinding().tvToggleYouthsLimit);
        assertEquals("0", ((YouthsPasswordFragment) screens.current()).getState());

        enter("1234");
        enter("4321");
        assertEquals("a different confirmation keeps the page", "1", ((YouthsPasswordFragment) screens.current()).getState());
        assertFalse(kv.getFileStore().isLimitOpened());
        enter("1234");

        assertTrue(screens.current() instanceof ToggleYouthsLimitFragment);
        assertTrue(kv.getFileStore().isLimitOpened());
        assertEquals(Boolean.TRUE, manager.youthLimitStatus.getValue());

        toggle = (ToggleYouthsLimitFragment) screens.current();
        screens.click(toggle.getBinding().tvToggleYouthsLimit);
        assertEquals("2", ((YouthsPasswordFragment) screens.current()).getState());
        enter("9999");
        assertTrue("a wrong password keeps the limit", kv.getFileStore().isLimitOpened());
        enter("1234");
        assertFalse(kv.getFileStore().isLimitOpened());
        assertTrue(screens.current() instanceof ToggleYouthsLimitFragment);
    }
}
