package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.meta.box.data.model.ApkInfo;

import java.io.File;

import y.s.d;

@y.s.k.a.e(c = "com.meta.box.util.PackageUtil$getApkInfo$2", f = "PackageUtil.kt", l = {}, m = "invokeSuspend")
public final class ApkInfoFetcher extends y.s.k.a.i implements y.v.c.p {

    public final Context context;

    public final File apkFile;

    public ApkInfoFetcher(Context context, File apkFile, d<? super ApkInfoFetcher> continuation) {
        super(2, (d) continuation);
        this.context = context;
        this.apkFile = apkFile;
    }

    @Override
    public final d<y.o> create(Object obj, d<?> continuation) {
        return (d<y.o>) (d) new ApkInfoFetcher(this.context, this.apkFile, (d) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new ApkInfoFetcher(this.context, this.apkFile, (d) continuation).invokeSuspend(y.o.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b.s.a.e.a.k1(obj);
        PackageManager packageManager = this.context.getPackageManager();
        // Flag 1 is PackageManager.GET_ACTIVITIES.
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(this.apkFile.getAbsolutePath(), 1);
        if (packageArchiveInfo == null) {
            return null;
        }
        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
        // Archive info has no source path; setting both dirs lets the label and icon load from the
        // APK file itself.
        applicationInfo.sourceDir = this.apkFile.getAbsolutePath();
        applicationInfo.publicSourceDir = this.apkFile.getAbsolutePath();
        String packageName = applicationInfo.packageName;
        String label = packageManager.getApplicationLabel(applicationInfo).toString();
        String versionName = packageArchiveInfo.versionName;
        // getLongVersionCode exists from API 28; older releases only have the int versionCode.
        long versionCode = Build.VERSION.SDK_INT >= 28 ? packageArchiveInfo.getLongVersionCode() : packageArchiveInfo.versionCode;
        Drawable icon = applicationInfo.loadIcon(packageManager);
        y.v.d.j.d(packageName, "packageName");
        y.v.d.j.d(versionName, "version");
        y.v.d.j.d(icon, "icon");
        long length = this.apkFile.length();
        String absolutePath = this.apkFile.getAbsolutePath();
        y.v.d.j.d(absolutePath, "apkFile.absolutePath");
        return new ApkInfo(packageName, label, versionName, versionCode, icon, length, absolutePath);
    }
}
