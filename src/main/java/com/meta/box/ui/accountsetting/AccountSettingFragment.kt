/*
 * Drives the account and binding settings screen: it renders the current user's account, password,
 * phone, Wx, Qq, real-name and logoff rows, and routes each row's click to navigation, a confirm
 * dialog or a view-model call. init runs initView before initData, so click handlers, the
 * pre-download switch and the starting logoff time are in place before the LiveData observers
 * attach. Observers refill the rows from accountLivedata, may seed the logoff countdown from
 * logoffStatusLiveData, and react to logout results from mineViewModel. The logoffLeftTime field
 * is shared by the logoff click handler, updateLogoffView and the CountDownTimer, which rewrites
 * it on every tick.
 */
package com.meta.box.ui.accountsetting

import com.meta.box.ui.dialog.setTitle
import com.meta.box.ui.dialog.setContent
import com.meta.box.ui.dialog.setLeftButton
import com.meta.box.ui.dialog.setRightButton
import com.meta.box.ui.dialog.navigateTo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.pandora.AnalyticsTracker as Analytics
import app.interactor.AccountInteractor
import app.interactor.LogoffInteractor
import app.account.storage.AppKvStore
import app.data.base.FailState
import app.data.base.StateType
import app.analytics2.EventNames
import app.parental2.ParentalModelManager
import app.accountsetting.GuestLogoutResultListener
import app.accountsetting.RealAccountLogoutResultListener
import app.util.NetworkMonitor
import app.util.StatusBarUtil
import app.util.TimeUtils
import com.meta.box.util.extension.setOnThrottledClickListener as setDebouncedClick
import com.meta.box.util.extension.visible as setVisible
import com.meta.box.util.extension.toast
import com.meta.box.util.extension.toast as toastText
import com.zalvovan.ant.R
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.databinding.FragmentAccountSettingBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.logoff.LogoffViewModel
import com.meta.box.ui.mine.MineViewModel
import com.meta.box.ui.pswd.AccountPasswordSetFragmentArgs
import com.meta.box.ui.pswd.GuestAccountLogoutTipsDialogFragment
import com.meta.box.ui.pswd.RealAccountLogoutTipsDialogFragment
import com.meta.box.ui.realname.RealNameFragmentArgs
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import me.drakeet.support.toast.ToastCompat

class AccountSettingFragment : BaseFragment() {

    val TAG = "Account-SettingFragment"

    private val accountSettingViewModel by viewModel<AccountSettingViewModel>()
    private val logoffViewModel by viewModel<LogoffViewModel>()
    val mineViewModel by viewModel<MineViewModel>()

    /**
     * Holds at most one running countdown; resetLogoffTimer cancels and clears it before a new one
     * is created and when the view is destroyed.
     */
    private var logoffTimer: CountDownTimer? = null
    /**
     * Holds milliseconds once a countdown runs, because onTick writes millisUntilFinished here;
     * the logoff click handler reads it to pick a destination.
     */
    var logoffLeftTime: Long = -1L // 记录注销剩余时间,-1代表未初始化,0代表未申请注销

    private val accountInteractor: AccountInteractor by inject()
    private val logoffInteractor: LogoffInteractor by inject()

    override val binding: FragmentAccountSettingBinding by LifecycleViewBindingProperty {
        FragmentAccountSettingBinding.inflate(viewBindingLayoutInflater())
    }

    private val metaKv: AppKvStore by inject()

    /**
     * Shows the cached user at once if one exists, then asks for the logoff status, whose result
     * arrives later through the logoffStatusLiveData observer in initData.
     */
    override fun loadFirstData() {
        accountInteractor.userInfo.value?.let { fillData(it) }
        logoffViewModel.getLogoffStatus()
    }

