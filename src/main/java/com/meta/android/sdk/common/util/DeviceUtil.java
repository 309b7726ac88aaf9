package com.meta.android.sdk.common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceUtil {
    private static final String PREFS = "sp_jerry";
    private static final String KEY_ONLY_ID = "ssp_only_id";

    private DeviceUtil() {
    }

    /** The Android id; with md5 set, its MD5 in hex. "" when unknown. */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context, boolean md5) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            return "";
        }
        if (!md5) {
            return id;
        }
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(id.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return id;
        }
    }

    /** An id made on the first call and kept for the install. */
    public static synchronized String getOnlyId(Application app) {
        if (app == null) {
            return "";
        }
        String id = SharedPrefUtil.getString(app, PREFS, KEY_ONLY_ID, null);
        if (StringUtil.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SharedPrefUtil.saveString(app, PREFS, KEY_ONLY_ID, id);
        }
        return id;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
