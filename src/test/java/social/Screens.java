package social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.evlarex.service.FriendInit;
import app.protocol.ProtocolDialogHelper;
import app.startup.StartupInstance;
import app.startup.launcher.StartupProject;
import app.startup2.InitEmojiAction;
import app.startup2.MgsInitTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The app's screens as Android reaches them: an intent resolved through the manifest to its activity, started with
 * consent already stored; and the main looper run until what a test waits for has come.
 */
final class Screens {
    private Screens() {
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        ProtocolDialogHelper.INSTANCE.getRepository().getLogStore().setProtocolAgreed();
        Application app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no activity of the manifest takes " + intent);
        intent.setClassName(app.getPackageName(), info.activityInfo.name);
        return Robolectric.buildActivity((Class<T>) Class.forName(info.activityInfo.name), intent).setup();
    }

    /**
     * The tasks of the after-consent start that the social jobs rest on (multiplayer, IM, friends), as that start runs
     * them: with consent stored once the app runs, the start leaves them out, and with consent stored before it, the
     * start stops at its MetaVerse step, whose plug-in it reads from the host package, which under Robolectric is no APK.
     */
    static void runAfterConsentTasks() throws InterruptedException {
        StartupProject project = StartupInstance.instance.findProject("onAgreeProtocol");
        new MgsInitTask(project).invoke();
        new InitEmojiAction(project).invoke();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FriendInit.INSTANCE.invoke(project.getProcessType(), (Continuation) c));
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
