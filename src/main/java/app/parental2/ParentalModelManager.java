/*
 * Keeps parental-model state in static fields: Koin-backed stores resolved lazily, the remote
 * toggle, the cached parental profile, and a pending fragment and callback for the login dialog.
 * Class loading registers a permanent observer on the account's user info, which keeps the cached
 * profile in step with login changes. showLoginDialog shows ParentalModelLoginDialog only once a
 * request has completed, a profile is cached and the current account is a guest, then reports that
 * decision to the stored callback.
 */
package app.parental2;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.interactor.AccountInteractor;

import kotlin.LazyKt;
import timber.log.Timber;

import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.data.model.event.LoginStatusEvent;
import com.meta.box.data.model.parental.ParentalModelUserProfile;
import com.meta.box.ui.base.BaseFragment;
import com.meta.box.ui.parental.ParentalModelLoginDialog;
import com.meta.box.ui.parental.ParentalModelLoginDialogArgs;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ParentalModelManager {
    public static final ParentalModelManager instance;
    public static final Lazy commonStore;
    public static final Lazy accountStore;
    public static final Observer<MetaUserInfo> userInfoObserver;
    public static final Lazy parentalToggle;
    public static final Lazy userDataStore;
    /**
     * Becomes true only after the observer is registered; ParentalAccountObserver checks it before
     * starting a query.
     */
    public static boolean initialized;
    /**
     * While false, showLoginDialog only stores its fragment and callback for a later call.
     */
    public static boolean requestComplete;
    /**
     * Pending host for the dialog; cleared once the dialog is shown, so each stored fragment is
     * used at most once.
     */
    public static BaseFragment fragment;
    /**
     * Cached profile the dialog needs non-null; the observer clears it once a non-guest user
     * appears.
     */
    public static ParentalModelUserProfile userProfile;
    /**
     * Last non-null callback given to showLoginDialog; it stays set and is called on every check
     * made after completion.
     */
    public static Function1<? super Boolean, Unit> showCallback;

    static {
        instance = new ParentalModelManager();
        commonStore = LazyKt.lazy(CommonStoreFactory.instance);
        accountStore = LazyKt.lazy(AccountStoreFactory.instance);
        userInfoObserver = ParentalAccountObserver.instance;
        parentalToggle = LazyKt.lazy(ParentalToggleFactory.instance);
        userDataStore = LazyKt.lazy(UserDataStoreFactory.instance);
        // observeForever has no lifecycle owner to remove the observer, so it stays registered for
        // the process; LiveData also delivers any current value at once.
        instance.getAccountStore().getUserInfo().observeForever(userInfoObserver);
        // Set after registration, so that immediate first delivery sees false and starts no query.
        initialized = true;
    }

    public final AccountInteractor getAccountStore() {
        return (AccountInteractor) accountStore.getValue();
    }


    public final boolean isParentalModelEnabled() {
        return ((Boolean) parentalToggle.getValue()).booleanValue();
    }

    /**
     * Null arguments keep earlier stored values, so a later call can pass nulls and reuse them.
     * Example: requestComplete true, profile cached, guest account, stored fragment gives a shown
     * dialog, a cleared fragment and a callback receiving true; a non-guest account instead gives
     * the callback false and no dialog.
     */
    public final void showLoginDialog(BaseFragment fragment, Function1<? super Boolean, Unit> callback) {
        if (callback != null) {
            ParentalModelManager.showCallback = callback;
        }
        if (fragment != null) {
            ParentalModelManager.fragment = fragment;
        }
        if (requestComplete) {
            boolean isShow = false;
            if (ParentalModelManager.userProfile != null && getAccountStore().isCurrentGuest()) {
                isShow = true;
            }
            StringBuilder sb = new StringBuilder("showParentalLoginDialog");
            sb.append(" isRequestComplete:");
            sb.append(requestComplete);
            sb.append(" isShow:");
            sb.append(isShow);
            sb.append(" mFragment:");
            sb.append(ParentalModelManager.fragment);
            sb.append(" userData:");
            sb.append(ParentalModelManager.userProfile);
            sb.append("  accountData:");
            sb.append(getAccountStore().getUserInfo().getValue());
            String message = sb.toString();
            message = "Parental-Model " + message;
            Timber.d(message);
            if (isShow && ParentalModelManager.fragment != null) {
                BaseFragment baseFragment = ParentalModelManager.fragment;
                ParentalModelUserProfile parentalModelUserProfile = ParentalModelManager.userProfile;
                FragmentManager childFragmentManager = baseFragment.getChildFragmentManager();
                ParentalModelLoginDialog.isShowing = true;
                ParentalModelLoginDialog dialog = new ParentalModelLoginDialog();
                dialog.setArguments(new ParentalModelLoginDialogArgs(parentalModelUserProfile).toBundle());
                dialog.show(childFragmentManager, "ParentalModelLogin");
                // Without this, a later call would reopen the dialog on the same host unless a
                // fragment is passed again.
                ParentalModelManager.fragment = null;
            }
            Function1<? super Boolean, Unit> function1 = ParentalModelManager.showCallback;
            if (function1 != null) {
                // The callback receives isShow, which does not depend on whether a fragment was
                // stored.
                function1.invoke(isShow);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(LoginStatusEvent loginStatusEvent) {
    }
}
