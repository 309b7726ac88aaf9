package com.meta.box.ui.videofeed

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.meta.box.data.model.video.VideoItem
import com.meta.box.databinding.FragmentVideoFeedBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The video tab: the feed's videos one a page, swiped up and down; the next page loads near the end.
 */
class VideoFeedFragment : BaseFragment() {
    override val binding: FragmentVideoFeedBinding by LifecycleViewBindingProperty {
        FragmentVideoFeedBinding.inflate(viewBindingLayoutInflater())
    }
    val viewModel: VideoFeedViewModel by viewModel()
    val gameDownloadViewModel: GameDownloadViewModel by viewModel()
    private var videos: List<VideoItem> = emptyList()

    override fun getFragmentName(): String = "视频流"

    override fun hasChildFragment(): Boolean = true

    override fun isStatusBarTextDark(): Boolean = false

    override fun init() {
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = videos.size
            override fun createFragment(position: Int): Fragment = VideoFragment().apply {
                arguments = VideoFragmentArgs(videos[position], position).toBundle()
            }
        }
        binding.vpVideoFeed.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.vpVideoFeed.adapter = adapter
        binding.vpVideoFeed.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position >= videos.size - PRELOAD) viewModel.loadMore()
            }
        })
        binding.loadingVideoFeed.setOnClickRetry { viewModel.refresh() }
        viewModel.videosLiveData.observe(viewLifecycleOwner) {
            val old = videos.size
            videos = it
            if (it.size > old && old > 0) adapter.notifyItemRangeInserted(old, it.size - old) else adapter.notifyDataSetChanged()
        }
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { state ->
            val empty = videos.isEmpty()
            binding.loadingVideoFeed.isVisible = empty
            when {
                !empty -> Unit
                state == null -> binding.loadingVideoFeed.showLoading()
                state -> binding.loadingVideoFeed.showEmpty("")
                else -> binding.loadingVideoFeed.showError()
            }
        }
    }

    override fun loadFirstData() {
        viewModel.refresh()
    }

    override fun onDestroyView() {
        binding.vpVideoFeed.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val PRELOAD = 2
    }
}
