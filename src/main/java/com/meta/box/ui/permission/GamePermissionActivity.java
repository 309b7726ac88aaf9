/*
 * Transparent, title-less activity that Companion.start opens in a new task, carrying a game's
 * package name in its extras. On creation it asks for camera permission through
 * PermissionRequest2, registering GamePermissionCallback with index 0 for granted and 1 for
 * denied, each bound to this activity. goIdCardScan sends the user to MainActivity with the game's
 * package name, while showIdCardPermissionRequireDialog shows a tip toast, logs an analytics event
 * and closes this page.
 */
package com.meta.box.ui.permission;

import android.widget.Toast;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.permission.PermissionRequest2;
import app.permission.PermissionType;
import app.realname.dialog.RealNameGuard;
import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import com.zalvovan.ant.R;
import com.meta.box.ui.main.MainActivity;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.support.toast.ToastCompat;

public final class GamePermissionActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    public static final String KEY_PACKAGE_NAME = "key_package_name";

    private final void doIDCardGuardByPermission() {
        Intrinsics.checkNotNullParameter(this, "activity");
        PermissionRequest2.Builder builder = new PermissionRequest2.Builder(this);
        builder.addPermissions(PermissionType.CAMERA);
        builder.onGranted(new GamePermissionCallback(0, this));
        builder.onDenied(new GamePermissionCallback(1, this));
        builder.request();
    }

    final void goIdCardScan() {
        // Null when the activity was started without the extra that Companion.start sets.
        String stringExtra = getIntent().getStringExtra(KEY_PACKAGE_NAME);
        Context context = RealNameGuard.application;
        // With no application context nothing is launched, and since this method never calls
        // finish the page stays open.
        if (context != null) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in its task instead of
            // stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, since Android
            // requires it when starting an activity from one.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("KEY_JUMP_ACTION", 6);
            intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", stringExtra);
            intent.putExtra("KEY_FROM_REAL_NAME_PAGE", 1010);
            context.startActivity(intent);
        }
    }

    final void showIdCardPermissionRequireDialog() {
        Resources resources = getResources();
        String tip = null;
        if (resources != null) {
            tip = resources.getString(R.string.real_name_scan_permission_tip);
        }
        Intrinsics.checkNotNullParameter(this, "context");
        // A null Resources or an empty tip string skips the toast, but the analytics event and
        // finish still run.
        if (!(tip == null || tip.length() == 0)) {
            ToastCompat.makeText(this, tip, Toast.LENGTH_SHORT).getBaseToast().show();
        }
        EventDescriptor event = EventNames.eventIdCardScanCameraDialogShow;
        Pair[] pairs = new Pair[]{new Pair<>("type", 0)};
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
        // Each pair becomes one property on the event, so this sends the event with type set to 0.
        for (Pair pair : pairs) {
            eventWrapper.put((String) pair.getFirst(), pair.getSecond());
        }
        eventWrapper.send();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(263184);
        // requestFeature must run before any content is set, so these window changes all come
        // before super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        doIDCardGuardByPermission();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Opens this page over the game [packageName] (the real-name dialog's scan button), from
         * RealNameGuard.application; does nothing while that is null.
         */
        public static void start(String packageName) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Context context = RealNameGuard.application;
            if (context != null) {
                Intent intent = new Intent(context, GamePermissionActivity.class);
                intent.putExtra(KEY_PACKAGE_NAME, packageName);
                // NEW_TASK is required because the start comes from the application context;
                // EXCLUDE_FROM_RECENTS keeps this page out of the recent-apps list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        }
    }
}
