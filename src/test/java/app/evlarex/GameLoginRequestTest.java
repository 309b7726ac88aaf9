package app.evlarex;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meta.box.data.model.MetaUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A game's login request (<package>_META_LOGIN_REQ) is answered with the logged-in player and their session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = app.start.BackendApplication.Agreed.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameLoginRequestTest {

    @Test
    public void loginRequestIsAnsweredWithThePlayer() {
        GameRequests.startAndLogIn("13900000001");
        MetaUserInfo player = GameRequests.user();
        assertFalse(player.isGuest());
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> heardByGame = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heardByGame.add(intent);
            }
        }, new IntentFilter(app.getPackageName() + "_META_LOGIN_RESP"));

        app.sendBroadcast(GameRequests.gameBroadcast("LOGIN_REQ"));
        GameRequests.idle();

        Intent answer = shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> sent.getAction().equals(app.getPackageName() + "_META_LOGIN_RESP")).findFirst().get();
        assertEquals(player.getUuid(), answer.getStringExtra("extra_cpuid"));
        assertFalse(player.getSessionId().isEmpty());
        assertEquals("the session of the login just made", player.getSessionId(), answer.getStringExtra("extra_cpsid"));
        assertEquals(player.getNickname(), answer.getStringExtra("extra_username"));
        assertFalse(answer.getBooleanExtra("extra_user_guest", true));
        assertEquals("the session goes to this app alone", app.getPackageName(), answer.getPackage());
        assertEquals(1, heardByGame.size());
        assertEquals(player.getSessionId(), heardByGame.get(0).getStringExtra("extra_cpsid"));
    }
}
