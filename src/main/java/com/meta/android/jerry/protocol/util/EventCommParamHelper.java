package com.meta.android.jerry.protocol.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.meta.android.jerry.protocol.base.MetaApp;
import com.meta.android.sdk.common.util.DeviceUtil;
import com.meta.android.sdk.common.util.StringUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;

/**
 * The device and app fields that every event of the provider wrappers carries.
 */
public final class EventCommParamHelper {
    private EventCommParamHelper() {
    }

    public static void addCommonParams(Context context, Map<String, ? super String> params) {
        if (params == null) {
            return;
        }
        Application app = context == null ? null : (Application) context.getApplicationContext();
        params.put("selfpackagename", StringUtil.handleNullToEmptyString(MetaApp.getPackageName()));
        params.put("channelid", StringUtil.handleNullToEmptyString(MetaApp.getChannel()));
        params.put("appversionname", StringUtil.handleNullToEmptyString(MetaApp.getVersionName()));
        params.put("appversioncode", MetaApp.getVersionCode() == null ? "" : String.valueOf(MetaApp.getVersionCode()));
        params.put("uuid", StringUtil.handleNullToEmptyString(MetaApp.getUid()));
        params.put("onlyId", getOnlyId(app));
        params.put("android_id", getAndroidId(app));
        params.put("imei", getImei(app));
        params.put("oaid", getOaid());
        params.put("smid", getSmId());
        params.put("device_brand", StringUtil.handleNullToEmptyString(DeviceUtil.getDeviceBrand()));
        params.put("device_model", StringUtil.handleNullToEmptyString(DeviceUtil.getDeviceModel()));
        params.put("device_sys_version", StringUtil.handleNullToEmptyString(DeviceUtil.getDeviceSystemVersion()));
        params.put("local_timestamp", String.valueOf(System.currentTimeMillis()));
    }

    public static String getOnlyId(Application app) {
        return app == null ? "" : StringUtil.handleNullToEmptyString(DeviceUtil.getOnlyId(app));
    }

    public static String getAndroidId(Application app) {
        return app == null ? "" : StringUtil.handleNullToEmptyString(DeviceUtil.getAndroidId(app, false));
    }

    /** The IMEI where the app may read the phone state, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Application app) {
        if (app == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? "" : StringUtil.handleNullToEmptyString(manager.getDeviceId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getOaid() {
        return StringUtil.handleNullToEmptyString(MetaApp.getOaid());
    }

    public static String getSmId() {
        return StringUtil.handleNullToEmptyString(MetaApp.getSmid());
    }

    /** The first IPv4 address of the device that is not a loopback, else "". */
    public static String getLocalIpAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Application app) {
        if (app == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? "" : StringUtil.handleNullToEmptyString(info.getMacAddress());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
