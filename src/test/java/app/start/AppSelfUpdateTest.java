package app.start;

import android.content.Intent;
import android.os.Looper;

import app.data.remote.DataApiService;
import app.download.ApkPaths;
import app.interactor.ApkUpdateChecker;
import app.main.nav.MainBottomNavItem;
import app.protocol.ProtocolDialogHelper;
import com.meta.box.data.model.UpdateInfo;
import com.meta.box.ui.home.UpdateDialogFragment;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.math.BigInteger;
import java.security.MessageDigest;

import standin.backend.GameServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own update: opening the Mine tab checks for it and downloads its APK; the next check offers it, and its dialog installs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppSelfUpdateTest {

    @Test
    public void mineTabDownloadsThePublishedUpdateTheNextCheckOffersItAndItsDialogInstallsIt() throws Exception {
        GameServer.Game release = BackendApplication.backend.games.getGames().get(0);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(release.apk())));
        BackendApplication.backend.accountExtras.setUpdateRecord("9.9.9",
                BackendApplication.backend.baseUrl + "games/" + release.packageName + ".apk", md5, "fixes");
        ProtocolDialogHelper.INSTANCE.getRepository().getLogStore().setProtocolAgreed();
        Intent mineTab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.KEY_JUMP_ACTION, MainActivity.JUMP_HOME_TAB)
                .putExtra(MainActivity.KEY_BOTTOM_TAB_ITEM_ID, MainBottomNavItem.mine.itemId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, mineTab).setup().get();
        for (int i = 0; i < 200 && !(ApkPaths.updateApkFile.length() == release.apk().length); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertArrayEquals(release.apk(), java.nio.file.Files.readAllBytes(ApkPaths.updateApkFile.toPath()));

        ApkUpdateChecker nextStart = new ApkUpdateChecker(GlobalContext.INSTANCE.get().get(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DataApiService.class), null, null));
        UpdateInfo offered = null;
        for (int i = 0; i < 100 && offered == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            offered = nextStart.getLazyLiveData().getValue().getValue();
        }
        assertTrue(offered != null);
        assertEquals("9.9.9", offered.getTargetVersion());

        Fragment main = activity.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        UpdateDialogFragment.Launcher.show(main.getChildFragmentManager().findFragmentByTag("main_tab_" + MainBottomNavItem.mine.itemId), offered);
        shadowOf(Looper.getMainLooper()).idle();
        UpdateDialogFragment dialog = (UpdateDialogFragment) main.getChildFragmentManager()
                .findFragmentByTag("main_tab_" + MainBottomNavItem.mine.itemId).getChildFragmentManager().findFragmentByTag("update");
        dialog.getDialog().findViewById(R.id.tvUpdate).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider", install.getData().getAuthority());
    }
}
