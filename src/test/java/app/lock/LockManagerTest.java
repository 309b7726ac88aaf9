package app.lock;

import android.content.Intent;

import com.meta.box.function.lock.LockType;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.start.BackendApplication;
import okhttp3.OkHttpClient;
import app.start.MainStartTest;

import static org.junit.Assert.assertTrue;

/**
 * The remote app lock as the started app asks it (the splash of each launch, while no unlocked verdict is kept, against
 * the back end's lock/v1/common/query): the verdict is kept, and a launch whose check fails keeps the last good one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockManagerTest {
    private final AccountScreens screens = new AccountScreens();

    private void launchUntil(LockType verdict) throws InterruptedException {
        screens.activity = MainStartTest.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        screens.until("lock verdict " + verdict, () -> LockManager.getLockService().getLockInfo().getType() == verdict);
    }

    @Test
    public void verdictReachesTheSplashAndOnlyGoodOnesAreKept() throws Exception {
        BackendApplication.backend.accountExtras.setLock(LockProvider.LOCK_KEY, true);
        launchUntil(LockType.LOCK);
        assertTrue(LockManager.isLocked());

        // the back end goes away: its server stops and the app's kept connections to it are dropped
        BackendApplication.backend.close();
        AccountScreens.koin(OkHttpClient.class).connectionPool().evictAll();
        launchUntil(LockType.ERROR);
        assertTrue("a failed check keeps the last verdict", LockManager.isLocked());
    }
}
