/*
 * Picks the label for an ad's action button from string resources, based on an integer type, a
 * package name and a url. When type is 0 and PackageUtil2.isInstalled(url) is false, the label
 * depends on whether ApkManager accepts the package name as a valid APK. In every other case the
 * detail label is used. A null context yields a literal fallback string instead of a resource
 * lookup.
 */
package com.meta.android.bobtail.ad.render;

import android.content.Context;
import android.text.TextUtils;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.apk.ApkManager;
import com.meta.android.bobtail.util.PackageUtil2;

/**
 * 按钮文本提供者
 */
public final class ButtonTextProvider {
    private int type;
    private String packageName;
    private String url;

    public ButtonTextProvider(int type, String packageName, String url, String deeplink) {
        this.type = type;
        this.packageName = packageName;
        this.url = url;
    }

    public String getButtonText(Context context) {
        if(context == null) {
            return "查看详情";
        }
        int resId;
        // Type 0 with a not-installed result chooses between install and download. Any other type,
        // or an installed result, falls through to the detail label.
        if (this.type == 0 && !PackageUtil2.isInstalled(this.url)) {
            if (ApkManager.getInstance().checkApkValid(this.packageName)) {
                resId = R.string.solvario_install;
            } else {
                resId = R.string.solvario_download;
            }
        } else {
            resId = R.string.solvario_detail;
        }
        return context.getResources().getString(resId);
    }

    /**
     * Same decision as getButtonText, except that a non-empty buttonText replaces the null-context
     * literal and the download label. Install and detail labels always come from resources.
     */
    public String getButtonTextOrDefault(Context context, String buttonText) {
        if (context == null) {
            return TextUtils.isEmpty(buttonText) ? "查看详情" : buttonText;
        }
        int resId;
        if (this.type == 0 && !PackageUtil2.isInstalled(this.url)) {
            if (ApkManager.getInstance().checkApkValid(this.packageName)) {
                resId = R.string.solvario_install;
            } else {
                return TextUtils.isEmpty(buttonText) ? context.getResources().getString(R.string.solvario_download) : buttonText;
            }
        } else {
            resId = R.string.solvario_detail;
        }
        return context.getResources().getString(resId);
    }
}
