package app.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.start.BackendApplication;
import app.start.MainStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertTrue;

/**
 * The events of a first run (the consent click, made before the analytics SDK is set up, and the main
 * process start, made after) reach the analytics SDK's event store; they stay there while the log server, whose fixed
 * host no setting points at this machine, can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnalyticsStoreTest {

    private static String storedEvents() {
        StringBuilder params = new StringBuilder();
        java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("pandora");
        if (file.isFile()) {
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = db.rawQuery("SELECT params FROM event_data", null)) {
                while (cursor.moveToNext()) {
                    params.append(cursor.getString(0));
                }
            }
        }
        return params.toString();
    }

    @Test
    public void firstRunEventsReachTheEventStore() throws Exception {
        MainStartTest.startAndAgree();
        String events = storedEvents();
        for (int i = 0; i < 10 && !(events.contains("agree_yhxy_click_one") && events.contains("event_main_process_start")); i++) {
            events = MainStartTest.settle(storedEvents());
        }
        assertTrue(events, events.contains("agree_yhxy_click_one") && events.contains("event_main_process_start"));
    }
}
