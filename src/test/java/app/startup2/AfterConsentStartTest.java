package app.startup2;

import app.start.BackendApplication;
import app.start.MainStartTest;
import com.meta.box.ui.main.MainActivity;
import com.zalvovan.ant.R;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On a first run, agreeing to the consent runs every task of the after-consent project, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AfterConsentStartTest {

    @Test
    public void agreeRunsEveryAfterConsentTaskAndReachesTheMainScreen() throws Exception {
        Set<String> started = ConcurrentHashMap.newKeySet();
        Set<String> finished = ConcurrentHashMap.newKeySet();
        Pattern line = Pattern.compile("project:onAgreeProtocol, .* (onTaskStart|onTaskFinished) task:(\\w+),");
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                Matcher m = line.matcher(message);
                if (m.find()) {
                    (m.group(1).equals("onTaskStart") ? started : finished).add(m.group(2));
                }
            }
        });
        MainActivity activity = MainStartTest.startAndAgree().get();
        for (int i = 0; i < 30 && !(finished.equals(started) && finished.contains("gameSpalshAd")); i++) {
            MainStartTest.settle(null);
        }
        assertTrue(started + " / " + finished, finished.containsAll(java.util.Arrays.asList("deviceId", "pandora", "gameBackTask", "controllerTask", "gameSpalshAd")));
        assertEquals(started.toString(), started, finished);
        assertEquals(R.id.main, activity.getNavController().getCurrentDestination().getId());
    }
}
