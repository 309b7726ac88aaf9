/*
 * Supplies a Koin ViewModelOwner built from the captured store owner each time it is invoked. Both
 * modes build the same kind of owner with a null second argument, and other modes throw a
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final int mode;
    /**
     * Must be a ViewModelStoreOwner: the cast runs on invoke, and getViewModelStore is called on
     * it each time.
     */
    public final Object storeOwner;

    public ViewModelStoreLambda(final int mode, final Object storeOwner) {
        super(0);
        this.mode = mode;
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object invoke() {
        final int currentMode = this.mode;
        Object o;
        if (currentMode != 0) {
            if (currentMode != 1) {
                throw null;
            }
            final ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner)this.storeOwner;
            final ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
            // A new ViewModelOwner is created on every call, wrapping the owner given to the
            // constructor, so callers do not share one wrapper.
            o = new ViewModelOwner(viewModelStoreOwner, null);
        }
        else {
            final ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner)this.storeOwner;
            final ViewModelStore viewModelStore2 = viewModelStoreOwner2.getViewModelStore();
            o = new ViewModelOwner(viewModelStoreOwner2, null);
        }
        return o;
    }
}
