/*
 * When invoked, builds a Koin ViewModelOwner backed by the parent fragment's ViewModelStore, with
 * the same steps as ParentScopeFactory. View models obtained through it are therefore shared with
 * the parent rather than owned by this fragment. It needs the fragment to have a parent fragment
 * at call time.
 */
package app.game.launch;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentScopeFactoryAlt extends Lambda implements Function0 {

    public final Fragment fragment;

    public ParentScopeFactoryAlt(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Throws IllegalStateException when this fragment has no parent fragment. The returned
        // ViewModelOwner holds the parent's ViewModelStore and the parent itself, never this
        // fragment's.
        ViewModelStoreOwner owner = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(owner, "requireParentFragment()");
        // The parent is requested again to fill the second ViewModelOwner argument; it is the same
        // fragment as owner.
        Fragment parentFragment = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullParameter(owner, "storeOwner");
        ViewModelStore viewModelStore = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new org.koin.androidx.viewmodel.ViewModelOwner(owner, parentFragment);
    }
}