    private fun initData() {

        binding.tvTitle.text = getString(R.string.account_bind_setting)


        // Each value posted on bindLiveData is shown as a toast.
        accountSettingViewModel.bindLiveData.observe(viewLifecycleOwner) {
            toastText(it)
        }
        // A null user is ignored so the rows keep their last content.
        accountSettingViewModel.accountLivedata.observe(viewLifecycleOwner) {
            it ?: return@observe

            fillData(it)
        }
        logoffViewModel.logoffStatusLiveData.observe(viewLifecycleOwner) {
            // Only the first status applied while the field is still -1 is used. initView has
            // already assigned remainingSeconds by the time this observer attaches, so the
            // LiveData value takes effect only when that assignment left -1.
            if (logoffLeftTime != -1L) return@observe
            // Multiplies by 1000 to get milliseconds, the unit CountDownTimer expects; for example
            // 86400 becomes 86,400,000.
            logoffLeftTime = it * 1000
            updateLogoffView()
        }
        mineViewModel.logoutStateCallback.observe(viewLifecycleOwner) {
            // On failure, a long toast shows the message only when it is non-empty.
            if (StateType.Failed.matches(it)) {
                val context = requireContext()
                val message = (it as FailState).message
                if (!message.isNullOrEmpty()) {
                    ToastCompat.makeText(context, message, Toast.LENGTH_LONG).baseToast.show()
                }
            }
            // After a successful logout, the guest-logout flag is stored and the back stack is
            // popped inclusive of this destination, so this page is removed as well.
            if (StateType.SuccessLogout.matches(it)) {
                metaKv.getResIdStore().setGuestLogout(true)
                findNavController().popBackStack(R.id.account_setting_fragment, true)
            }
        }
    }


    /**
     * Rewrites every row from the given user; it is called both from loadFirstData and from the
     * accountLivedata observer, so it must be safe to run repeatedly.
     */
    private fun fillData(accountInfo: MetaUserInfo) {
        val guestLoginOpenEntrance = PandoraToggle.INSTANCE.accountGuestShow
        binding.tvMetaNumber.setVisible(guestLoginOpenEntrance)
        binding.tvSetPswd.setVisible(guestLoginOpenEntrance)
        // The logout row is shown when the guest toggle is on or a user is logged in; the
        // account-number and password rows depend on the toggle alone.
        binding.vLogout.setVisible(guestLoginOpenEntrance || accountInteractor.isLoggedIn())

        binding.tvMetaNumber.apply {
            setTitle("233账号")
            setDesc(accountInfo.metaNumber.toString())
            setArrowVisibility(false)
        }
        binding.tvSetPswd.apply {
            // The password row reads the interactor's current user rather than accountInfo; with
            // no current user it falls to the change-password branch.
            val self = accountInteractor.userInfo.value
            if (self != null && !self.bindAccount) {
                setTitle("设置密码")
                setDesc("请设置密码以防账号丢失")
                setDescTextColor(R.color.color_FF0000)
            } else {
                setTitle("修改密码")
                setDesc("")
            }
        }
        binding.vLogout.apply {
            setTitle("退出登录")
            setArrowVisibility(false)
        }
        binding.vPhone.apply {

            setTitle("手机绑定")

            // Masks the number by keeping characters 0 to 2 and everything from index 7 on: an
            // 11-digit number gives 3 digits, four asterisks, then the last 4 digits. A number
            // shorter than 7 characters makes substring throw, and runCatching turns that into an
            // empty description.
            val phone = if (accountInfo.bindPhone) {
                kotlin.runCatching {
                    val p = accountInfo.phoneNumber
                    if (p.isNullOrEmpty()) {
                        ""
                    } else {
                        p.substring(0, 3) + "****" + p.substring(7)
                    }

                }.getOrDefault("")
            } else {
                "未绑定"
            }
            setDesc(phone)
        }


        binding.vWx.apply {
            setTitle("微信")
            setDesc(accountInfo.bindWeChat.isBind())
        }

        binding.vQq.apply {
            setTitle("QQ")
            setDesc(accountInfo.bindQQ.isBind())
        }

        binding.vRealName.apply {
            setTitle("实名认证")
            setDesc(accountInfo.bindIdCard.isBind())
        }
    }

    /**
     * Member extension, usable only inside this fragment, that maps a binding flag to the bound or
     * unbound label.
     */
    fun Boolean.isBind(): String {
        return if (this) {
            "已绑定"
        } else {
            "未绑定"
        }
    }

    // 只绑定了不超过一种登录方式时不允许解绑
    private fun isSingleWay(): Boolean {
        // Counts only Qq, Wx and phone bindings; the ID card flag is not counted. A null user
        // counts as 0, so the result is true and unbinding is refused.
        val userInfo = accountInteractor.userInfo.value
        var count = 0
        if (userInfo?.bindQQ == true) count++
        if (userInfo?.bindWeChat == true) count++
        if (userInfo?.bindPhone == true) count++
        return count <= 1
    }

