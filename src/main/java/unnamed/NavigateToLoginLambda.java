/*
 * Navigates from the captured fragment to either the login screen or the real-name screen through
 * its NavController. Mode 1 opens login tagged with the visitor-dialog source. Mode 0 opens the
 * real-name screen with fixed arguments. Other modes throw a NullPointerException.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.zalvovan.ant.R;
import com.meta.box.data.model.LoginSource;
import com.meta.box.ui.login.LoginFragmentArgs;
import com.meta.box.ui.realname.RealNameFragmentArgs;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NavigateToLoginLambda extends Lambda implements Function0 {
    public final int mode;
    public final Object fragment;

    public NavigateToLoginLambda(final int mode, final Object fragment) {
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
            final Fragment fragment = (Fragment)this.fragment;
            final LoginSource source = LoginSource.VISITOR_DIALOG;
            // After login the flow returns to the main destination
            final Bundle bundle = new LoginFragmentArgs(null, R.id.main, source).toBundle();
            final NavController navController = FragmentKt.findNavController(fragment);
            // The NavController is looked up each time invoke runs, not when the lambda is built,
            // so the fragment must be attached to a navigation host at that moment.
            navController.navigate(R.id.login, bundle, null);
            unit = Unit.INSTANCE;
        }
        else {
            final Fragment fragment2 = (Fragment)this.fragment;
            // The real-name arguments are constants here, a null first argument followed by 5, -1
            // and true, packed into a Bundle for the realName destination.
            final Bundle bundle2 = new RealNameFragmentArgs(null, 5, -1, true).toBundle();
            final NavController navController2 = FragmentKt.findNavController(fragment2);
            navController2.navigate(R.id.realName, bundle2, null);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
