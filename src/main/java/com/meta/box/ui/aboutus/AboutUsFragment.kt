/*
 * Shows the about screen's logo, description and version, and hides two extra features behind
 * gestures. A long press on the version text builds a multi-line diagnostic report from build
 * constants and device, account, domain and channel data, then shows it and copies it to the
 * clipboard. Repeated taps on the logo play an animation, store an unlock flag and timestamp in
 * the key-value store, and open the developer screen. Each init reads that timestamp to decide
 * whether the developer entry is shown.
 */
package com.meta.box.ui.aboutus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.navigation.fragment.findNavController
import app.interactor.AccountInteractor
import app.interactor.DeviceInteractor
import app.interactor.MelreRiaManager
import app.account.storage.AppKvStore
import app.domain.DomainInteractor
import app.realname.dialog.RealNameHolder
import app.util.ChannelInfoHelper
import app.util.DeviceInfoUtil
import com.meta.box.util.extension.visible as setVisible
import com.zalvovan.ant.R
import com.meta.box.BuildConfig
import com.meta.box.databinding.FragmentAboutUsBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.base.BaseFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import core.client.MetaCore
import org.koin.android.ext.android.get
import timber.log.Timber

class AboutUsFragment : BaseFragment() {

    private val accountInteractor: AccountInteractor  by lazy { get() }

    private val deviceInteractor: DeviceInteractor by lazy { get() }

    private val melreRiaInteractor: MelreRiaManager by lazy { get() }

    /**
     * Counts logo taps. It returns to zero only through the delayed reset posted after the eighth
     * tap, so earlier taps count however far apart they are.
     */
    private var longClickCount = 0

    private val metaKV: AppKvStore by lazy { get() }

    override val binding: FragmentAboutUsBinding by LifecycleViewBindingProperty {
        FragmentAboutUsBinding.inflate(viewBindingLayoutInflater())
    }

    override fun getFragmentName(): String {
        return "关于我们"
    }

    /**
     * Each entry starts with a newline, so the report begins with a blank line. Missing channel
     * info becomes an empty string, while a null user is appended by StringBuilder as the text
     * "null".
     */
    private fun buildDebugContent(): String {
        val romType = DeviceInfoUtil.getRomType()
        val rom: String = when (romType) {
            DeviceInfoUtil.RomType.MIUI -> "xiaomi"
            DeviceInfoUtil.RomType.EMUI -> "huawei"
            DeviceInfoUtil.RomType.Flyme -> "meizu"
            else -> "other"
        }
        val currentUser = accountInteractor.userInfo.value
        val resolution =
            "${requireContext().resources.displayMetrics.widthPixels}*${requireContext().resources.displayMetrics.heightPixels}"

        // Adds one key/value block per valid domain, each ending with a dashed separator. An empty
        // map leaves this part empty.
        val domainKeyAndValue = StringBuilder().apply {
            val validDomains = DomainInteractor.domainProvider.validDomains
            validDomains.keys.forEach { key ->
                append("域名key:\n").append(key).append("\n")
                append("对应value:\n").append(validDomains[key]).append("\n-----------\n")
            }
        }

        val channelInfo = ChannelInfoHelper.readChannelInfo(requireContext())
            ?.let { "${it.channel} ${it.extraInfo}" }

        return StringBuilder().apply {
            append("\npkg:").append(requireContext().packageName)
            append("\napplicationId:").append(BuildConfig.APPLICATION_ID)
            append("\nVersion Code:").append(BuildConfig.META_VERSION_CODE)
            append("\nVersion Name: ").append(BuildConfig.META_VERSION_NAME)
            append("\nrealVersionCode:").append(BuildConfig.REAL_APK_VERSION_CODE)
            append("\nrealVersionName: ").append(BuildConfig.REAL_APK_VERSION_NAME)
            append("\nsmid: ").append(deviceInteractor.getSmId())
            append("\nisDebugPackage:").append("false")
            append("\nBuild Time: ").append("2022_04_01_15_38")
            append("\nBuild Type: ").append("release")
            append("\nkernel_code: ").append(MetaCore.get().version())
            append("\nchannel: ").append(deviceInteractor.getOsName())
            append("\napkChannelId: ").append(deviceInteractor.getPlatform())
            append("\napkChannelInfo: ").append(channelInfo ?: "")
            append("\n分辨率: ").append(resolution)
            append("\nrom: ").append(rom)
            append("\nBase Url New: ").append(BuildConfig.BASE_URL)
            append("\nonlyid: ").append(deviceInteractor.getDisplayName())
            append("\ncurrentUser: ").append(currentUser?.toString())
            append("\npandoraVersion:").append("0.1")
            append("\nrecEdgeSOVersionCode:").append(melreRiaInteractor.getDlpVersionCode())

            append("\n可用真实url: \n").append(domainKeyAndValue)
            append("\n").append(RealNameHolder.cachedText)
        }.toString()
    }

