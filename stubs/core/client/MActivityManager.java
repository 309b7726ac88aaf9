/* Stand-in for the virtual game engine's activity manager: a start is recorded as a launch of the intent's
   package when that package is installed in the virtual space (0), and refused otherwise (-1); broadcasts are
   recorded, as no virtual app runs to receive them. */
package core.client;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MActivityManager {
    public static final int START_SUCCESS = 0;
    public static final int START_FAILED = -1;
    private static final MActivityManager INSTANCE = new MActivityManager();
    private final List<Intent> broadcasts = Collections.synchronizedList(new ArrayList<>());

    public static MActivityManager get() {
        return INSTANCE;
    }

    public int startActivity(Intent intent, int userId) {
        if (intent == null) {
            return START_FAILED;
        }
        String packageName = intent.getPackage() != null ? intent.getPackage()
                : intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
        if (!MetaCore.get().isAppInstalled(packageName)) {
            return START_FAILED;
        }
        MetaCore.get().launched(packageName);
        return START_SUCCESS;
    }

    public void sendBroadcast(Intent intent) {
        broadcasts.add(intent);
    }

    public List<Intent> getBroadcasts() {
        synchronized (broadcasts) {
            return new ArrayList<>(broadcasts);
        }
    }
}
