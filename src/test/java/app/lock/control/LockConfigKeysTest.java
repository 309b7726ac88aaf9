package app.lock.control;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LockConfigKeysTest {

    @Test
    public void eachLockKeyIsRequestedOnceInRegistrationOrder() {
        List<String> before = new ArrayList<>(LockConfigKeys.keys);
        assertEquals("online_game_compliance_configure", before.get(0));
        LockConfigKeys.addKey("bottom_tab_video");
        assertEquals(before, LockConfigKeys.keys);
        LockConfigKeys.addKey("test_lock_key");
        List<String> expected = new ArrayList<>(before);
        expected.add("test_lock_key");
        assertEquals(expected, LockConfigKeys.keys);
        LockConfigKeys.keys.remove("test_lock_key");
    }
}
