package app.start;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep off the main thread as a device has it: the thread waits and the clock is left alone (on the main
 * thread the tests' clock moves, as before). Robolectric moves its clock by every sleep, so a background loop that
 * sleeps while it waits, such as the in-house ad SDK's download, ran the app's clock past an ad's 8 s load timeout
 * before the ad's answer reached the main thread, when the machine was busy.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class DeviceSleep extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
