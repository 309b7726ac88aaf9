/*
 * Action for the pre-download notice dialog that navigates to the account setting destination and
 * then dismisses the dialog.
 */
package app.predownload;

import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.ui.predownload.PreDownloadNoticeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToAccountSetting extends Lambda implements Function0 {
    public final PreDownloadNoticeDialog $dialog;

    public NavigateToAccountSetting(PreDownloadNoticeDialog preDownloadNoticeDialog) {
        super(0);
        this.$dialog = preDownloadNoticeDialog;
    }

    @Override
    public Object invoke() {
        PreDownloadNoticeDialog preDownloadNoticeDialog = this.$dialog;
        Intrinsics.checkNotNullParameter(preDownloadNoticeDialog, "fragment");
        Intrinsics.checkNotNullParameter(preDownloadNoticeDialog, "fragment");
        // findNavController resolves the controller from the dialog fragment, so the navigation
        // runs while the dialog is still attached.
        FragmentKt.findNavController(preDownloadNoticeDialog).navigate(R.id.account_setting_fragment, null, null);
        // Allowing state loss avoids an exception if state was already saved, but such a dismissal
        // is not kept in the saved state.
        this.$dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
