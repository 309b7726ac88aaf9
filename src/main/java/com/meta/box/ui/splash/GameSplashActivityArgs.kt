/*
 * Carries the game splash screen's three navigation arguments and converts them to and from a
 * Bundle under the keys gamePkgName, gameId and resIdBean. toBundle writes every field. fromBundle
 * reads them back, uses the declared defaults for the two strings when their keys are absent, and
 * fails when resIdBean is missing or null.
 */
package com.meta.box.ui.splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

data class GameSplashActivityArgs(
    val gamePkgName: String = "",
    val gameId: String? = "",
    val resIdBean: ResIdBean
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("gamePkgName", this.gamePkgName)
        bundle.putString("gameId", this.gameId)
        // The check is made on the ResIdBean class, not on the instance, so every instance takes
        // the same branch: Parcelable when the class implements it, otherwise Serializable.
        if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
            bundle.putParcelable("resIdBean", this.resIdBean as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
            bundle.putSerializable("resIdBean", this.resIdBean as Serializable)
        } else {
            throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameSplashActivityArgs {
            // The class loader is set so the stored ResIdBean can be unmarshalled with this app's
            // classes when it is read below.
            bundle.setClassLoader(GameSplashActivityArgs::class.java.classLoader)
            val gamePkgName: String?
            if (bundle.containsKey("gamePkgName")) {
                gamePkgName = bundle.getString("gamePkgName")
                // A present key holding null is rejected, while a missing key falls back to the
                // empty default.
                if (gamePkgName == null) {
                    throw IllegalArgumentException("Argument \"gamePkgName\" is marked as non-null but was passed a null value.")
                }
            } else {
                gamePkgName = ""
            }
            // Unlike gamePkgName, gameId may be null: a present key holding null keeps null, and a
            // missing key gives an empty string.
            var gameId: String? = ""
            if (bundle.containsKey("gameId")) {
                gameId = bundle.getString("gameId")
            }
            if (!bundle.containsKey("resIdBean")) {
                throw IllegalArgumentException("Required argument \"resIdBean\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)
                && !Serializable::class.java.isAssignableFrom(ResIdBean::class.java)
            ) {
                throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // bundle.get accepts either storage form written by toBundle; a null value is rejected
            // because resIdBean is non-null.
            val resIdBean = bundle.get("resIdBean") as ResIdBean?
                ?: throw IllegalArgumentException("Argument \"resIdBean\" is marked as non-null but was passed a null value.")
            return GameSplashActivityArgs(gamePkgName, gameId, resIdBean)
        }
    }
}
