package app.lock;

import android.os.Looper;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.LockConfig;
import com.meta.box.function.lock.LockType;
import com.meta.box.ui.AccountScreens;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicReference;

import app.data.remote.MetaDataApiService;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remote app lock as the splash asks it: the verdict reaches the caller and a cold start keeps the last good one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockManagerTest {
    private final AccountScreens screens = new AccountScreens();
    private final Deque<DataResult<LockConfig>> answers = new ArrayDeque<>();

    @After
    public void tearDown() {
        screens.stop();
    }

    private String ask() throws InterruptedException {
        AtomicReference<String> verdict = new AtomicReference<>();
        LockManager.INSTANCE.setLockCallback((locked, type) -> {
            verdict.set(locked + " " + type);
            return Unit.INSTANCE;
        });
        LockManager.INSTANCE.requestLock(null, false, 5000);
        for (int i = 0; i < 100 && verdict.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return verdict.get();
    }

    @Test
    public void verdictReachesTheSplashAndOnlyGoodOnesAreKept() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MetaDataApiService repository = (MetaDataApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MetaDataApiService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getLockConfig")) {
                        return answers.poll();
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        screens.single(MetaDataApiService.class, repository);
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
        org.koin.core.context.GlobalContext.INSTANCE.startKoin(org.koin.core.KoinApplication.Companion.init().modules(screens.module));
        assertFalse(LockManager.isLocked());

        answers.add(DataResult.Companion.success(new LockConfig("app_lock", true, ""), null));
        assertEquals("true LOCK", ask());
        assertTrue(LockManager.isLocked());

        answers.add(DataResult.Companion.error("offline", null, null));
        assertEquals("false ERROR", ask());
        assertTrue("a failed check keeps the last verdict", LockManager.isLocked());
        assertEquals(LockType.ERROR, LockManager.getLockService().getLockInfo().getType());

        answers.add(DataResult.Companion.success(new LockConfig("app_lock", false, ""), null));
        assertEquals("false UNLOCK", ask());
        assertFalse(LockManager.isLocked());
    }
}
