/*
 * Mutable holder for one recommended APK: text fields for its icon, name, package and file path,
 * its size, a loaded icon Drawable and an Intent for installing it. Values go in and out only
 * through plain setters and getters, so every field stays null or 0 until a caller sets it, and
 * nothing here checks one field against another.
 */
package com.meta.android.solvario.manager.bean;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

/**
 * Keep stops build-time code shrinking from removing or renaming the class and its members, so
 * anything that reaches them by name still finds them.
 */
@Keep
public final class RecommendApkBean {

    private String apkIcon;
    private String apkName;
    private String apkPackage;
    private String apkPath;
    private long apkSize;
    private Drawable iconDrawable;
    private Intent installIntent;

    public String getApkIcon() {
        return apkIcon;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkPackage() {
        return apkPackage;
    }

    public String getApkPath() {
        return apkPath;
    }

    public long getApkSize() {
        return apkSize;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public Intent getInstallIntent() {
        return installIntent;
    }

    public void setApkIcon(String apkIcon) {
        this.apkIcon = apkIcon;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkPackage(String apkPackage) {
        this.apkPackage = apkPackage;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setInstallIntent(Intent installIntent) {
        this.installIntent = installIntent;
    }

    @Override
    public String toString() {
        // The log text is labelled RecommendApk rather than the class name, and the Drawable and
        // Intent print through their own toString.
        return "RecommendApk{" +
                "apkIcon='" + apkIcon + '\'' +
                ", apkName='" + apkName + '\'' +
                ", apkPackage='" + apkPackage + '\'' +
                ", apkPath='" + apkPath + '\'' +
                ", apkSize=" + apkSize +
                ", iconDrawable=" + iconDrawable +
                ", installIntent=" + installIntent +
                '}';
    }
}
