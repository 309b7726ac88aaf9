/*
 * Drives a two-step password recovery screen: the user enters an account number, which the view
 * model checks for a bound phone, then enters a six-digit SMS code sent to that phone. Each
 * request's result comes back through a LiveData observer that switches the view, navigates to the
 * password-setting screen or shows a toast, and each outcome is also sent as an analytics event.
 * mCurrentPageType and mPhoneNumber are the shared state: the next-step button reads the page type
 * to choose its action, and the fetch and verify methods read the phone number stored by
 * switchView. A 60-second CountDownTimer, built in init and cancelled in onDestroyView, keeps the
 * code button disabled between requests.
 */
package com.meta.box.ui.pswd

import com.meta.box.ui.dialog.setTitle
import com.meta.box.ui.dialog.setContent
import com.meta.box.ui.dialog.setShowContent
import com.meta.box.ui.dialog.setLeft
import com.meta.box.ui.dialog.setRight
import com.meta.box.ui.dialog.navigateTo
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics2.EventNames
import app.navigation.KefuLauncher
import app.util.EmptyTextWatcher
import app.util.NetworkMonitor
import app.pandora.AnalyticsTracker as Analytics
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.hideKeyboard as hideSoftInput
import com.meta.box.util.extension.invisible
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.extension.showKeyboard as showSoftInput
import com.meta.box.util.extension.toast as toastMessage
import com.meta.box.util.extension.toast as toastRes
import com.meta.box.util.extension.visible
import com.zalvovan.ant.R
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.databinding.FragmentAccountPasswordFindBinding
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.regex.Pattern

//找回密码
class AccountPasswordFindFragment : BaseFragment() {

    companion object {
        private const val TAG = "Account-PasswordFindFragment"
        /**
         * The two values that mCurrentPageType can take; they come in through the navigation
         * arguments and pick the layout in switchView.
         */
        const val PAGE_META_NUMBER = "page_meta_number"
        const val PAGE_PHONE_CODE = "page_phone_code"
    }

    override fun getFragmentName(): String = "找回密码"

    private var timer: CountDownTimer? = null

