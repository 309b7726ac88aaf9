/*
 * Checks for low internal free space and shows a dialog that can open a device phone-manager app.
 * isStorageNotEnough compares StorageUtil's free data size with a fixed limit and logs the result;
 * showStorageDialog does not re-check space itself. The dialog picks a manager package from the
 * manufacturer string and keeps a launch intent only if that package is installed and launchable.
 * It then hands the intent to OpenOptimizeAction, which runs when the right button is clicked.
 */
package app.startup.diagnostics;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.CacheCleaner;
import app.util.StorageUtil;
import com.meta.box.ui.base.BaseActivity;
import com.meta.box.ui.dialog.SimpleDialogFragment;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiskStorageCheckTask {

    public final void showStorageDialog(final BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        final String manufacturer = CacheCleaner.manufacturer;
        final String managerPackage;
        // Substring matches are case-sensitive and tried top to bottom, so the first listed name
        // found in the manufacturer string decides. One listed maker and every unlisted one get
        // null, which skips the intent lookup.
        if (kotlin.text.StringsKt.contains(manufacturer, "huawei", false)) {
            managerPackage = "com.huawei.systemmanager";
        }
        else if (kotlin.text.StringsKt.contains(manufacturer, "xiaomi", false)) {
            managerPackage = "com.miui.securitycenter";
        }
        else if (kotlin.text.StringsKt.contains(manufacturer, "oppo", false)) {
            managerPackage = "com.coloros.phonemanager";
        }
        else if (kotlin.text.StringsKt.contains(manufacturer, "vivo", false)) {
            managerPackage = "com.iqoo.secure";
        }
        else if (kotlin.text.StringsKt.contains(manufacturer, "meizu", false)) {
            managerPackage = null;
        }
        else if (kotlin.text.StringsKt.contains(manufacturer, "samsung", false)) {
            managerPackage = "com.samsung.android.sm_cn";
        }
        else {
            managerPackage = null;
        }
        Intent intent;
        if (managerPackage != null && managerPackage.length() != 0) {
            Intrinsics.checkNotNullParameter(baseActivity, "context");
            PackageInfo packageInfo = null;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent; the
                // catch leaves packageInfo null, so intent stays null.
                packageInfo = baseActivity.getPackageManager().getPackageInfo(managerPackage, 0);
            }
            catch (PackageManager.NameNotFoundException ex) {
                // the manager app is not installed
            }
            if (packageInfo != null) {
                Object value;
                try {
                    // A throw here or a null launch intent both end as a null intent, so the
                    // dialog uses its other right-button label.
                    value = baseActivity.getPackageManager().getLaunchIntentForPackage(managerPackage);
                }
                catch (Throwable exception) {
                    value = kotlin.ResultKt.createFailure(exception);
                }
                if (value instanceof Result.Failure) {
                    value = null;
                }
                intent = (Intent)value;
            }
            else {
                intent = null;
            }
        }
        else {
            intent = null;
        }
        final SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(null);
        SimpleDialogFragment.Builder.setLeftButton$default(builder, null, false, false, 0, 13);
        SimpleDialogFragment.Builder.setTitle$default(builder, "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3100MB", false, 2);
        SimpleDialogFragment.Builder.setContent$default(builder, "\u4e3a\u4fdd\u8bc1\u8f6f\u4ef6\u6b63\u5e38\u8fd0\u884c\uff0c\u8bf7\u4f18\u5316\u7a7a\u95f4", false, 2);
        // The right-button label is one of two fixed strings, chosen by whether a launch intent
        // was found; the click listener is attached in both cases.
        SimpleDialogFragment.Builder.setRightButton$default(builder, (intent != null) ? "\u7acb\u5373\u4f18\u5316" : "\u77e5\u9053\u4e86", false, false, 0, 14);
        builder.setRightClickListener(new OpenOptimizeAction(intent, baseActivity));
        builder.show(baseActivity, "DiskStorageCheckTask");
    }

    public final boolean isStorageNotEnough() {
        final long freeSize = StorageUtil.availableDataSize();
        // 104857600 is 100 × 1024 × 1024; a free size exactly equal to the limit also counts as
        // not enough.
        final boolean notEnough = freeSize <= 104857600L;
        timber.log.Timber.d("storageNotEnough " + notEnough + ", internalMemoryFreeSize:" + freeSize + ", Limit:104857600");
        return notEnough;
    }

    /**
     * Right-button click handler; with a null intent it does nothing and just returns Unit.
     */
    public static final class OpenOptimizeAction  extends Lambda implements Function0 {

        public final Intent intent;
        public final BaseActivity $context;
        public OpenOptimizeAction(final Intent intent,
                                  final BaseActivity baseActivity) {
            super(0);
            this.intent = intent;
            this.$context = baseActivity;
        }
        @Override
        public Object invoke() {
            Intent intent = this.intent;
            if (intent != null) {
                final BaseActivity activity = $context;
                try {
                    // NEW_TASK is added before starting. Any failure to start, such as no matching
                    // activity, is caught and dropped.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                catch (Throwable exception) {
                    kotlin.ResultKt.createFailure(exception);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
