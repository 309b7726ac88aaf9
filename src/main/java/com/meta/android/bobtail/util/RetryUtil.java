/*
 * Repeats an action until it succeeds or the attempt budget runs out, sleeping between failures.
 */
package com.meta.android.bobtail.util;

import android.os.SystemClock;

public final class RetryUtil {

    public interface RetryAction {
        boolean run();
    }

    public static boolean runWithRetry(RetryAction action, int retryCount, long retryInterval) {
        boolean result = false;
        do {
            result = action.run();
            if (!result && retryInterval > 0) {
                SystemClock.sleep(retryInterval);
            }
        } while (!result && (--retryCount) > 0);
        return result;
    }

}