    override val binding: FragmentAccountPasswordFindBinding by LifecycleViewBindingProperty {
        FragmentAccountPasswordFindBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<AccountPasswordViewModel>()

    /**
     * 当前页面类型
     */
    var mCurrentPageType: String = PAGE_META_NUMBER

    /**
     * Holds the phone number for the code step; switchView overwrites it on every call, so it is
     * null on the account-number page unless the arguments supplied one.
     */
    private var mPhoneNumber: String? = null

    override fun loadFirstData() {
    }

    /**
     * The order matters: switchView must run before the listeners are attached, and the timer has
     * to exist before fetchPhoneSmsCode can start it.
     */
    override fun init() {
        arguments?.let {
            mCurrentPageType = AccountPasswordFindFragmentArgs.fromBundle(it).type
            mPhoneNumber = AccountPasswordFindFragmentArgs.fromBundle(it).phoneNumber
        }

        switchView(mCurrentPageType, mPhoneNumber)
        initEvent()
        initObserver()
        initCodeTimer()
    }

    fun initEvent() {
        binding.ibBack.setOnClickListener {
            findNavController().popBackStack()
        }
        //指向客服
        binding.ibKefu.setOnClickListener {
            KefuLauncher.`startKefu$default`(KefuLauncher.instance, requireActivity(), null, null, CustomerServiceSource.Normal, null, false, "", false, null, 486)
        }
        // Throttled so that repeated taps do not fire duplicate check or verify requests; the
        // analytics event is sent on every accepted tap, even when validation stops the request.
        binding.btnNextStep.setOnThrottledClickListener {
            if (mCurrentPageType == PAGE_META_NUMBER) {
                //检测233是否绑定手机号
                binding.et233Number.hideSoftInput()
                viewModel.checkMetaNumberBindPhone(binding.et233Number.text.toString())
            } else {
                //检测手机号验证码是否正确，后进入设置密码
                binding.etPhoneCode.hideSoftInput()
                verifyPhoneSmsCode()
            }
            val nextClickEvent = Analytics.newEvent(EventNames.eventAccountPwdFindNextClick)
            nextClickEvent.putParams(mapOf(Pair("pageType", mCurrentPageType)))
            nextClickEvent.send()
        }
        binding.tvVerifyCode.setOnThrottledClickListener {
            fetchPhoneSmsCode()
            Analytics.newEvent(EventNames.eventAccountPwdFindCodeClick).send()
        }

        // The two watchers are the only code that turns the next-step button back on after
        // switchView disables it.
        binding.et233Number.addTextChangedListener(_233InputListener)
        binding.etPhoneCode.addTextChangedListener(codeInputListener)
    }


    fun initObserver() {
        //获取验证码结果
        viewModel.fetchCodeResultLiveData.observe(viewLifecycleOwner) { isSuccess ->
            Timber.d("$TAG fetchCodeResultLiveData:$isSuccess")
            // On failure the countdown is stopped and onFinish is called by hand, because cancel
            // alone does not run onFinish, and the button would otherwise stay disabled with a
            // stale seconds label.
            if (!isSuccess) {
                toastRes(R.string.account_logoff_fetch_code_failed)
                timer?.let {
                    it.cancel()
                    it.onFinish()
                }
            }
            val codeResultEvent = Analytics.newEvent(EventNames.eventAccountPwdFindCodeResult)
            codeResultEvent.putParam("isSuccess", isSuccess)
            codeResultEvent.send()
        }
        //验证验证码结果
        viewModel.verifySmsCodeResultLiveData.observe(viewLifecycleOwner) { isSuccess ->
            val inputNumber = binding.et233Number.text.toString()
            // 未输入233号时使用当前登录用户的233号
            val isInputEmpty = TextUtils.isEmpty(inputNumber)
            // If the account field was left empty, the account number is taken from the logged-in
            // user and may be null when there is no user info.
            val accountNumber = if (isInputEmpty) {
                viewModel.getUserInfo()?.metaNumber
            } else {
                inputNumber
            }
            Timber.d("$TAG verifySmsCodeResultLiveData:$isSuccess accountNumber:$accountNumber")
            if (isSuccess.first) {
                // An empty input sends the back stack to the account settings screen, a typed
                // number sends it to main; with inclusive false that destination stays on the
                // stack below the set-password screen.
                val popUpToId = if (isInputEmpty) R.id.account_setting_fragment else R.id.main
                findNavController().navigate(
                    R.id.account_password_set,
                    AccountPasswordSetFragmentArgs(accountNumber).toBundle(),
                    NavOptions.Builder()
                        .setPopUpTo(popUpToId, false)
                        .build()
                )
            } else {
                // The pair's second value is the server message; when it is null or empty a
                // generic verify-failed string is shown instead.
                val toast = if (TextUtils.isEmpty(isSuccess.second)) {
                    resources.getString(R.string.account_logoff_verify_code_failed)
                } else {
                    isSuccess.second
                }
                toastMessage(toast)
            }
            val checkCodeEvent = Analytics.newEvent(EventNames.eventAccountPwdFindCheckCodeResult)
            checkCodeEvent.putParam("toast", isSuccess.second ?: "")
            checkCodeEvent.send()
        }

        //检测233是否绑定手机号结果
        viewModel.checkMetaNumberBindPhoneLiveData.observe(viewLifecycleOwner) { result ->
            Timber.d("$TAG checkMetaNumberBindPhoneLiveData:${result}")
            // A null result or null data counts as a failure: the message, or the fixed fallback
            // text when it is null, is shown and logged, and the return skips the success event
            // below.
            if (result?.data == null) {
                val msg = result?.message ?: "请稍后再试"
                toastMessage(msg)
                val failedCheckEvent = Analytics.newEvent(EventNames.eventAccountPwdFindCheckResult)
                failedCheckEvent.putParam("toast", msg)
                failedCheckEvent.send()
                return@observe
            }
            //233已绑定手机号，切换到输入验证码view
            if (result.data.bindPhone == true && result.data.phoneNumber != null) {
                // The page type is updated here as well as in the view, so the next tap of the
                // button verifies a code instead of checking the number again.
                mCurrentPageType = PAGE_PHONE_CODE
                switchView(PAGE_PHONE_CODE, result.data.phoneNumber)
            } else {
                toastMessage(result.message)
            }
            val checkEvent = Analytics.newEvent(EventNames.eventAccountPwdFindCheckResult)
            checkEvent.putParam("toast", result.message ?: "")
            checkEvent.send()
        }
    }

    override fun onDestroyView() {
        // Cancelling before the view is gone stops onTick from writing to a binding that no longer
        // exists.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    private fun initCodeTimer() {
        // Counts down 60 seconds in 1-second ticks; onTick shows whole seconds left, so 59,400 ms
        // remaining gives 59400 / 1000 = 59 and the label "59s".
        val countdownTime: Long = 60 * 1000
        timer = object : CountDownTimer(countdownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvVerifyCode.text =
                    millisUntilFinished.div(1000).toString() + "s"
            }

            // Restores the button text and enables it; also called directly from the failed fetch
            // observer.
            override fun onFinish() {
                binding.tvVerifyCode.setEnabled(true)
                binding.tvVerifyCode.setText(R.string.account_logoff_obtain_code)
            }
        }
    }

