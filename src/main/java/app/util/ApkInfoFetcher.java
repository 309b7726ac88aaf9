/*
 * Coroutine body that reads metadata from an APK file that need not be installed. It packs package
 * name, label, version name and code, icon, file size and absolute path into an ApkInfo, or
 * returns null when the package manager cannot parse the archive. create and invoke each build a
 * fresh instance carrying the same context and file, and invokeSuspend does all the work
 * synchronously without suspending.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.meta.box.data.model.ApkInfo;

import java.io.File;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.util.PackageUtil$getApkInfo$2", f = "PackageUtil.kt", l = {}, m = "invokeSuspend")
public final class ApkInfoFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Context context;

    public final File apkFile;

    public ApkInfoFetcher(Context context, File apkFile, Continuation<? super ApkInfoFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.apkFile = apkFile;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new ApkInfoFetcher(this.context, this.apkFile, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new ApkInfoFetcher(this.context, this.apkFile, (Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result instead of a value.
        kotlin.ResultKt.throwOnFailure(obj);
        PackageManager packageManager = this.context.getPackageManager();
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(this.apkFile.getAbsolutePath(), 1);
        if (packageArchiveInfo == null) {
            return null;
        }
        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
        // An archive read from a file has no install paths in its ApplicationInfo. Pointing both
        // paths at the file lets the label and icon below be loaded from the APK's own resources.
        applicationInfo.sourceDir = this.apkFile.getAbsolutePath();
        applicationInfo.publicSourceDir = this.apkFile.getAbsolutePath();
        String packageName = applicationInfo.packageName;
        String label = packageManager.getApplicationLabel(applicationInfo).toString();
        String versionName = packageArchiveInfo.versionName;
        // getLongVersionCode is available from API 28; older releases only expose the int
        // versionCode, which is widened to long here.
        long versionCode = Build.VERSION.SDK_INT >= 28 ? packageArchiveInfo.getLongVersionCode() : packageArchiveInfo.versionCode;
        Drawable icon = applicationInfo.loadIcon(packageManager);
        // These calls throw instead of returning null when the archive has no package name,
        // version name or icon.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(versionName, "version");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(icon, "icon");
        long length = this.apkFile.length();
        String absolutePath = this.apkFile.getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "apkFile.absolutePath");
        return new ApkInfo(packageName, label, versionName, versionCode, icon, length, absolutePath);
    }
}
