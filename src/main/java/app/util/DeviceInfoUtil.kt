/*
 * Derives device-specific values from android.os.Build: a pseudo-IMEI string built from the
 * lengths of build fields, and a ROM family picked by matching the manufacturer name. getRomType
 * only chooses a RomType constant and never reads the property named by its key.
 */
package app.util

import android.os.Build
import java.util.Locale

object DeviceInfoUtil {
    /**
     * Several families share a key (EMUI, Flyme and Other use "ro.build.display.id"; ColorOS and
     * OnePlus share "ro.build.version.ota"), so the key alone does not identify the family;
     * propKey is a var, so reassigning it affects every caller.
     */
    enum class RomType(var propKey: String) {
        MIUI("ro.build.version.incremental"), // 小米
        Flyme("ro.build.display.id"), // 魅族
        EMUI("ro.build.display.id"), // 华为、荣耀
        ColorOS("ro.build.version.ota"), // oppo ColorOS
        FuntouchOS("ro.build.id"), //  vivo
        EUI("ro.build.id"), //  乐视
        AmigoOS("ro.build.version.gioneeversion"), //  金立
        SONY("ro.semc.version.fs_revision"), //  索尼
        OnePlus("ro.build.version.ota"), //  一加
        Other("ro.build.display.id") // 其他
    }

    /**
     * Result is "35" plus one digit per Build field (13 fields), each digit being that field's
     * length mod 10, giving 15 characters; e.g. BRAND "google" contributes '6'. Devices whose
     * fields have the same lengths get the same string.
     */
    fun generateFakeImei(): String {
        return "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
    }

    @JvmStatic
    fun getRomType(): RomType {
        // Any exception inside the block yields Other instead of propagating.
        return runCatching {
            val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)
            // Matching is by substring and goes top to bottom, so the first hit wins; e.g. "HONOR"
            // lowercases to "honor" and maps to EMUI. Locale.ROOT keeps lowercasing independent of
            // the device language.
            when {
                manufacturer.contains("xiaomi") -> {
                    RomType.MIUI
                }

                manufacturer.contains("huawei") || manufacturer.contains("honor") -> {
                    RomType.EMUI
                }

                manufacturer.contains("meizu") -> {
                    RomType.Flyme
                }

                manufacturer.contains("oppo") -> {
                    RomType.ColorOS
                }

                manufacturer.contains("vivo") -> {
                    RomType.FuntouchOS
                }

                manufacturer.contains("gionee") -> {
                    RomType.AmigoOS
                }

                manufacturer.contains("letv") -> {
                    RomType.EUI
                }

                manufacturer.contains("sony") -> {
                    RomType.SONY
                }

                manufacturer.contains("oneplus") -> {
                    RomType.OnePlus
                }

                else -> {
                    RomType.Other
                }
            }
        }.getOrDefault(RomType.Other)
    }
}
