/*
 * Converts the screen's single navigation argument to and from a Bundle under the key "gameInfo".
 * toBundle chooses Parcelable or Serializable storage by checking SearchAdInfo's type at runtime.
 * fromBundle reads the value back and requires the key to be present and its value to be non-null.
 */
package com.meta.box.ui.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.search.SearchAdInfo
import java.io.Serializable

data class SearchFragmentArgs(
    val gameInfo: SearchAdInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SearchAdInfo::class.java)) {
            result.putParcelable("gameInfo", this.gameInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchAdInfo::class.java)) {
            result.putSerializable("gameInfo", this.gameInfo as Serializable)
        } else {
            throw UnsupportedOperationException(SearchAdInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Setting the class loader lets the stored object be rebuilt with this app's classes.
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val __gameInfo : SearchAdInfo?
            if (bundle.containsKey("gameInfo")) {
                if (Parcelable::class.java.isAssignableFrom(SearchAdInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(SearchAdInfo::class.java)) {
                    __gameInfo = bundle.get("gameInfo") as SearchAdInfo?
                } else {
                    throw UnsupportedOperationException(SearchAdInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected here, and a missing key is rejected
                // below, so a built SearchFragmentArgs never holds a null gameInfo.
                if (__gameInfo == null) {
                    throw IllegalArgumentException("Argument \"gameInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameInfo\" is missing and does not have an android:defaultValue")
            }
            return SearchFragmentArgs(__gameInfo)
        }
    }
}