    private fun initView() {

        StatusBarUtil.setDarkStatusBar(requireActivity())

        // Clicks are throttled through setDebouncedClick, which guards against double navigation
        // from fast taps.
        binding.tvSetPswd.setDebouncedClick {
            val userInfo = accountInteractor.userInfo.value
            // A user without bindAccount is sent to set a password; the popUpTo option clears
            // anything above this page but keeps it, so back returns here.
            if (userInfo != null && !userInfo.bindAccount) {
                //未设置密码 要设置密码
                findNavController().navigate(
                    R.id.account_password_set,
                    AccountPasswordSetFragmentArgs(null).toBundle(),
                    NavOptions.Builder().setPopUpTo(R.id.account_setting_fragment, false).build()
                )
                Analytics.newEvent(EventNames.eventAccountSetPwdClick).send()
            } else {
                //设置了密码要修改密码
                findNavController().navigate(R.id.account_password_change, null, null)
                Analytics.newEvent(EventNames.eventAccountChangePwdClick).send()
            }
        }

        //手机绑定入口
        binding.vPhone.setDebouncedClick {
            bindOrUnBindPhone()
        }

        //QQ绑定入口
        binding.vQq.setDebouncedClick {
            bindOrUnBindQq()
        }

        //微信绑定入口
        binding.vWx.setDebouncedClick {
            bindOrUnBindWx()
        }

        binding.vToolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Destination depends on logoffLeftTime: a positive value opens the countdown page,
        // exactly 0 opens the logoff agreement, and -1 does nothing.
        binding.vLogoff.setDebouncedClick {

            Analytics.newEvent(EventNames.eventAccountLogoffClick).send()

            if (logoffLeftTime > 0) {
                findNavController().navigate(
                    R.id.logoff_time_count, null,
                    NavOptions.Builder().setPopUpTo(R.id.account_setting_fragment, false).build()
                )
            } else if (logoffLeftTime == 0L) {
                findNavController().navigate(
                    R.id.logoff_agreement, null,
                    NavOptions.Builder().setPopUpTo(R.id.account_setting_fragment, false).build()
                )
            }
        }

        // Seeds the field before updateLogoffView runs, so the logoff row and any countdown are
        // drawn immediately from the interactor's value.
        logoffLeftTime = logoffInteractor.remainingSeconds
        binding.vLogoff.getDescView()
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FF0000))
        updateLogoffView()
        binding.vRealName.setDebouncedClick {
            goRealNameActivity()
        }
        // 预下载开关渲染
        val preDownloadEnabled = PandoraToggle.INSTANCE.isPreDownload() != 0
        binding.vPreDownloadSwitch.isVisible = preDownloadEnabled
        if (preDownloadEnabled) {
            binding.vPreDownloadSwitch.setTitle("游戏预下载功能")
            binding.vPreDownloadSwitch.setBottomDesc("此功能为帮您提前下载部分游戏，会消耗数据流量，请谨慎开启。")
            // Runs in the view lifecycle scope, so the delayed update is cancelled if the view is
            // destroyed first and never touches a stale binding.
            viewLifecycleOwner.lifecycleScope.launch {
                // 稍后再同步开关状态
                delay(100)
                // Setting the switch before its listener exists keeps this initial sync from
                // writing the store back or sending an open or close event.
                binding.vPreDownloadSwitch
                    .setSwitch(metaKv.appPrefStore.isPreDownloadWithMobileNet2())
                // This listener is attached after the delayed setSwitch runs. Every later change
                // writes the store and sends an open or close event.
                binding.vPreDownloadSwitch.switch.setOnCheckedChangeListener { _, isChecked ->
                    metaKv.appPrefStore.isPreDownloadWithMobileNet2 = isChecked
                    if (isChecked) {
                        Analytics.newEvent(EventNames.eventPreDownloadSwitchOpenClick).send()
                    } else {
                        Analytics.newEvent(EventNames.eventPreDownloadSwitchCloseClick).send()
                    }
                }
            }
        }
        binding.vLogout.setDebouncedClick {
            Analytics.newEvent(EventNames.eventLogoutAccountButtonClick).send()
            // Checks run in order: parental mode enabled and open blocks logout with a centered
            // toast; otherwise the guest guide dialog wins; otherwise a logged-in user gets a
            // dialog. With none of these true the click only sends the analytics event.
            if (ParentalModelManager.instance.isParentalModelEnabled()
                && metaKv.parentalModelStore().isParentalModelOpen()
            ) {
                val context = requireContext()
                val toast = ToastCompat.makeText(
                    context,
                    context.getString(R.string.parental_unlock),
                    Toast.LENGTH_SHORT
                )
                toast.baseToast.setGravity(Gravity.CENTER, 0, 0)
                toast.baseToast.show()
                return@setDebouncedClick
            } else if (accountInteractor.shouldShowGuestGuide()) {
                val dialog = GuestAccountLogoutTipsDialogFragment()
                dialog.show(childFragmentManager, "guest_account_logout_tips_dialog")
                // The result listener is registered under the same key as the dialog tag, with the
                // activity as lifecycle owner, so the result is delivered to that listener.
                requireActivity().supportFragmentManager.setFragmentResultListener(
                    "guest_account_logout_tips_dialog",
                    requireActivity(), GuestLogoutResultListener(
                        "guest_account_logout_tips_dialog",
                        requireActivity(), this
                    )
                )
            } else if (accountInteractor.isLoggedIn()) {
                // With the guest toggle on, a logged-in user sees the real-account tips dialog;
                // with it off, the plain confirm dialog handles logout.
                if (PandoraToggle.INSTANCE.accountGuestShow) {
                    val dialog = RealAccountLogoutTipsDialogFragment()
                    dialog.show(childFragmentManager, "real_account_logout_tips_dialog")
                    requireActivity().supportFragmentManager.setFragmentResultListener(
                        "real_account_logout_tips_dialog",
                        requireActivity(), RealAccountLogoutResultListener(
                            "real_account_logout_tips_dialog",
                            requireActivity(), this
                        )
                    )
                } else {
                    showLogoutConfirmDialog()
                }
            }
        }
    }

    /**
     * Safe to call when no timer exists; afterwards logoffTimer is null until updateLogoffView
     * starts a new one.
     */
    private fun resetLogoffTimer() {
        logoffTimer?.cancel()
        logoffTimer = null
    }

    // 刷新注销入口并显示倒计时
    private fun updateLogoffView() {

        // Title and title description are always set; the description is cleared first so a value
        // of 0 or -1 leaves it empty.
        binding.vLogoff.setTitle(getString(R.string.account_logoff))
        binding.vLogoff.setTitleDesc(getString(R.string.logoff_des))

        binding.vLogoff.setDesc("")
        // The old timer is cancelled before a new one starts, so two timers never write the field
        // and row at once.
        resetLogoffTimer()
        if (logoffLeftTime > 0) {
            binding.vLogoff.setDesc(TimeUtils.formatDayHourMinute(logoffLeftTime))

            logoffTimer = logoffTimer(logoffLeftTime)
            logoffTimer?.start()

        }
    }

    /**
     * Counts down from duration in 1000 ms steps; each tick stores the remaining milliseconds and
     * reformats the row, for example 90,000,000 ms left is passed to formatDayHourMinute.
     */
    private fun logoffTimer(duration: Long) =
        object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                logoffLeftTime = millisUntilFinished
                binding.vLogoff.setDesc(TimeUtils.formatDayHourMinute(millisUntilFinished))
            }

            // When the countdown reaches zero the user is told logoff is complete and the screen
            // navigates up.
            override fun onFinish() {
                toast(R.string.logoff_finish)
                findNavController().navigateUp()
            }
        }

    override fun init() {
        // initView must run first: it assigns logoffLeftTime, which the logoffStatusLiveData
        // observer registered in initData checks against -1.
        initView()
        initData()
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away because onTick and onFinish touch
        // binding and the nav controller.
        resetLogoffTimer()
        super.onDestroyView()
    }

    override fun getFragmentName(): String {
        return "账号与绑定设置页面"
    }

    fun bindOrUnBindPhone() {
        Analytics.newEvent(EventNames.eventClickAccountSettingBindPhone).send()
        val userInfo = accountInteractor.userInfo.value
        // A null user or an unbound phone opens the bind flow with the "bind" argument; a bound
        // phone opens a confirm dialog whose confirm opens the same page with "change".
        if (userInfo?.bindPhone != true) {

            val bundle = BindPhoneFragmentArgs("bind").toBundle()
            findNavController().navigate(R.id.bind_phone_fragment, bundle)
        } else {
            val phoneNumber = accountInteractor.userInfo.value?.phoneNumber
            // Same masking rule as fillData: the first 3 characters, four asterisks, then from
            // index 7 on; any failure yields an empty string.
            val maskedPhone = if (phoneNumber.isNullOrEmpty()) {
                ""
            } else {
                kotlin.runCatching {
                    phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)
                }.getOrDefault("")
            }
            // The masked number is substituted into the resource template through String.format.
            val phone = getString(R.string.account_change_phone_content).format(maskedPhone)
            Analytics.newEvent(EventNames.eventShowChangePhoneDialog).send()
            showConfirmUnBindDialog(
                getString(R.string.account_change_phone_title),
                phone,
                getString(R.string.dialog_cancel),
                getString(R.string.account_unbind_phone_sure),
                {
                    Analytics.newEvent(EventNames.eventClickChangePhoneDialogSure).send()
                    val bundle = BindPhoneFragmentArgs("change").toBundle()
                    findNavController().navigate(R.id.bind_phone_fragment, bundle)
                },
                {
                    Analytics.newEvent(EventNames.eventClickChangePhoneDialogCancel).send()
                })
        }

    }

    fun bindOrUnBindWx() {
        // Installation is checked by asking the package manager for the app's package;
        // NameNotFoundException is turned into null, which stops the flow with a toast.
        val wxApp: PackageInfo? = try {
            requireContext().packageManager.getPackageInfo("com.tencent.mm", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (wxApp == null) {
            toast(R.string.withdraw_wechat_not_install)
            return
        }
        // Network availability is checked after installation, so only the first failing check
        // produces a toast.
        if (!NetworkMonitor.isNetworkAvailable()) {
            toast(R.string.net_unavailable)
            return
        }

        Analytics.newEvent(EventNames.eventClickAccountSettingWechat).send()

        val userInfo = accountInteractor.userInfo.value
        // An unbound or unknown user starts oauthByWechat; a bound user gets a dialog whose texts,
        // events and confirm action depend on isSingleWay.
        if (userInfo?.bindWeChat != true) {
            accountSettingViewModel.oauthByWechat()
        } else {
            val singleWay = isSingleWay()
            val title =
                getString(if (singleWay) R.string.account_unbind_wx_title_error else R.string.account_unbind_wx_title)
            val content =
                getString(if (singleWay) R.string.account_unbind_content_error else R.string.account_unbind_wx_content)
            val cancel = getString(R.string.dialog_cancel)
            val sure =
                getString(if (singleWay) R.string.account_bind_sure else R.string.account_unbind_sure)

            val trackEvent =
                if (singleWay) EventNames.eventShowUnableUnbindDialog else EventNames.eventShowCancelBindDialog

            // The type parameter 1 marks Wx in these events; bindOrUnBindQq sends 2 with the same
            // event names.
            Analytics.newEvent(trackEvent).apply {
                putParam("type", 1)
            }.send()

            showConfirmUnBindDialog(title, content, cancel, sure,
                {
                    val trackEvent =
                        if (singleWay) EventNames.eventClickUnableUnbindDialogSure else EventNames.eventClickCancelBindDialogSure

                    Analytics.newEvent(trackEvent).apply {
                        putParam("type", 1)
                    }.send()
                    // When only one login method is bound, confirming sends the user to bind a
                    // phone instead of calling wxUnBind.
                    if (singleWay) {
                        val bundle = BindPhoneFragmentArgs("bind").toBundle()
                        findNavController().navigate(R.id.bind_phone_fragment, bundle)
                    } else {
                        accountSettingViewModel.wxUnBind()
                    }

                },
                {
                    val trackEvent =
                        if (singleWay) EventNames.eventClickUnableUnbindDialogCancel else EventNames.eventClickCancelBindDialogCancel

                    Analytics.newEvent(trackEvent).apply {
                        putParam("type", 1)
                    }.send()

                })
        }
    }


    fun bindOrUnBindQq() {
        // Same checks as bindOrUnBindWx, against the Qq package name and with Qq-specific toasts.
        val qqApp: PackageInfo? = try {
            requireContext().packageManager.getPackageInfo("com.tencent.mobileqq", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (qqApp == null) {
            toast(R.string.withdraw_qq_not_install)
            return
        }
        if (!NetworkMonitor.isNetworkAvailable()) {
            toast(R.string.net_unavailable)
            return
        }
        Analytics.newEvent(EventNames.eventClickAccountSettingQq).send()

        val userInfo = accountInteractor.userInfo.value
        // oauthByQQ needs a context, so nothing happens when the fragment is no longer attached.
        if (userInfo?.bindQQ != true) {
            context?.let {
                accountSettingViewModel.oauthByQQ(it)
            }
        } else {
            val singleWay = isSingleWay()
            val title =
                getString(if (singleWay) R.string.account_unbind_qq_title_error else R.string.account_unbind_qq_title)
            val content =
                getString(if (singleWay) R.string.account_unbind_content_error else R.string.account_unbind_qq_content)
            val cancel = getString(R.string.dialog_cancel)
            val sure =
                getString(if (singleWay) R.string.account_bind_sure else R.string.account_unbind_sure)

            val trackEvent =
                if (singleWay) EventNames.eventShowUnableUnbindDialog else EventNames.eventShowCancelBindDialog

            Analytics.newEvent(trackEvent).apply {
                putParam("type", 2)
            }.send()

            // The dialog flow mirrors the Wx one; a single bound method turns confirm into the
            // bind-phone flow, otherwise qqUnBind is called.
            showConfirmUnBindDialog(title, content, cancel, sure,
                {

                    val trackEvent =
                        if (singleWay) EventNames.eventClickUnableUnbindDialogSure else EventNames.eventClickCancelBindDialogSure

                    Analytics.newEvent(trackEvent).apply {
                        putParam("type", 2)
                    }.send()

                    if (singleWay) {
                        val bundle = BindPhoneFragmentArgs("bind").toBundle()
                        findNavController().navigate(R.id.bind_phone_fragment, bundle)
                    } else {
                        accountSettingViewModel.qqUnBind()
                    }
                },
                {
                    val trackEvent =
                        if (singleWay) EventNames.eventClickUnableUnbindDialogCancel else EventNames.eventClickCancelBindDialogCancel

                    Analytics.newEvent(trackEvent).apply {
                        putParam("type", 2)
                    }.send()

                })
        }
    }

    /**
     * Builds a two-button dialog: left runs cancel, right is highlighted and runs confirm;
     * navigateTo displays it.
     */
    private fun showConfirmUnBindDialog(
        title: String,
        content: String,
        cancelStr: String,
        sureStr: String,
        confirm: () -> Unit,
        cancel: () -> Unit
    ) {
        SimpleDialogFragment.Builder(this)
            .apply {
                setTitle(title)
                setContent(content)
                setLeftButton(cancelStr)
                setRightButton(sureStr, highlight = true)
                setLeftClickListener {
                    cancel.invoke()
                }
                setRightClickListener {
                    confirm.invoke()
                }
            }
            .navigateTo()
    }

    /**
     * Confirming calls mineViewModel.logout, whose result reaches the logoutStateCallback observer
     * in initData.
     */
    private fun showLogoutConfirmDialog() {
        // 展示退出登录弹窗的时候进行埋点上报
        Analytics.newEvent(EventNames.eventLogoutDialogShow).send()
        SimpleDialogFragment.Builder(this).apply {
            setTitle(resources.getString(R.string.logout_confirm))
            // Content is cleared and hidden, so the dialog shows only the title and two buttons.
            content = null
            showContent = false
            setLeftButton(resources.getString(R.string.dialog_cancel), highlight = false)
            setRightButton(resources.getString(R.string.dialog_confirm), highlight = true)
            setRightClickListener {
                mineViewModel.logout()
            }
            setResultCallback {
                // A result of 0 is logged as cancel; any other value is logged as confirm.
                val event = if (it == 0) {
                    EventNames.eventLogoutDialogCancelClick
                } else {
                    EventNames.eventLogoutDialogConfirmClick
                }
                Analytics.newEvent(event).send()
            }
        }.navigateTo()
    }

    /**
     * Opens the realName destination with a fixed argument set built by RealNameFragmentArgs.
     */
    fun goRealNameActivity() {
        val bundle = RealNameFragmentArgs(null, 3, -1, true).toBundle()
        findNavController().navigate(R.id.realName, bundle, null)
    }

}
