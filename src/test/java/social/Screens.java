package social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.game.GameScreens;
import app.interactor.AccountInteractor;
import app.protocol.ProtocolDialogHelper;
import app.start.BackendApplication;
import com.meta.box.ui.login.LoginViewModel;
import com.meta.box.ui.main.MainActivity;

import org.koin.java.KoinJavaComponent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;


/**
 * The app's screens as Android reaches them: an intent resolved through the manifest to its activity, started with
 * consent already stored; and the main looper run until what a test waits for has come.
 */
public final class Screens {
    private Screens() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        ProtocolDialogHelper.INSTANCE.getRepository().getAppPrefStore().setProtocolAgreed();
        Application app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no activity of the manifest takes " + intent);
        intent.setClassName(app.getPackageName(), info.activityInfo.name);
        return Robolectric.buildActivity((Class<T>) Class.forName(info.activityInfo.name), intent).setup();
    }

    /** Runs the main looper, giving background work time to come back to it, until done holds. */
    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("never came: " + what);
    }

    /** Signs in by phone code through the login's view model, reading the texted code from the stand-in; the account. */
    public static AccountInteractor signInByPhone(String phone) throws InterruptedException {
        LoginViewModel login = KoinJavaComponent.get(LoginViewModel.class);
        login.getLoginPhoneCode(phone);
        until("the texted code", () -> BackendApplication.backend.accounts.lastCode(phone) != null);
        login.loginByPhone(phone, BackendApplication.backend.accounts.lastCode(phone));
        return KoinJavaComponent.get(AccountInteractor.class);
    }

    /** Runs the main looper until the main activity's navigation is at the destination and its screen has a view. */
    static void waitFor(MainActivity main, int destination) throws InterruptedException {
        until("destination " + destination, () -> main.getNavController().getCurrentDestination() != null
                && main.getNavController().getCurrentDestination().getId() == destination && GameScreens.screen(main) != null
                && GameScreens.screen(main).getView() != null);
    }

    /** The first view of the type under root, depth first, or null. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
