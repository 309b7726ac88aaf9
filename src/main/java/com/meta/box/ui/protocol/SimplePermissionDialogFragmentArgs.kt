/*
 * Holds two required string navigation arguments and converts them to and from a Bundle under the
 * keys "permissions" and "des". toBundle writes both values, and fromBundle rebuilds the object,
 * rejecting any Bundle where either value is absent.
 */
package com.meta.box.ui.protocol

import android.os.Bundle
import androidx.navigation.NavArgs

data class SimplePermissionDialogFragmentArgs(
    val permissions: String,
    val des: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("permissions", this.permissions)
        result.putString("des", this.des)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimplePermissionDialogFragmentArgs {
            // The Bundle's class loader is set to this class's loader before any values are read.
            bundle.classLoader = SimplePermissionDialogFragmentArgs::class.java.classLoader
            val permissions: String
            // An absent key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message, so the returned args always hold two non-null strings.
            if (bundle.containsKey("permissions")) {
                permissions = bundle.getString("permissions")
                    ?: throw IllegalArgumentException("Argument \"permissions\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"permissions\" is missing and does not have an android:defaultValue")
            }
            val des: String
            if (bundle.containsKey("des")) {
                des = bundle.getString("des")
                    ?: throw IllegalArgumentException("Argument \"des\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"des\" is missing and does not have an android:defaultValue")
            }
            return SimplePermissionDialogFragmentArgs(permissions, des)
        }
    }
}
