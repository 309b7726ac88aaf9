/*
 * Moves the update dialog's UpdateInfo argument into and out of a Bundle under the key
 * "updateInfo". toBundle stores it as Parcelable or Serializable, whichever UpdateInfo implements.
 * fromBundle reverses this and throws when the key is missing or holds null.
 */
package com.meta.box.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.UpdateInfo
import java.io.Serializable

data class UpdateDialogFragmentArgs(
    val updateInfo: UpdateInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; a type
        // implementing neither throws.
        if (Parcelable::class.java.isAssignableFrom(UpdateInfo::class.java)) {
            result.putParcelable("updateInfo", this.updateInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UpdateInfo::class.java)) {
            result.putSerializable("updateInfo", this.updateInfo as Serializable)
        } else {
            throw UnsupportedOperationException(UpdateInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateDialogFragmentArgs {
            // The class loader lets the bundle rebuild the stored UpdateInfo from the app's own
            // classes.
            bundle.setClassLoader(UpdateDialogFragmentArgs::class.java.classLoader)
            val __updateInfo : UpdateInfo?
            if (bundle.containsKey("updateInfo")) {
                if (Parcelable::class.java.isAssignableFrom(UpdateInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(UpdateInfo::class.java)) {
                    // An untyped get plus a cast reads back either storage form that toBundle may
                    // have written.
                    __updateInfo = bundle.get("updateInfo") as UpdateInfo?
                } else {
                    throw UnsupportedOperationException(UpdateInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected like a missing one, so the returned args
                // always hold a non-null info.
                if (__updateInfo == null) {
                    throw IllegalArgumentException("Argument \"updateInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"updateInfo\" is missing and does not have an android:defaultValue")
            }
            return UpdateDialogFragmentArgs(__updateInfo)
        }
    }
}
