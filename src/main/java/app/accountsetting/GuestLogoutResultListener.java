/*
 * Handles the answer from the guest-account logout tips dialog, which arrives through the
 * activity's FragmentManager result API. When the request key equals the stored tag, it removes
 * both the stored result and this listener, so one registration reacts once. It then reads the
 * boolean kept under that same tag and logs it. On a true answer it sends the account settings
 * fragment to the password-set screen and pops the back stack up to the account settings
 * destination, which stays on the stack.
 */
package app.accountsetting;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.ui.accountsetting.AccountSettingFragment;
import com.meta.box.ui.pswd.AccountPasswordSetFragmentArgs;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class GuestLogoutResultListener implements FragmentResultListener {
    public final String tag;
    public final FragmentActivity activity;
    public final AccountSettingFragment fragment;

    public GuestLogoutResultListener(String tag, FragmentActivity fragmentActivity, AccountSettingFragment accountSettingFragment) {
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
        // Results under any other key are ignored, and the listener stays registered for the
        // matching one.
        if (Intrinsics.areEqual(requestKey, tag)) {
            activity.getSupportFragmentManager().clearFragmentResult(tag);
            activity.getSupportFragmentManager().clearFragmentResultListener(tag);
            // A missing value counts as false, so a dialog closed without an answer never
            // navigates.
            boolean confirmed = bundle.getBoolean(tag, false);
            String message = fragment.getTAG() + " GuestAccountLogoutTipsDialogFragment.result:" + confirmed;
            Timber.e(message);
            if (confirmed) {
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                Bundle arguments = new AccountPasswordSetFragmentArgs(null).toBundle();
                // Because inclusive is false, back from the password screen returns to account
                // settings and not to anything stacked above it.
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.account_setting_fragment, false).build();
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                FragmentKt.findNavController(fragment).navigate(R.id.account_password_set, arguments, navOptions);
            }
        }
    }
}
