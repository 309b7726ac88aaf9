/*
 * Gathers device facts for the SDK: memory, storage space, build fields and several identifiers.
 * Android ID, IMEI, OAID and SMID are kept in shared preferences through SpHelper, so once a
 * non-empty value is stored it is read from there rather than from the system. getOnlyId prefers
 * the Android ID and otherwise falls back to generateUniqueId, which combines build-field lengths
 * with the serial or with the installation ID from InstallationIdUtil. The space queries pick the
 * external or internal cache directory from CacheDirUtil depending on storage permission. Most
 * methods catch their own exceptions and return 0, null or an empty string.
 */
package com.meta.android.bobtail.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备工具
 */
public final class DeviceUtil2 {

    /**
     * Return the available memory of the device.
     *
     * @return the available memory
     */
    public static long getAvailableMemory() {
        // Any failure, including a null context or ActivityManager, is caught and becomes a return
        // of 0.
        try {
            ActivityManager am = (ActivityManager) AdSdkConfigHolder.getInstance().getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            Logger2.getInstance().debug("DeviceUtil", "可用RAM", memInfo.availMem, "B");
            return memInfo.availMem;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        return 0;
    }

    /**
     * Return the Android ID of device.
     *
     * @param needLog 是否接受值为 9774d56d682e549c 的 Android ID
     * @return the Android ID
     */
    public static String getAndroidId(boolean needLog) {
        String androidId = SpHelper.getString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_android_id", "");
        if (!TextUtils.isEmpty(androidId)) {
            // A stored value equal to the compared constant gives null unless needLog is true. The
            // stored value is left as it is.
            if (!"9774d56d682e549c".equals(androidId) || needLog) {
                return androidId;
            }
            return null;
        }
        try {
            // The lookup uses Settings.System.getString with the Settings.Secure key name. An
            // exception leaves androidId as the empty string read from preferences.
            androidId = Settings.System.getString(AdSdkConfigHolder.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger2.getInstance().debug("DeviceUtil", "getAndroidId", androidId);
        } catch (Exception e) {
            Logger2.getInstance().debug("DeviceUtil", "getAndroidId", e);
        }
        // A non-empty value is stored only when it is accepted. The constant with needLog false,
        // or an empty result, writes null under the key and returns null.
        if (!TextUtils.isEmpty(androidId)) {
            if (!"9774d56d682e549c".equals(androidId) || needLog) {
                SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_android_id", androidId);
                return androidId;
            } else {
                SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_android_id", null);
                return null;
            }
        } else {
            SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_android_id", null);
            return null;
        }
    }

    /**
     * Return the unique device ID.
     *
     * @return the unique device ID
     */
    public static String getOnlyId() {
        // Passing false makes the constant Android ID value count as missing, which sends that
        // case on to generateUniqueId.
        String id = getAndroidId(false);
        if (!TextUtils.isEmpty(id)) {
            Logger2.getInstance().debug("DeviceUtil", "getOnlyId", id);
            return id;
        }
        id = generateUniqueId();
        Logger2.getInstance().debug("DeviceUtil", "getOnlyId", id);
        return id;
    }

    /**
     * Return 手机引导标记.
     *
     * @return 手机引导标记
     */
    public static String getBootId() {
        // The result is the file's lines joined without line breaks. A read error returns whatever
        // was gathered so far, possibly an empty string.
        File bootId = new File("/proc/sys/kernel/random/boot_id");
        BufferedReader br = null;
        final StringBuffer returnStr = new StringBuffer();
        try {
            br = new BufferedReader(new FileReader(bootId));
            String line;
            while ((line = br.readLine()) != null) {
                if (!line.equals("\n")) {
                    returnStr.append(line);
                }
            }
            // The reader is closed and nulled here so that the finally block skips a second close
            // on the success path.
            br.close();
            br = null;
            Logger2.getInstance().debug("DeviceUtil", "getBootMark", returnStr.toString());
            return returnStr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                    br = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnStr.toString();
    }

    /**
     * Return 手机固件升级时间.
     *
     * @return 手机固件升级时间
     */
    public static String getUpdateMark() {
        File file = new File("/data/data");
        // lastModified gives milliseconds, or 0 when the file cannot be read, and dividing by 1000
        // gives whole seconds.
        long l = file.lastModified() / 1000;
        Logger2.getInstance().debug("DeviceUtil", "getUpdateMark", file.lastModified());
        // Formatting the seconds value l as milliseconds with pattern SSS yields l modulo 1000 as
        // three digits. For example, l = 1234567 gives "567" and a result of "1234567.567".
        SimpleDateFormat sdf = new SimpleDateFormat("SSS", Locale.getDefault());

        String ssmm = sdf.format(l);
        Logger2.getInstance().debug("DeviceUtil", "getUpdateMark", l + "." + ssmm);
        return l + "." + ssmm;
    }

    /**
     * Return OAID.
     *
     * @return OAID
     */
    public static String getOaid() {
        // Returns only what saveOaid stored. Nothing here queries the system, so the result stays
        // empty until saveOaid runs with a non-empty value.
        Logger2.getInstance().debug("DeviceUtil", "getOaid", SpHelper.getString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_oaid", ""));
        return SpHelper.getString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_oaid", "");
    }

    /**
     * @param oaid OAID
     */
    public static void saveOaid(String oaid) {
        Logger2.getInstance().debug("DeviceUtil", "saveOaid", oaid);
        // Null or empty input is ignored, so this method never clears a stored OAID.
        if (!TextUtils.isEmpty(oaid))
            SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_oaid", oaid);
    }

    /**
     * Return DeviceId, Imei.
     *
     * @return DeviceId, Imei
     */
    @SuppressLint("HardwareIds")
    public static String getImei() {
        String deviceId = "";
        // A stored non-empty IMEI skips both the permission check and the telephony call.
        deviceId = SpHelper.getString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_imei", "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        try {
            // Without READ_PHONE_STATE the method returns null. A caught exception instead returns
            // the empty string, or whatever getDeviceId produced before the failure.
            if (ContextCompat.checkSelfPermission(AdSdkConfigHolder.getInstance().getContext(),
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) AdSdkConfigHolder.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            Logger2.getInstance().debug("DeviceUtil", "getImei", deviceId);
            // The value is stored even when getDeviceId returns null or empty. Only a non-empty
            // stored value skips the query above, so such a result means another system query next
            // time.
            SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_imei", deviceId);
        } catch (Exception e) {
            Logger2.getInstance().debug("DeviceUtil", "getImei", e);
        }
        return deviceId;
    }

    /**
     * Return SMID.
     *
     * @return SMID
     */
    public static String getSmid() {
        Logger2.getInstance().debug("DeviceUtil", "getOaid", SpHelper.getString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_oaid", ""));
        // Returns only what saveSmid stored, or an empty string otherwise.
        return SpHelper.getString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_smid", "");
    }

    /**
     * @param smid smid
     */
    public static void saveSmid(String smid) {
        Logger2.getInstance().debug("DeviceUtil", "saveSmid", smid);
        // Null or empty input is ignored, leaving any stored SMID in place.
        if (!TextUtils.isEmpty(smid))
            SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), "solvario_device_smid", smid);
    }

    /**
     * Return the unique device ID.
     *
     * @return generateUniqueId
     */
    private static String generateUniqueId() {
        // The string is "35" followed by one digit per build field, each being that field's length
        // modulo 10, for 15 characters in all. For example, a BRAND of length 7 adds "7" and a
        // MODEL of length 12 adds "2".
        String deviceId;

        try {
            // Any exception here skips the UUID step and returns the raw installation ID.
            deviceId = "35" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.CPU_ABI.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.DISPLAY.length() % 10 +
                    Build.HOST.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MANUFACTURER.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.TAGS.length() % 10 +
                    Build.TYPE.length() % 10 +
                    Build.USER.length() % 10;
        } catch (Exception e) {
            Logger2.getInstance().debug("DeviceUtil", "getUniqueId", e);
            String installationId = InstallationIdUtil.getInstallationId(AdSdkConfigHolder.getInstance().getContext());
            Logger2.getInstance().debug("DeviceUtil", "getUniqueId", installationId);
            return installationId;
        }

        try {
            // If the SERIAL field is missing, null or unknown, the exception leads to the
            // installation-ID variant below.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            if (Build.UNKNOWN.equals(serial)) {
                throw new IllegalStateException("serial unavailable");
            }
            // deviceId's hash fills the most significant half and the serial's hash the least
            // significant half. Each int hash is sign-extended to a long.
            String uniqueId = new UUID(deviceId.hashCode(), serial.hashCode()).toString();
            Logger2.getInstance().debug("DeviceUtil", "getUniqueId", uniqueId);
            return uniqueId;
        } catch (Exception e) {
            try {
                Logger2.getInstance().debug("DeviceUtil", "getUniqueId", e);
                // Same UUID shape, with the installation ID's hash as the low half.
                // getInstallationId throws RuntimeException on I/O failure, which lands in the
                // inner catch.
                String installationId = InstallationIdUtil.getInstallationId(AdSdkConfigHolder.getInstance().getContext());
                String uniqueId = new UUID(deviceId.hashCode(), installationId.hashCode()).toString();
                Logger2.getInstance().debug("DeviceUtil", "getUniqueId", uniqueId);
                return uniqueId;
            } catch (Exception ex) {
                Logger2.getInstance().debug("DeviceUtil", "getUniqueId", ex);
                //如果上面UUID生成失败，直接使用安装ID
                String installationId = InstallationIdUtil.getInstallationId(AdSdkConfigHolder.getInstance().getContext());
                Logger2.getInstance().debug("DeviceUtil", "getUniqueId", installationId);
                return installationId;
            }
        }
    }

    /**
     * Return the free storage space.
     *
     * @return the free storage space
     */
    public static long getFreeSpace() {
        long freeSpace = 0L;
        try {
            String cacheDir;
            // Uses the external cache directory when storage permission is granted and the
            // internal one otherwise.
            if (StoragePermission.isStoragePermissionGranted()) {
                cacheDir = CacheDirUtil.getExternalCacheDir();
            } else {
                cacheDir = CacheDirUtil.getInternalCacheDir();
            }


            // A null or empty directory path leaves the result at 0.
            if (!TextUtils.isEmpty(cacheDir)) {
                StatFs stat = new StatFs(cacheDir);
                long blockSize = stat.getBlockSizeLong();
                //剩余block数目
                long availableBlocks = stat.getAvailableBlocksLong();
                // Free bytes are block size times available blocks, computed in long. For example,
                // 4096-byte blocks with 1,000,000 available give 4,096,000,000.
                freeSpace = blockSize * availableBlocks;
            }
            Logger2.getInstance().debug("DeviceUtil", "path", cacheDir, "freeSpace", freeSpace);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }


        return freeSpace;
    }


    /**
     * Mirrors getFreeSpace, but multiplies block size by the total block count. An empty path
     * returns 0 early, and any failure also yields 0.
     */
    public static long getTotalSpace() {
        long totalSpace = 0L;
        try {
            String cacheDir;
            if (StoragePermission.isStoragePermissionGranted()) {
                cacheDir = CacheDirUtil.getExternalCacheDir();
            } else {
                cacheDir = CacheDirUtil.getInternalCacheDir();
            }

            if (TextUtils.isEmpty(cacheDir)) {
                return 0;
            }

            StatFs stat = new StatFs(cacheDir);
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getBlockCountLong();
            totalSpace = blockSize * availableBlocks;
            Logger2.getInstance().debug("DeviceUtil", "path", cacheDir, "getTotalSpace", totalSpace);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        return totalSpace;
    }

    /**
     * Return the current device total memory.
     *
     * @return the current device total memory
     */
    public static long getTotalMemory() {
        // Same pattern as getAvailableMemory but reads totalMem; any failure returns 0.
        try {
            ActivityManager am = (ActivityManager) AdSdkConfigHolder.getInstance().getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            Logger2.getInstance().debug("DeviceUtil", "总RAM", memInfo.totalMem, "B");
            return memInfo.totalMem;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        return 0;
    }

    /**
     * Return the Brand of device.
     *
     * @return the Brand of device
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Return the manufacturer of device.
     *
     * @return the manufacturer of device
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Return the model of device.
     *
     * @return the model of device
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Return the device of device.
     *
     * @return the device of device
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Return the product of device.
     *
     * @return the product of device
     */
    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * Return the OS version of device.
     *
     * @return the OS version of device
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Return the Build.ID of device.
     *
     * @return the Build.ID of device
     */
    public static String getBuildId() {
        return Build.ID;
    }

}
