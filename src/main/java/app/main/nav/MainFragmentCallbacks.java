/*
 * Handles game sharing callbacks for the main fragment. A user home page request opens the user
 * info dialog through the fragment's navigation controller. A share result launches the shared
 * game through MgsGameLauncher, using room details taken from the shared content.
 */
package app.main.nav;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.mgs.intercept.MgsGameLauncher;
import app.mgs.listener.GameShareListener;

import com.zalvovan.ant.R;
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo;
import com.meta.biz.mgs.data.model.MgsGameShareInfo;
import com.meta.biz.mgs.data.model.MgsGameShareResult;
import com.meta.box.ui.im.friendadd.UserInfoDialogArgs;
import com.meta.box.ui.main.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentCallbacks implements GameShareListener {

    public final MainFragment fragment;

    public MainFragmentCallbacks(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserHomePage(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // An empty uuid is ignored and nothing is navigated.
        if (uuid.length() > 0) {
            MainFragment mainFragment = fragment;
            Intrinsics.checkNotNullParameter(mainFragment, "fragment");
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            NavController controller = FragmentKt.findNavController(mainFragment);
            // The bundle carries the uuid and a true flag as the arguments of the dialog
            // destination.
            UserInfoDialogArgs args = new UserInfoDialogArgs(uuid, true);
            controller.navigate(R.id.dialog_user_info, args.toBundle());
        }
    }

    @Override
    public void onShareResult(MgsGameShareResult gameShareResult) {
        MgsGameShareInfo shareInfo = gameShareResult == null ? null : gameShareResult.getContent();
        // A null result and a result without content both end here, with nothing launched.
        if (shareInfo == null) {
            return;
        }
        MgsGameLauncher launcher = MgsGameLauncher.INSTANCE;
        MainFragment mainFragment = fragment;
        String packageName = shareInfo.getPackageName();
        // Only the CP room id and the room show number come from the share. Every other room field
        // is filled with zero or null.
        MgsBriefRoomInfo roomInfo = new MgsBriefRoomInfo(0, shareInfo.getRoomIdFromCp(), 0, null, shareInfo.getRoomShowNum(), 0, null);
        // A null package name is passed as an empty string. The launch is tagged with source_scan.
        launcher.launchFromFragment(mainFragment, packageName == null ? "" : packageName, shareInfo.getGameId(), roomInfo, "source_scan", 0);
    }
}
