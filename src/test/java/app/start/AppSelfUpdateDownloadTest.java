package app.start;

import app.download.ApkPaths;
import com.meta.box.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.nio.file.Files;

import standin.backend.GameServer;

import static org.junit.Assert.assertArrayEquals;

/**
 * The app's own update: opening the Mine tab checks for it and downloads its APK (the next launch offers it:
 * AppSelfUpdateTest; a test class a launch, as the app's singles live as long as the test process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppSelfUpdateDownloadTest {
    private final AccountScreens screens = new AccountScreens();

    @Test
    public void mineTabDownloadsThePublishedUpdate() throws Exception {
        GameServer.Game release = AppSelfUpdateTest.published();
        screens.startMine();
        screens.until("update downloaded", () -> ApkPaths.updateApkFile.length() == release.apk().length);
        assertArrayEquals(release.apk(), Files.readAllBytes(ApkPaths.updateApkFile.toPath()));
    }
}
