package app.accountsetting;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.meta.box.ui.accountsetting.AccountSettingFragment;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the answer from the real-account logout tips dialog; a confirmation logs out through the
 * MineViewModel.
 */
public final class RealAccountLogoutResultListener implements FragmentResultListener {
    public final String tag;
    public final FragmentActivity activity;
    public final AccountSettingFragment fragment;

    public RealAccountLogoutResultListener(String tag, FragmentActivity fragmentActivity, AccountSettingFragment accountSettingFragment) {
        this.tag = tag;
        this.activity = fragmentActivity;
        this.fragment = accountSettingFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        String tag = this.tag;
        FragmentActivity this_apply = this.activity;
        AccountSettingFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(tag, "$tag");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (Intrinsics.areEqual(requestKey, tag)) {
            // Result and listener are cleared first, so one dialog answer is handled once, and
            // other keys never reach this point.
            this_apply.getSupportFragmentManager().clearFragmentResult(tag);
            this_apply.getSupportFragmentManager().clearFragmentResultListener(tag);
            // A missing entry counts as not confirmed, so nothing is logged out.
            boolean confirmed = bundle.getBoolean(tag, false);
            String message = this$0.getTAG() + " RealAccountLogoutTipsDialogFragment.result:" + confirmed;
            Object[] args = new Object[0];
            Timber.e(message, args);
            if (confirmed) {
                this$0.getMineViewModel().logout();
            }
        }
    }
}
