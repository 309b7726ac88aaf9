/*
 * Sends the password typed into the fragment's password layout to the repository to switch
 * parental mode off. On success it logs a success result, shows a centered toast, writes false to
 * the parental-mode flag and navigates up when resumed. On failure it logs a failed result, toasts
 * the server message or a fallback, and resets the input. Both branches send the same event name
 * and differ only in the "result" parameter.
 */
package app.parental

import android.view.Gravity
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.analytics2.EventNames
import app.pandora.AnalyticsTracker as Analytics
import app.widget.CustomToast
import com.zalvovan.ant.R
import com.meta.box.data.model.parental.ParentModelParams
import app.data.remote.verifyParentModelB
import com.meta.box.ui.parental.ParentalModelPasswordFragment

/**
 * Job for closing parental model mode.
 * Moves async logic out of ParentalModelPasswordFragment.
 */
class CloseParentalModeJob(private val fragment: ParentalModelPasswordFragment) {

    suspend operator fun invoke() {
        // The call suspends, so the fragment may have lost its context or left the resumed state
        // by the time it returns; the later null and isResumed checks account for that.
        val resResult = fragment.metaRepository.verifyParentModelB(
            ParentModelParams(password = fragment.binding.passwordLayout.password)
        )
        if (resResult.isSuccess()) {
            val event = Analytics.newEvent(EventNames.eventParentalCloseInputPswdResult)
            event.putParam("result", "success")
            event.send()
            val context = fragment.getContext()
            if (context != null) {
                // The empty check means no toast appears if the resource resolves to an empty
                // string, while the rest of the success path still runs.
                val msg: String? = fragment.getString(R.string.parental_close_parental_model_success)
                if (!msg.isNullOrEmpty()) {
                    val customToast = CustomToast.makeText(context, msg, Toast.LENGTH_SHORT)
                    customToast.toast.setGravity(Gravity.CENTER, 0, 0)
                    customToast.toast.show()
                }
            }
            val store = fragment.metaKV.parentalModelStore()
            // False here switches parental mode off under the same key that the open flow sets to
            // true.
            store.mmkv.putBoolean(store.parentalModelKey, false)
            // The flag is already written before this check, so parental mode stays off even when
            // navigation is skipped.
            if (fragment.isResumed) {
                fragment.findNavController().navigateUp()
            }
        } else {
            val event = Analytics.newEvent(EventNames.eventParentalCloseInputPswdResult)
            event.putParam("result", "failed")
            event.send()
            val context2 = fragment.getContext()
            if (context2 != null) {
                // A null server message falls back to the password-mismatch string, and an empty
                // non-null message shows no toast at all.
                val msg2 = resResult.message
                    ?: fragment.getString(R.string.youths_password_diff)
                if (msg2.isNotEmpty()) {
                    val customToast = CustomToast.makeText(context2, msg2, Toast.LENGTH_SHORT)
                    customToast.toast.setGravity(Gravity.CENTER, 0, 0)
                    customToast.toast.show()
                }
            }
            // Clearing the typed password and disabling the close button stop the rejected entry
            // from being resubmitted as it is.
            fragment.binding.passwordLayout.clear()
            fragment.binding.btnClose.isEnabled = false
        }
    }
}
