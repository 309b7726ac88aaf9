package app.start;

import com.meta.box.data.model.UpdateActionItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The app's own update, with none published (the stand-in's default): the Mine tab's check ends quietly and its
 * update row says the app is the newest (a published update: AppSelfUpdateDownloadTest, AppSelfUpdateTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoAppUpdateTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void theCheckEndsQuietlyAndTheUpdateRowSaysTheAppIsNewest() throws Exception {
        // what ends the app on a device: an exception that no code of the app catches
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> uncaught.add(thrown));
        MineFragment mine = screens.startMine();
        screens.until("update checked", () -> BackendApplication.backend.paths().contains("/version/v1/record/get"));
        screens.tap(mine.getBinding().rvList, UpdateActionItem.class);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), uncaught);
    }
}
