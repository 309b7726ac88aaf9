/*
 * Zero-argument callback that, when invoked, opens the login screen from the held demo fragment
 * with the visitor-dialog login source and returns Unit.
 */
package app.developer.ui;

import app.navigation.LoginNavigator;

import com.meta.box.data.model.LoginSource;
import com.meta.box.ui.developer.DemoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginDialogLambda extends Lambda implements Function0 {
    public final DemoFragment fragment;

    /**
     * Keeps the fragment reference as given; nothing is checked for null here.
     */
    public LoginDialogLambda(DemoFragment demoFragment) {
        super(0);
        this.fragment = demoFragment;
    }

    @Override
    public Object invoke() {
        LoginNavigator.navigateToLogin$default(LoginNavigator.INSTANCE, this.fragment, 0, null, LoginSource.VISITOR_DIALOG, 6);
        return Unit.INSTANCE;
    }
}
