package com.meta.box.ui.detail

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.databinding.DialogImgPreBinding
import com.meta.box.databinding.ItemImgPreBinding
import com.meta.box.ui.base.BaseAdapter
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.ui.base.BaseVBViewHolder
import com.meta.box.util.extension.createViewBinding
import com.meta.box.util.property.LifecycleViewBindingProperty

/**
 * The screenshots of a game full screen, one a page, starting at the one tapped; a tap closes it.
 */
class ImgPreDialogFragment : BaseDialogFragment() {
    override val binding: DialogImgPreBinding by LifecycleViewBindingProperty {
        DialogImgPreBinding.inflate(viewBindingLayoutInflater())
    }

    private val urls: Array<String> get() = requireArguments().getStringArray(KEY_URLS) ?: emptyArray()

    override fun gravity(): Int = Gravity.CENTER

    override fun windowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun init() {
        val adapter = object : BaseAdapter<String, ItemImgPreBinding>(urls.toMutableList()) {
            override fun viewBinding(parent: ViewGroup, viewType: Int): ItemImgPreBinding =
                createViewBinding(parent, ItemImgPreBinding::inflate)

            override fun convert(holder: BaseVBViewHolder<ItemImgPreBinding>, item: String) {
                Glide.with(holder.binding.ivImgPre).load(item).placeholder(R.drawable.placeholder_game_cover)
                    .into(holder.binding.ivImgPre)
                holder.binding.ivImgPre.setOnClickListener { dismissAllowingStateLoss() }
            }
        }
        binding.rvImgPre.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvImgPre.adapter = adapter
        if (binding.rvImgPre.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(binding.rvImgPre)
        binding.rvImgPre.scrollToPosition(requireArguments().getInt(KEY_POSITION))
    }

    override fun loadFirstData() {
    }

    companion object {
        private const val KEY_URLS = "urls"
        private const val KEY_POSITION = "position"

        fun show(activity: FragmentActivity, urls: Array<String>, position: Int) {
            ImgPreDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArray(KEY_URLS, urls)
                    putInt(KEY_POSITION, position)
                }
            }.show(activity.supportFragmentManager, "img_pre")
        }
    }
}
