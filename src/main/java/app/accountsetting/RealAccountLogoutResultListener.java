/*
 * Handles the result of the real-account logout tips dialog. When the result key equals the tag
 * the listener was built with, it clears that result and unregisters itself from the activity's
 * FragmentManager. It then reads the confirmation flag stored under the same tag and logs it. On
 * true it asks the fragment's mine view model to log out. Keys that do not match are ignored.
 */
package app.accountsetting;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import com.meta.box.ui.accountsetting.AccountSettingFragment;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class RealAccountLogoutResultListener implements FragmentResultListener {
    public final String tag;
    public final FragmentActivity activity;
    public final AccountSettingFragment fragment;

    public RealAccountLogoutResultListener(String tag, FragmentActivity fragmentActivity, AccountSettingFragment accountSettingFragment) {
        this.tag = tag;
        this.activity = fragmentActivity;
        this.fragment = accountSettingFragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        String tag = this.tag;
        FragmentActivity activity = this.activity;
        AccountSettingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(tag, "$tag");
        Intrinsics.checkNotNullParameter(activity, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (Intrinsics.areEqual(requestKey, tag)) {
            // After these two calls this listener is gone, so a later result under the same tag
            // will not trigger a second logout through it.
            activity.getSupportFragmentManager().clearFragmentResult(tag);
            activity.getSupportFragmentManager().clearFragmentResultListener(tag);
            // An absent flag reads as false, so no logout happens.
            boolean confirmed = bundle.getBoolean(tag, false);
            String message = fragment.getTAG() + " RealAccountLogoutTipsDialogFragment.result:" + confirmed;
            Timber.e(message);
            if (confirmed) {
                fragment.getMineViewModel().logout();
            }
        }
    }
}
