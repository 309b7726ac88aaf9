package com.meta.android.jerry.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import ads.manager.AdFlowTestSupport;

import com.meta.box.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** On a later run, the launcher's start opens the ad session, the home key ends it at the stop, and a new start opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdFlowTestSupport.LaterStart.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonSessionProviderTest {

    @Test
    public void theLaunchersStartOpensTheAdSessionAndTheHomeKeyEndsItAtTheStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> sessions = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sessions.add(intent.getAction());
            }
        };
        app.registerReceiver(receiver, new IntentFilter("com.jerry.session.start"));
        app.registerReceiver(receiver, new IntentFilter("com.jerry.session.end"));
        ActivityController<MainActivity> launcher = AdFlowTestSupport.launch();
        AdFlowTestSupport.waitFor(() -> sessions.contains("com.jerry.session.start"), 10);

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        launcher.pause().stop();
        AdFlowTestSupport.waitFor(() -> sessions.contains("com.jerry.session.end"), 5);

        launcher.start();
        AdFlowTestSupport.waitFor(() -> sessions.lastIndexOf("com.jerry.session.start") > sessions.indexOf("com.jerry.session.end"), 5);
        assertEquals("com.jerry.session.start", sessions.get(sessions.size() - 1));
    }
}
