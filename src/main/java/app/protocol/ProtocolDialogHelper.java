/*
 * Singleton that starts the protocol consent flow and checks whether consent is stored.
 * showProtocolDialog wires ProtocolAgreeAction and ProtocolDisagreeAction into a
 * ProtocolDialogFragment. Each action that stores agreement then calls showPermissionDialog, which
 * receives the caller's callback.
 */
package app.protocol;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.account.storage.AppKvStore;

import com.meta.box.ui.protocol.ProtocolDialogFragment;
import com.meta.box.ui.protocol.ProtocolPermissionDialogFragment;

public final class ProtocolDialogHelper {
    public static final ProtocolDialogHelper INSTANCE = new ProtocolDialogHelper();
    /**
     * Kotlin lazy uses SYNCHRONIZED mode by default: ProtocolRepositoryProvider runs on the first
     * getRepository call, and its result is reused afterward.
     */
    public static final kotlin.Lazy repositoryLazy = kotlin.LazyKt.lazy(ProtocolRepositoryProvider.INSTANCE);

    public final AppKvStore getRepository() {
        return (AppKvStore) repositoryLazy.getValue();
    }

    public final boolean isProtocolNotAgreed() {
        // A missing key reads as false, so this returns true until true is stored under
        // key_protocol_agree.
        return !getRepository().getAppPrefStore().mmkv.getBoolean("key_protocol_agree", false);
    }

    public final void showProtocolDialog(Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        ProtocolAgreeAction agree = new ProtocolAgreeAction(fragment, action);
        ProtocolDisagreeAction nope = new ProtocolDisagreeAction(fragment, action);
        ProtocolDialogFragment dialogFragment = new ProtocolDialogFragment();
        dialogFragment.setAgree(agree);
        dialogFragment.setNope(nope);
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // The dialog is shown in the fragment's child manager, which ties it to that fragment's
        // lifecycle.
        dialogFragment.show(childFragmentManager, "ProtocolDialogFragment");
    }

    public static final void showPermissionDialog(ProtocolDialogHelper protocolDialogHelper, Fragment fragment, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        ProtocolPermissionDialogFragment dialogFragment = new ProtocolPermissionDialogFragment();
        dialogFragment.callback = callback;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        dialogFragment.show(childFragmentManager, "ProtocolPermissionDialogFragment");
    }
}
