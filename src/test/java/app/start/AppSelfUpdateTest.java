package app.start;

import android.content.Intent;

import app.download.ApkPaths;
import com.meta.box.data.model.UpdateActionItem;
import com.meta.box.ui.AccountScreens;
import com.meta.box.ui.home.UpdateDialogFragment;
import com.meta.box.ui.mine.MineFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvovan.ant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import standin.backend.GameServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own update: a later launch, its APK downloaded by an earlier run (AppSelfUpdateDownloadTest),
 * offers it on the Mine tab's update row, whose dialog installs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppSelfUpdateTest {
    private final AccountScreens screens = new AccountScreens();

    /** Publishes the catalogue's first game's APK as the app's update. */
    static GameServer.Game published() throws Exception {
        GameServer.Game release = BackendApplication.backend.games.getGames().get(0);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(release.apk())));
        BackendApplication.backend.accountExtras.setUpdateRecord("9.9.9",
                BackendApplication.backend.baseUrl + "games/" + release.packageName + ".apk", md5, "fixes");
        return release;
    }

    @Test
    public void aLaterLaunchOffersTheDownloadedUpdateOnTheMineTabAndItsDialogInstallsIt() throws Exception {
        GameServer.Game release = published();
        ApkPaths.updateApkFile.getParentFile().mkdirs();
        Files.write(ApkPaths.updateApkFile.toPath(), release.apk());
        MineFragment mine = screens.startMine();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) mine.getBinding().rvList.getAdapter();
        screens.until("update offered", () -> rows.getData().stream()
                .anyMatch(row -> row instanceof UpdateActionItem && ((UpdateActionItem) row).getCanUpdate()));
        screens.tap(mine.getBinding().rvList, UpdateActionItem.class);
        UpdateDialogFragment dialog = (UpdateDialogFragment) mine.getChildFragmentManager().findFragmentByTag("update");
        screens.click(dialog.getDialog().findViewById(R.id.tvUpdate));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider", install.getData().getAuthority());
    }
}
