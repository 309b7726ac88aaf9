/*
 * Deletes reward-ad cache rows older than two days through the ad database's reward DAO; cleanup
 * is the only public action on a lazily created singleton.
 */
package com.meta.android.bobtail.apk;

import com.meta.android.solvario.cache.AdDatabase;

import java.util.Calendar;

public class ExpiredApkCleaner {

    private ExpiredApkCleaner() {
    }

    public static ExpiredApkCleaner getInstance() {
        return ExpiredApkCleanerHolder.getInstance();
    }

    public static class ExpiredApkCleanerHolder {
        private static final ExpiredApkCleaner instance = new ExpiredApkCleaner();

        public static ExpiredApkCleaner getInstance() {
            return instance;
        }
    }

    public void cleanup() {
        removeExpiredTasks();
    }

    private void removeExpiredTasks() {
        Calendar now = Calendar.getInstance();
        // Calendar.DATE steps back whole calendar days, so the cutoff is the same clock time two
        // days earlier.
        now.add(Calendar.DATE, -2);
        AdDatabase.getInstance().getRewardDao().deleteBefore(now.getTimeInMillis());
    }

}
