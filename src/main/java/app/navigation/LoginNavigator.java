/*
 * Navigates a fragment's NavController to the login destination, packing the jump info, the
 * destination to pop back to and the login source into LoginFragmentArgs. The $default entry
 * replaces each argument whose mask bit is set and then delegates.
 */
package app.navigation;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.zalvovan.ant.R;
import com.meta.box.data.model.LoginSource;
import com.meta.box.ui.login.LoginFragmentArgs;

import androidx.navigation.fragment.FragmentKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigator {

    public static final LoginNavigator INSTANCE = new LoginNavigator();

    // The jump info defaults to null.
    public static void navigateToLogin$default(LoginNavigator loginNavigator, Fragment fragment, int popUpId, String jumpInfo, LoginSource loginSource, int mask) {
        // Bit 2 defaults popUpId to the main destination and bit 8 defaults the source to OTHER;
        // for example, mask 14 (2+4+8) uses all three defaults.
        if ((mask & 2) != 0) {
            popUpId = R.id.main;
        }
        if ((mask & 4) != 0) {
            jumpInfo = null;
        }
        if ((mask & 8) != 0) {
            loginSource = LoginSource.OTHER;
        }
        loginNavigator.navigateToLogin(fragment, popUpId, jumpInfo, loginSource);
    }

    public final void navigateToLogin(Fragment fragment, @IdRes int popUpId, String jumpInfo, LoginSource loginSource) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(loginSource, "loginSource");
        LoginFragmentArgs loginFragmentArgs = new LoginFragmentArgs(jumpInfo, popUpId, loginSource);
        FragmentKt.findNavController(fragment).navigate(R.id.login, loginFragmentArgs.toBundle());
    }
}
