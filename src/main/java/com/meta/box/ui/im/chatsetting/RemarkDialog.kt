package com.meta.box.ui.im.chatsetting

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.databinding.DialogRemarkBinding
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits a friend's remark; the new remark goes to [onRemarkChanged] once the server has it.
 */
class RemarkDialog : BaseDialogFragment() {

    companion object {
        const val KEY_UUID = "uuid"
        const val KEY_REMARK = "remark"
    }

    override val binding: DialogRemarkBinding by LifecycleViewBindingProperty {
        DialogRemarkBinding.inflate(viewBindingLayoutInflater())
    }

    private val viewModel: RemarkViewModel by viewModel()

    var onRemarkChanged: ((String) -> Unit)? = null

    override fun gravity(): Int = Gravity.CENTER

    override fun marginHorizontal(context: android.content.Context): Int = (40 * context.resources.displayMetrics.density).toInt()

    override fun init() {
        binding.etRemark.setText(arguments?.getString(KEY_REMARK).orEmpty())
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvConfirm.setOnThrottledClickListener {
            val uuid = arguments?.getString(KEY_UUID) ?: return@setOnThrottledClickListener
            val remark = binding.etRemark.text?.toString().orEmpty().trim()
            lifecycleScope.launch {
                if (viewModel.setRemark(uuid, remark)) {
                    onRemarkChanged?.invoke(remark)
                    dismissAllowingStateLoss()
                } else {
                    toast(R.string.friend_remark_failed)
                }
            }
        }
    }

    override fun loadFirstData() {
    }
}
