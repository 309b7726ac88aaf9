/*
 * Sends the password held on the fragment to the repository to switch parental mode on. On success
 * it logs the result, sets the parental-mode flag to true and, if the fragment is resumed, opens
 * the game-setting screen. On failure it logs the result and toasts a message. Unlike the close
 * flow, it shows no success toast and leaves the input as it was on failure.
 */
package app.parental

import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics2.EventNames
import app.pandora.AnalyticsTracker as Analytics
import app.widget.CustomToast
import com.zalvovan.ant.R
import com.meta.box.data.model.parental.ParentModelParams
import app.data.remote.verifyParentModelA
import com.meta.box.ui.parental.ParentalModelPasswordFragment

/**
 * Job for verifying parental model password.
 * Moves async logic out of ParentalModelPasswordFragment.
 */
class VerifyParentalPasswordJob(private val fragment: ParentalModelPasswordFragment) {

    suspend operator fun invoke() {
        // This reads fragment.password, whereas the close flow reads the password layout directly.
        val resResult = fragment.metaRepository.verifyParentModelA(
            ParentModelParams(password = fragment.password)
        )
        if (resResult.isSuccess()) {
            val event = Analytics.newEvent(EventNames.eventParentalOpenInputPswdResult)
            event.putParam("result", "success")
            event.send()
            val store = fragment.metaKV.parentalModelStore()
            // The flag is stored before the resume check, so parental mode is on even if no
            // navigation follows.
            store.mmkv.putBoolean(store.parentalModelKey, true)
            if (fragment.isResumed) {
                // Pops every entry above parentalModelHome while keeping that destination
                // (inclusive false), then pushes the game-setting screen on top of it.
                val navOptions1 =
                    NavOptions.Builder().setPopUpTo(R.id.parentalModelHome, false).build()
                fragment.findNavController().navigate(
                    R.id.parentalModelGameSettingHome,
                    null as Bundle?,
                    navOptions1
                )
            }
        } else {
            val event = Analytics.newEvent(EventNames.eventParentalOpenInputPswdResult)
            event.putParam("result", "failed")
            event.send()
            val context = fragment.getContext()
            if (context != null) {
                // A null server message falls back to a fixed built-in text, and an empty non-null
                // message skips the toast.
                val msg = resResult.message ?: "开启家长守护模式失败"
                if (msg.isNotEmpty()) {
                    val customToast = CustomToast.makeText(context, msg, Toast.LENGTH_SHORT)
                    customToast.toast.setGravity(Gravity.CENTER, 0, 0)
                    customToast.toast.show()
                }
            }
        }
    }
}