    /**
     * Any failure while getting the clipboard service or setting the clip is logged as a warning
     * and swallowed, so the report still shows.
     */
    private fun copyContentToClipboard(content: String) {
        try {
            val clip =
                ClipData.newPlainText("content", content)
            val clipboard: ClipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(clip)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * The developer entry state is computed only here, so it does not expire on screen while the
     * fragment stays open.
     */
    override fun init() {
        var appName = getString(R.string.app_name)
        if (PandoraToggle.INSTANCE.hide233) {
            binding.logo.setImageResource(R.mipmap.app_ic_launcher_custom)
            appName = "本软件"
        }
        binding.tvAboutUs.text = String.format(getString(R.string.about_desc), appName)
        binding.tvVersion.text =
            String.format(getString(R.string.about_version), BuildConfig.META_VERSION_NAME)

        // Returning true consumes the long press.
        binding.tvVersion.setOnLongClickListener {
            val content = buildDebugContent()
            binding.tvDebugNotice.text = content
            binding.tvDebugNotice.visibility = View.VISIBLE
            copyContentToClipboard(content)
            true
        }

        binding.ibBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // 注册开发者选项
        registerDeveloperToggle();
    }

    private fun registerDeveloperToggle() {
        var isOpen = false
        val history = metaKV.getBooleanStore()
        // Falls back to 0 when no unlock was recorded, and 0 always counts as expired below.
        val openTime = history.mmkv.getLong("DEV_OPEN_STATUS_TIME", 0)
        // 开发者模式开启 30 分钟后失效
        val isExpire = System.currentTimeMillis() - openTime >= 60 * 1000 * 30
        // Example: after an unlock at time T, T plus 29 minutes gives a difference of 1,740,000
        // ms, which is under the 1,800,000 ms limit, so the stored flag is read. From T plus 30
        // minutes on, the flag is overwritten with false.
        if (isExpire) {
            history.putBoolean("DEV_OPEN_STATUS", false)
        } else {
            isOpen = history.getBoolean("DEV_OPEN_STATUS", false)
        }

        if (isOpen) {
            binding.tvDevModel.setVisible(true)
            binding.tvDevModel.setOnClickListener {
                findNavController().navigate(R.id.developerFragment)
            }
        } else {
            binding.tvDevModel.setVisible(false)
        }

        // 连续点击 logo 8 次播放开发者入口动画，继续点击则 5 秒后重新计数
        binding.logo.setOnClickListener {
            longClickCount++
            if (longClickCount == 8) {
                // The eighth tap schedules the animation 500 ms later. A ninth tap within that
                // time clears the handler and cancels the animation.
                handler.postDelayed(openAnimation, 500)
            } else if (longClickCount > 8) {
                // Every tap after the eighth restarts a 5-second countdown, so the count resets
                // only after 5 seconds without taps.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ longClickCount = 0 }, 5000)
            }
        }
    }


    override fun loadFirstData() {

    }

    /**
     * It is first used in a tap listener or in onDestroyView, both on the main thread, so the
     * no-argument constructor binds it to the main looper.
     */
    private val handler: Handler by lazy {
        Handler()
    }

    /**
     * The unlock runs only when the logo fade ends.
     */
    private val openAnimation: () -> Unit = {
        binding.developerOpen.animate().rotation(135f).setDuration(800).start()
        binding.logo.animate().alpha(.3f).setDuration(500).withEndAction { openDeveloper() }.start()
    }

    /**
     * Stores the flag and time that registerDeveloperToggle checks on later visits, then restores
     * full logo opacity after navigating.
     */
    private val openDeveloper: () -> Unit = {
        val history = metaKV.getBooleanStore()
        history.putBoolean("DEV_OPEN_STATUS", true)
        history.mmkv.putLong("DEV_OPEN_STATUS_TIME", System.currentTimeMillis())
        findNavController().navigate(R.id.developerFragment)
        binding.logo.alpha = 1f
    }

    /**
     * Clearing pending tasks first keeps a queued animation or count reset from running after the
     * view is gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
