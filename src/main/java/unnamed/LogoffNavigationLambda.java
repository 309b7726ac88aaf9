/*
 * Navigates onward from the logoff agreement screen through the fragment's NavController. Mode 0
 * opens the logoff phone-code destination. Mode 1 opens the bind-phone screen with a "bind"
 * argument. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.ui.accountsetting.BindPhoneFragmentArgs;
import com.meta.box.ui.logoff.LogoffAgreementFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LogoffNavigationLambda extends Lambda implements Function0 {
    public final int mode;
    public final Object fragment;

    public LogoffNavigationLambda(final int mode, final Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final int currentMode = this.mode;
        Unit unit;
        if (currentMode != 0) {
            if (currentMode != 1) {
                throw null;
            }
            final LogoffAgreementFragment logoffAgreementFragment = (LogoffAgreementFragment)this.fragment;
            // The args object is converted to a Bundle, the form navigate() takes for destination
            // arguments.
            final Bundle bundle = new BindPhoneFragmentArgs("bind").toBundle();
            final NavController navController = FragmentKt.findNavController(logoffAgreementFragment);
            navController.navigate(R.id.bind_phone_fragment, bundle, null);
            unit = Unit.INSTANCE;
        }
        else {
            final LogoffAgreementFragment logoffAgreementFragment2 = (LogoffAgreementFragment)this.fragment;
            // Pops the back stack down to the account setting destination and keeps it, because
            // inclusive is false. Going back from the phone-code screen therefore returns to
            // account settings rather than to the agreement.
            final NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.account_setting_fragment, false).build();
            final NavController navController2 = FragmentKt.findNavController(logoffAgreementFragment2);
            navController2.navigate(R.id.logoff_phone_code, null, navOptions);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
