package com.meta.box.ui.im.friendapply

import android.view.Gravity
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.meta.box.R
import com.meta.box.databinding.DialogFriendApplyBinding
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.toast
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Writes the reason of a friend request and sends it.
 */
class FriendApplyDialog : BaseDialogFragment() {

    override val binding: DialogFriendApplyBinding by LifecycleViewBindingProperty {
        DialogFriendApplyBinding.inflate(viewBindingLayoutInflater())
    }

    private val args: FriendApplyDialogArgs by navArgs()
    private val viewModel: FriendApplyViewModel by viewModel()

    override fun gravity(): Int = Gravity.CENTER

    override fun marginHorizontal(context: android.content.Context): Int = (40 * context.resources.displayMetrics.density).toInt()

    override fun init() {
        Glide.with(this).load(args.avatar).placeholder(R.drawable.placeholder_corner_360).transform(CircleCrop()).into(binding.ivAvatar)
        binding.tvName.text = args.name.orEmpty()
        binding.etReason.setText(R.string.friend_apply_default_reason)
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSend.setOnThrottledClickListener {
            binding.tvSend.isEnabled = false
            viewModel.apply(args.uuid, binding.etReason.text?.toString().orEmpty())
        }
        viewModel.result.observe(viewLifecycleOwner) { sent ->
            binding.tvSend.isEnabled = true
            toast(if (sent) R.string.friend_apply_sent else R.string.apply_for_friend_failed)
            if (sent) dismissAllowingStateLoss()
        }
    }

    override fun loadFirstData() {
    }
}
