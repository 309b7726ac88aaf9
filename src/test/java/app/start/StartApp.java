package app.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiAutomation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import app.account.storage.AppKvStore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the app as Android does - the application of the manifest pointed at the
 * back-end stand-in (BackendApplication; with -Dstart.agreed=true a later launch, consent stored), then the launcher
 * activity, or the activity a link given as -Dstart.link=metaapp://... resolves to - lets the start-up run, prints the
 * activity and fragments on screen with their visible texts and writes the window to target/start.png
 * (or -Dstart.png=FILE). Run it with: mvn -B test -Dtest=StartApp [-Dstart.agreed=true] [-Dstart.link=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    /** BackendApplication; with -Dstart.agreed=true a later launch, consent stored as BackendApplication.Agreed has it. */
    public static class App extends BackendApplication {
        @Override
        protected void attachBaseContext(Context base) {
            if (Boolean.getBoolean("start.agreed")) {
                MMKV.initialize(base);
                new AppKvStore().getAppPrefStore().setProtocolAgreed();
            }
            super.attachBaseContext(base);
        }
    }

    @Test
    public void start() throws Exception {
        String link = System.getProperty("start.link", "");
        Intent intent;
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        if (link.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName);
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity opens " + link);
            intent.setClassName(packageName, info.activityInfo.name);
        }
        if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        runStartUp(Long.getLong("start.millis", 5000));

        System.out.println("activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        }
        System.out.println("texts on screen:");
        printTexts(activity.getWindow().getDecorView(), "  ");
        if (activity instanceof FragmentActivity) {
            printDialogTexts(((FragmentActivity) activity).getSupportFragmentManager());
        }

        UiAutomation automation = InstrumentationRegistry.getInstrumentation().getUiAutomation();
        Bitmap screen = automation.takeScreenshot();
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png.getAbsolutePath() + " (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }

    /** Runs the main looper and gives the start-up's background work time to come back to it. */
    private static void runStartUp(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printFragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded()) continue;
            System.out.println(indent + "fragment: " + fragment.getClass().getName() + (fragment.isVisible() ? "" : " (hidden)"));
            printFragments(fragment.getChildFragmentManager(), indent + "  ");
        }
    }

    private static void printDialogTexts(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                    System.out.println("texts of dialog " + fragment.getClass().getName() + ":");
                    printTexts(dialog.getWindow().getDecorView(), "  ");
                }
            }
            printDialogTexts(fragment.getChildFragmentManager());
        }
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
