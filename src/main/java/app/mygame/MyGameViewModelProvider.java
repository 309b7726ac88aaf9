/*
 * Supplies a Koin ViewModelOwner built from the parent fragment of the given fragment, so view
 * models resolved through it are scoped to that parent rather than to the fragment itself.
 */
package app.mygame;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyGameViewModelProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public MyGameViewModelProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireParentFragment throws IllegalStateException when the fragment has no parent
        // fragment, so this provider works only inside a nested fragment.
        ViewModelStoreOwner storeOwner = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullParameter(storeOwner, "storeOwner");
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new org.koin.androidx.viewmodel.ViewModelOwner(storeOwner, parentFragment);
    }
}
