package com.meta.box.ui.predownload

import android.view.Gravity
import androidx.fragment.app.Fragment
import app.predownload.NavigateToAccountSetting
import com.meta.box.databinding.DialogPreDownloadNoticeBinding
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import com.tencent.mmkv.MMKV

/**
 * Tells, once, that a game downloads ahead of the tap on start; the way to the account settings turns it off.
 */
class PreDownloadNoticeDialog : BaseDialogFragment() {
    override val binding: DialogPreDownloadNoticeBinding by LifecycleViewBindingProperty {
        DialogPreDownloadNoticeBinding.inflate(viewBindingLayoutInflater())
    }

    override fun gravity(): Int = Gravity.CENTER

    override fun init() {
        binding.tvPreDownloadSetting.setOnThrottledClickListener { NavigateToAccountSetting(this).invoke() }
        binding.tvPreDownloadOk.setOnThrottledClickListener { dismissAllowingStateLoss() }
    }

    override fun loadFirstData() {
    }

    companion object {
        private const val KEY_SHOWN = "key_pre_download_notice_shown"

        fun showIfNeeded(fragment: Fragment) {
            val kv = MMKV.mmkvWithID("game_pre_download", 2)
            if (kv.getBoolean(KEY_SHOWN, false)) return
            kv.putBoolean(KEY_SHOWN, true)
            PreDownloadNoticeDialog().show(fragment.childFragmentManager, "pre_download_notice")
        }
    }
}
