package com.meta.box.ui.im.friendadd

import android.view.Gravity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.interactor.AccountInteractor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.meta.box.R
import com.meta.box.databinding.DialogUserInfoBinding
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.ui.friend.conversation.ConversationFragmentArgs
import com.meta.box.ui.im.friendapply.FriendApplyDialogArgs
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.visible
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A user's card (from a search, a friend request or a scanned QR code): chat with a friend, or ask a stranger to
 * be one.
 */
class UserInfoDialog : BaseDialogFragment() {

    override val binding: DialogUserInfoBinding by LifecycleViewBindingProperty {
        DialogUserInfoBinding.inflate(viewBindingLayoutInflater())
    }

    private val args: UserInfoDialogArgs by navArgs()
    private val viewModel: FriendInfoViewModel by viewModel()
    private val accountInteractor: AccountInteractor by inject()

    override fun gravity(): Int = Gravity.CENTER

    override fun marginHorizontal(context: android.content.Context): Int = (40 * context.resources.displayMetrics.density).toInt()

    override fun init() {
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        viewModel.card.observe(viewLifecycleOwner) { card ->
            val info = card.info
            if (info == null) {
                binding.tvName.setText(R.string.get_friend_info_error)
                binding.tvAction.visible(false)
                return@observe
            }
            Glide.with(this).load(info.avatar).placeholder(R.drawable.placeholder_corner_360).transform(CircleCrop()).into(binding.ivAvatar)
            binding.tvName.text = info.remark?.takeIf { it.isNotBlank() } ?: info.name.orEmpty()
            binding.tvNumber.text = getString(R.string._233_number_formatted, info.metaNumber.orEmpty())
            val isSelf = info.uuid == accountInteractor.userInfo.value?.uuid
            binding.tvAction.visible(!isSelf)
            binding.tvAction.setText(if (card.isFriend) R.string.friend_send_message else R.string.friend_add)
            binding.tvAction.setOnThrottledClickListener {
                val controller = findNavController()
                dismissAllowingStateLoss()
                if (card.isFriend) {
                    controller.navigate(R.id.conversation_fragment, ConversationFragmentArgs(info.uuid, binding.tvName.text.toString()).toBundle())
                } else if (!accountInteractor.isLoggedIn()) {
                    controller.navigate(R.id.login)
                } else {
                    controller.navigate(R.id.dialog_friend_apply, FriendApplyDialogArgs(info.uuid, info.name, info.avatar).toBundle())
                }
            }
        }
    }

    override fun loadFirstData() {
        viewModel.load(args.uuid)
    }
}
