/*
 * Lists the ROM families that RomUtils can report. Each entry holds the system property whose
 * non-empty value identifies the family, the name stored as romName, and up to two store package
 * names. An empty property key means the family is recognised by manufacturer or display string
 * instead, and UNKNOWN has an empty store package.
 */
package com.meta.android.bobtail.util;

public enum RomType {
    /**
     * Only OPPO and ONEPLUS set a secondary store package, and RomUtils prefers it when that
     * package is installed.
     */
    OPPO("ro.build.version.opporom", "OPPO", "com.oppo.market", "com.heytap.market"),
    VIVO("ro.vivo.os.version", "VIVO", "com.bbk.appstore", ""),
    HUAWEI("ro.build.version.emui", "EMUI", "com.huawei.appmarket", ""),
    XIAOMI("ro.miui.ui.version.name", "MIUI", "com.xiaomi.market", ""),
    SMARTISAN("ro.smartisan.version", "SMARTISAN", "com.smartisanos.appstore", ""),
    ONEPLUS("", "ONEPLUS", "com.oppo.market", "com.heytap.market"),
    QIONEE("ro.gn.sv.version", "QIONEE", "com.gionee.aora.market", ""),
    LENOVO("ro.lenovo.lvp.version", "LENOVO", "com.lenovo.leos.appstore", ""),
    SAMSUNG("", "SAMSUNG", "com.sec.android.app.samsungapps", ""),
    NUBIA("", "NUBIA", "cn.nubia.neostore", ""),
    ZTE("", "ZTE", "zte.com.market", ""),
    MEIZU("", "FLYME", "com.meizu.mstore", ""),
    UNKNOWN("", "unknown", "", "");

    private final String systemPropertyKey;
    private final String displayName;
    private final String primaryMarketPackage;
    private final String secondaryMarketPackage;

    RomType(String systemPropertyKey, String displayName, String primaryMarket, String secondaryMarket) {
        this.systemPropertyKey = systemPropertyKey;
        this.displayName = displayName;
        this.primaryMarketPackage = primaryMarket;
        this.secondaryMarketPackage = secondaryMarket;
    }

    public String getSecondaryMarketPackage() {
        return secondaryMarketPackage;
    }

    public String getPrimaryMarketPackage() {
        return primaryMarketPackage;
    }

    public String getSystemPropertyKey() {
        return systemPropertyKey;
    }

    public String getDisplayName() {
        return displayName;
    }
}
