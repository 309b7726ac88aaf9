/*
 * Resolves a UserInfoViewModel from the root scope of the globally started Koin container each
 * time it is invoked. Its single shared instance backs a lazy field in GuideDialog, so the lookup
 * happens once, on first read.
 */
package com.zalvovan.ant.ui.guide;

import com.meta.box.data.user.UserInfoViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class GuideDialog$UserInfoViewModelProvider extends Lambda implements Function0<UserInfoViewModel> {
    public static final GuideDialog$UserInfoViewModelProvider instance = new GuideDialog$UserInfoViewModelProvider();

    public GuideDialog$UserInfoViewModelProvider() {
        super(0);
    }

    @Override
    public UserInfoViewModel invoke() {
        Koin koinApplication = GlobalContext.INSTANCE.get();
        if (koinApplication != null) {
            return (UserInfoViewModel) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserInfoViewModel.class), null, null);
        }
        // Thrown if invoke runs before any Koin application has been started, because there is
        // then no root scope to ask.
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }
}