    /**
     * 获取短信验证码
     */
    fun fetchPhoneSmsCode() {
        val phoneNumber = mPhoneNumber
        // The number must be exactly 11 digits beginning with 1, so "13612341234" passes while
        // "1361234123" or "23612341234" gets the re-enter toast.
        if (phoneNumber.isNullOrEmpty() || !Pattern.matches("^[1]\\d{10}$", phoneNumber)) {
            toastRes(R.string.phone_login_toast_phone_again)
            return
        }
        if (!NetworkMonitor.isNetworkAvailable()) {
            toastRes(R.string.net_unavailable)
            return
        }
        // The button is disabled and the countdown started before the request is sent; a failed
        // result undoes both through the fetch observer.
        binding.tvVerifyCode.isEnabled = false
        timer?.let {
            //开启倒计时
            it.start()
        }
        //请求获取短信验证码
        viewModel.accountPasswordFindPhoneCode(phoneNumber)
    }

    /**
     * 校验短信验证码
     */
    fun verifyPhoneSmsCode() {
        // Runs the same phone and network checks as fetchPhoneSmsCode before sending the code to
        // the view model.
        val phoneNumber = mPhoneNumber
        if (phoneNumber.isNullOrEmpty() || !Pattern.matches("^[1]\\d{10}$", phoneNumber)) {
            toastRes(R.string.phone_login_toast_phone_again)
            return
        }
        if (!NetworkMonitor.isNetworkAvailable()) {
            toastRes(R.string.net_unavailable)
            return
        }
        // A null text is sent as an empty string; the code watcher normally only enables the
        // button at six characters.
        val code = binding.etPhoneCode.text?.toString() ?: ""
        viewModel.accountPasswordFindPhoneCodeVerify(
            phoneNumber = phoneNumber,
            code = code
        )
    }

    /**
     * 改变页面样式
     * @param pageType 页面类型 PAGE_META_NUMBER PAGE_PHONE_CODE
     * @param phoneNumber 手机号
     */
    private fun switchView(pageType: String, phoneNumber: String?) {
        // Stores the phone number before the masking below reads it back from the field.
        mPhoneNumber = phoneNumber
        Timber.d("$TAG switchView mCurrentPageType:$pageType ,phoneNumber:$phoneNumber")
        // The account page hides every code-step view and disables both the code and next-step
        // buttons until input is typed.
        if (pageType == PAGE_META_NUMBER) {
            binding.et233Number.visible()
            binding.tvVerifyCode.gone()
            binding.tvVerifyCode.isEnabled = false
            binding.tvPhoneNumberTitle.gone()
            binding.tvPhoneNumber.gone()
            binding.etPhoneCode.gone()
            binding.btnNextStep.isEnabled = false
            // The short delay inside the view lifecycle scope lets the field be laid out before
            // the keyboard is requested, and the job is dropped if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100)
                binding.et233Number.showSoftInput()
            }
        } else {
            // The account field is made invisible rather than gone, so the layout keeps its space,
            // and its text stays readable by the verify observer.
            binding.et233Number.invisible()
            binding.tvVerifyCode.visible()
            binding.tvVerifyCode.isEnabled = true
            binding.tvPhoneNumberTitle.visible()
            binding.tvPhoneNumber.visible()
            binding.etPhoneCode.visible()
            binding.btnNextStep.isEnabled = false
            //例如 136****1234
            val maskedSource = mPhoneNumber
            binding.tvPhoneNumber.text = if (maskedSource.isNullOrEmpty()) {
                ""
            } else {
                // Keeps the first three and everything from the eighth character on, so
                // "13612341234" shows as "136****1234"; input shorter than seven characters makes
                // substring throw and runCatching turns that into an empty label.
                runCatching {
                    val start = maskedSource.substring(0, 3)
                    val end = maskedSource.substring(7)
                    "$start" + "****" + "$end"
                }.getOrDefault("")
            }
            // The code field is made focusable before requestFocus so that the focus request is
            // not ignored.
            binding.etPhoneCode.isFocusable = true
            binding.etPhoneCode.isFocusableInTouchMode = true
            binding.etPhoneCode.requestFocus()
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100)
                binding.etPhoneCode.showSoftInput()
            }
        }
    }

    /**
     * 输入meta号
     */
    private val _233InputListener = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = s?.toString()
            // Whether the entered text is a usable account number is decided by the view model;
            // the button state simply follows that answer on every keystroke.
            binding.btnNextStep.isEnabled = viewModel.isAccountNumberEnable(length)
        }
    }

    private val codeInputListener = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Enabled only when the code has exactly six characters and the stored phone number
            // has at least 11, so a seventh typed digit turns the button off again.
            binding.btnNextStep.isEnabled = (s?.toString()?.length ?: 0) == 6 && (mPhoneNumber?.length ?: 0) >= 11
        }
    }

    /**
     * 显示对话框
     */
    private fun showSmsCodeWrongDialog(msg: String) {
        SimpleDialogFragment.Builder(this@AccountPasswordFindFragment)
            .setTitle(msg)
            .setContent(null)
            .setShowContent(false)
            .setLeft(null, false)
            .setRight(resources.getString(R.string.dialog_confirm), isBold = true)
            .navigateTo()
    }
}
