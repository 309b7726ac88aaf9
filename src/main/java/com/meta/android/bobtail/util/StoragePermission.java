/*
 * Caches whether WRITE_EXTERNAL_STORAGE is granted to the SDK context. The public flag starts
 * false and keeps its last value until refreshStoragePermission runs again, and any exception
 * during the check stores false.
 */
package com.meta.android.bobtail.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;

public final class StoragePermission {

    public static boolean storagePermissionGranted;

    public static void refreshStoragePermission() {
        try {
            storagePermissionGranted = ContextCompat.checkSelfPermission(
                    AdSdkConfigHolder.getInstance().getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            storagePermissionGranted = false;
        }
    }

    public static boolean isStoragePermissionGranted() {
        return storagePermissionGranted;
    }
}
