/*
 * Identifies the device's ROM family and its app-store package, then answers isOppo-style queries
 * by comparing the detected name. Detection runs a getprop shell command for each property-keyed
 * RomType in a fixed order until one returns a value. It then falls back to manufacturer and
 * Build.DISPLAY checks. getMarketPackage and logRomDetails trigger the same detection as the isX
 * queries.
 */
package com.meta.android.bobtail.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Detection runs once and caches romName, marketPackage and the probed value in statics written
 * under the class lock.
 */
public final class RomUtils {

    private static String romName;
    private static String marketPackage;
    private static String lastPropValue;

    /**
     * get rom system info(include oppo, vivo, xiaomi)
     *
     * @return rom system info
     */
    public static String getSystemProperty(final String propName) {
        // Reads only the first line of getprop output. An unset property yields an empty or null
        // line, which callers treat as absent through isEmpty. A failure to start or read the
        // process returns null. The process is destroyed in finally so it does not outlive the
        // call.
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (Throwable ex) {
            line = null;
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    /**
     * Detection may spawn several shell processes, so this runs it and the logging on TaskRunner.
     */
    public static void reportRomDetailsAsync() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                logRomDetails();
            }
        });
    }


    /**
     * A null manufacturer becomes "" so the toUpperCase calls in detection cannot fail.
     */
    private static String getManufacturer() {
        String src = Build.MANUFACTURER;
        return src == null ? "" : src.trim();
    }

    /**
     * Filters out the empty secondary store names used by most RomType entries before asking
     * PackageManager.
     */
    private static boolean isPackageInstalled(final String packageName) {
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return PackageUtil2.isInstalled(packageName);
    }

    /**
     * The unsynchronized null check only decides whether to run detection; the false result of
     * isRomMatch("") is ignored.
     */
    public static String getMarketPackage() {
        if (marketPackage == null) {
            isRomMatch("");
        }
        return marketPackage;
    }

    /**
     * The first call fills romName, marketPackage and lastPropValue; later calls only compare
     * romName with rom. The property order is OPPO, VIVO, HUAWEI, XIAOMI, SMARTISAN, QIONEE, then
     * LENOVO. Next, the manufacturer is checked for SAMSUNG, ZTE or NUBIA, then Build.DISPLAY for
     * FLYME. Finally the upper-cased manufacturer itself becomes romName. Example: no matching
     * property, manufacturer "OnePlus", and no FLYME in the display string give romName "ONEPLUS"
     * and the secondary store package if it is installed, otherwise the primary.
     */
    private static synchronized boolean isRomMatch(String rom) {
        if (romName == null) {
            RomType type = RomType.OPPO;
            lastPropValue = getSystemProperty(type.getSystemPropertyKey());
            if (!TextUtils.isEmpty(lastPropValue)) {
                romName = type.getDisplayName();
                marketPackage = isPackageInstalled(type.getSecondaryMarketPackage()) ?
                        type.getSecondaryMarketPackage() : type.getPrimaryMarketPackage();
            } else {
                type = RomType.VIVO;
                lastPropValue = getSystemProperty(type.getSystemPropertyKey());
                if (!TextUtils.isEmpty(lastPropValue)) {
                    romName = type.getDisplayName();
                    marketPackage = type.getPrimaryMarketPackage();
                } else {
                    type = RomType.HUAWEI;
                    lastPropValue = getSystemProperty(type.getSystemPropertyKey());
                    if (!TextUtils.isEmpty(lastPropValue)) {
                        romName = type.getDisplayName();
                        marketPackage = type.getPrimaryMarketPackage();
                    } else {
                        type = RomType.XIAOMI;
                        lastPropValue = getSystemProperty(type.getSystemPropertyKey());
                        if (!TextUtils.isEmpty(lastPropValue)) {
                            romName = type.getDisplayName();
                            marketPackage = type.getPrimaryMarketPackage();
                        } else {
                            type = RomType.SMARTISAN;
                            lastPropValue = getSystemProperty(type.getSystemPropertyKey());
                            if (!TextUtils.isEmpty(lastPropValue)) {
                                romName = type.getDisplayName();
                                marketPackage = type.getPrimaryMarketPackage();
                            } else {
                                type = RomType.QIONEE;
                                lastPropValue = getSystemProperty(type.getSystemPropertyKey());
                                if (!TextUtils.isEmpty(lastPropValue)) {
                                    romName = type.getDisplayName();
                                    marketPackage = type.getPrimaryMarketPackage();
                                } else {
                                    type =RomType.LENOVO;
                                    lastPropValue = getSystemProperty(type.getSystemPropertyKey());
                                    if (!TextUtils.isEmpty(lastPropValue)) {
                                        romName = type.getDisplayName();
                                        marketPackage = type.getPrimaryMarketPackage();
                                    } else {
                                        // For the manufacturer-based matches, lastPropValue holds
                                        // Build.DISPLAY, which only logRomDetails reads.
                                        if (getManufacturer().toUpperCase().contains(RomType.SAMSUNG.getDisplayName())) {
                                            lastPropValue = Build.DISPLAY;
                                            romName = RomType.SAMSUNG.getDisplayName();
                                            marketPackage = RomType.SAMSUNG.getPrimaryMarketPackage();
                                        } else if (getManufacturer().toUpperCase().contains(RomType.ZTE.getDisplayName())) {
                                            lastPropValue = Build.DISPLAY;
                                            romName = RomType.ZTE.getDisplayName();
                                            marketPackage = RomType.ZTE.getPrimaryMarketPackage();
                                        } else if (getManufacturer().toUpperCase().contains(RomType.NUBIA.getDisplayName())) {
                                            lastPropValue = Build.DISPLAY;
                                            romName = RomType.NUBIA.getDisplayName();
                                            marketPackage = RomType.NUBIA.getPrimaryMarketPackage();
                                        } else {
                                            lastPropValue = Build.DISPLAY;
                                            if (lastPropValue.toUpperCase().contains(RomType.MEIZU.getDisplayName())) {
                                                romName = RomType.MEIZU.getDisplayName();
                                                marketPackage = RomType.MEIZU.getPrimaryMarketPackage();
                                            } else {
                                                // Any other manufacturer's upper-cased name becomes
                                                // romName. Unless that name is ONEPLUS, the market
                                                // package is UNKNOWN's, an empty string.
                                                romName = getManufacturer().toUpperCase();
                                                if (romName.equals(RomType.ONEPLUS.getDisplayName())) {
                                                    marketPackage = isPackageInstalled(RomType.ONEPLUS.getSecondaryMarketPackage()) ?
                                                            RomType.ONEPLUS.getSecondaryMarketPackage() : RomType.ONEPLUS.getPrimaryMarketPackage();
                                                } else {
                                                    marketPackage = RomType.UNKNOWN.getPrimaryMarketPackage();
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                        }

                    }

                }
            }
        }
        return romName.equals(rom);
    }

    public static boolean isHuawei() {
        return isRomMatch(RomType.HUAWEI.getDisplayName());
    }

    public static boolean isOnePlus() {
        return isRomMatch(RomType.ONEPLUS.getDisplayName());
    }

    public static boolean isOppo() {
        return isRomMatch(RomType.OPPO.getDisplayName());
    }

    public static boolean isSmartisan() {
        return isRomMatch(RomType.SMARTISAN.getDisplayName());
    }

    /**
     * Each check takes the class lock through isRomMatch, but detection itself runs only on the
     * first.
     */
    public static boolean isDomesticRom() {
        return isOppo() || isVivo() || isHuawei() || isXiaomi() || isSmartisan() || isOnePlus();
    }

    public static boolean isVivo() {
        return isRomMatch(RomType.VIVO.getDisplayName());
    }

    public static boolean isXiaomi() {
        return isRomMatch(RomType.XIAOMI.getDisplayName());
    }

    /**
     * Runs detection first so the three logged values are filled even when nothing else has
     * queried the ROM yet.
     */
    private static void logRomDetails() {
        isRomMatch("");
        Logger2.getInstance().debug("RomUtils", "prop", lastPropValue);
        Logger2.getInstance().debug("RomUtils", "rom", romName);
        Logger2.getInstance().debug("RomUtils", "market", marketPackage);
    }

}
