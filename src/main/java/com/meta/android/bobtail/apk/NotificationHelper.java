/*
 * Shows and updates one download notification per string key, and that key is also the
 * notification title. showNotification builds a new builder the first time it sees a key and gives
 * that key the next id from a counter, so the first id is 1. For a key it has seen before, it
 * rewrites the stored builder. In both cases it then posts through postNotification.
 * postNotification and cancelNotification look up the id and builder by the same key, so they act
 * only on keys that showNotification has already registered. Each post first creates the
 * notification channel, with vibration enabled only when the caller asks for it.
 */
package com.meta.android.bobtail.apk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.IntentUtil;
import com.meta.android.bobtail.util.Logger2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 下载通知管理
 */
public final class NotificationHelper {
    private static final String TAG = "d";

    //builder保存
    private final Map<String, NotificationCompat.Builder> builders = new HashMap<String, NotificationCompat.Builder>();

    //notificationId保存
    private final Map<String, Integer> notificationIds = new HashMap<String, Integer>();

    //自增id
    private final AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Looked up once, when the singleton is first created, so the SDK context must already be set
     * before getInstance is first called.
     */
    private final NotificationManager notificationManager = (NotificationManager) AdSdkConfigHolder.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

    private NotificationHelper() {

    }

    /**
     * 获取单例
     */
    public static NotificationHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 查询通知权限
     */
    private boolean areNotificationsEnabled() {
        // Used only for the debug log in showNotification; posting goes ahead even when this
        // returns false.
        return NotificationManagerCompat.from(AdSdkConfigHolder.getInstance().getContext()).areNotificationsEnabled();
    }

    /**
     * 取消通知
     *
     * @param id         通知id
     */
    public void cancelNotification(String id) {
        // Ids come from incrementAndGet and start at 1, so the check only skips keys that were
        // never shown.
        Integer notifyId = notificationIds.get(id);
        if (notifyId != null && notifyId > 0) {
            notificationManager.cancel(notifyId);
        }
    }

    /**
     * The arguments pick one of three states: install false reports progress, install true with an
     * empty filePath reports a failed download, and install true with a path reports
     * install-ready. Only the install-ready state asks postNotification to vibrate.
     */
    public void showNotification(String id, long progress, long max, boolean install, String filePath) {
        Logger2.getInstance().debug(TAG, "showNotification", areNotificationsEnabled());
        NotificationCompat.Builder builder = builders.get(id);
        if (builder == null) {
            builder = createBuilder(id, progress, max, install, filePath);
            // An id is assigned only once per key, so later calls for the same key replace the
            // same system notification instead of adding a new one.
            int notificationId = idCounter.incrementAndGet();
            notificationIds.put(id, notificationId);
        } else {
            updateBuilder(builder, progress, max, install, filePath);
        }

        // Stored so that postNotification, which reads both maps, can find the builder under the
        // same key.
        builders.put(id, builder);
        postNotification(id, install && !TextUtils.isEmpty(filePath));
    }

    /**
     * 更新builder
     */
    private void updateBuilder(NotificationCompat.Builder builder, long progress, long max, boolean install, String filePath) {
        if (install) {
            if (TextUtils.isEmpty(filePath)) {
                String contentTitle = AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.solvario_download_fail_notice);
                builder.setContentText(contentTitle);
                // A max and progress of 0 with indeterminate false removes the progress bar from
                // the failed notification.
                builder.setProgress(0, 0, false);
                builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
                //单独设置震动
                builder.setVibrate(new long[]{0});
            } else {
                String contentTitle = AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.solvario_install_notice);
                builder.setContentText(contentTitle);
                // Shows a full bar, and tapping the notification opens the install intent for the
                // downloaded file.
                builder.setProgress(100, 100, false);
                builder.setContentIntent(IntentUtil.getInstallPendingIntent(filePath));
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                builder.setOnlyAlertOnce(false);
                //单独设置震动
                builder.setVibrate(new long[]{0, 1000, 1000, 1000});
            }
            //下载完成后，设置完成后可关闭
            builder.setOngoing(false).setAutoCancel(true);
        } else {
            // A max of 0 is shown as the start text without a bar, which also keeps the divisions
            // below from dividing by zero.
            if (max == 0) {
                String title = AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.solvario_download_start_notice);
                builder.setContentText(title);
            } else {
                // Example: progress 512 with max 2048 gives 51200 / 2048 = 25, which is shown as
                // "25.00%".
                String percent = String.format(Locale.getDefault(), "%.2f", progress * 100F / max) + "%";
                String title = AdSdkConfigHolder.getInstance().getContext().getResources().getString(R.string.solvario_downloading_notice, percent);
                builder.setContentText(title);
                // Integer percentage, computed in long arithmetic before the cast and truncated:
                // progress 1999 with max 2000 gives 199900 / 2000 = 99.
                builder.setProgress(100, (int) (progress * 100 / max), false);
            }
            // Progress updates stay silent: no default sound or vibration, and only the first post
            // alerts.
            builder.setDefaults(0);
            builder.setOnlyAlertOnce(true);
            builder.setVibrate(new long[]{0});
        }
    }

    /**
     * Runs before every post. The channel id is the package name, the same id createBuilder gives
     * the builder, so all download notifications share this one channel.
     */
    private void ensureChannel(boolean install) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0创建渠道
            NotificationChannel notificationChannel = new NotificationChannel(AdSdkConfigHolder.getInstance().getPackageName(), "SOLVARIO_CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(install);
            if (install) {
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 1000, 1000});
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 设置通知信息
     */
    private NotificationCompat.Builder createBuilder(String id, long progress, long max,
                                                     boolean install, String filePath) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AdSdkConfigHolder.getInstance().getContext(), AdSdkConfigHolder.getInstance().getPackageName());
        // The key becomes the visible title, so callers that post by title (such as the install
        // watcher) must use the same string.
        builder.setContentTitle(id);
        builder.setSmallIcon(R.drawable.solvario_logo);
        builder.setOngoing(true);//常驻通知栏，下载完成后需要修改

        // The first text and progress come from the same logic that later updates use.
        updateBuilder(builder, progress, max, install, filePath);
        return builder;
    }

    /**
     * 创建通知显示
     */
    public void postNotification(String id, boolean vibrate) {
        // Does nothing unless showNotification has already registered both an id and a builder for
        // this key.
        Integer notificationId = notificationIds.get(id);
        NotificationCompat.Builder builder = builders.get(id);
        if (notificationId != null && notificationId > 0 && builder != null) {
            ensureChannel(vibrate);
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * The instance is created on the first getInstance call, with class initialization making that
     * creation thread-safe.
     */
    public static class InstanceHolder {
        private static final NotificationHelper instance = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return instance;
        }
    }
}
