/*
 * Runs a login screen with two entry modes, phone plus SMS code and account plus password,
 * alongside two OAuth buttons and a consent checkbox that gates them. Text watchers pass each edit
 * to small validators that enable or disable the shared tvSendSmsCodeOrAccountLogin button, and
 * clicks hand the typed values to LoginViewModel. Results come back through loginStateCallback and
 * lastLoginInfoLiveData, observed in initData. These switch between the phone panel and the code
 * panel, start the resend countdown, or route onward after a successful login. init runs
 * switchLoginType, initView and initData in that order, and onDestroyView detaches the watchers
 * and stops the timer.
 */
package com.meta.box.ui.login

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ad.adfree.AdFreeInteractor
import app.pandora.AnalyticsTracker
import app.analytics2.EventNames
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.invisible
import com.meta.box.util.extension.visible as setVisible
import com.meta.box.util.extension.showKeyboard
import com.meta.box.util.extension.setOnThrottledClickListener as throttleClick
import com.meta.box.util.extension.toast
import app.data.base.FailState
import app.data.base.LoginSuccessState
import app.data.base.StateType
import app.interactor.H5PageConfigManager
import app.login.config.LoginConfigInit
import app.navigation.WebNavigator
import app.pandora.AnalyticsTracker as DataStat
import app.util.EmptyTextWatcher
import app.util.NetworkMonitor
import app.util.SpannableBuilder
import com.zalvovan.ant.R
import com.meta.box.data.model.LoginInfo
import com.meta.box.data.model.LoginType
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.databinding.FragmentLoginBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.accountsetting.BindPhoneFragmentArgs
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.pswd.AccountPasswordFindFragmentArgs
import com.meta.box.ui.realname.RealNameFragmentArgs
import com.meta.box.ui.register.RegisterFragmentArgs
import com.meta.box.util.property.LifecycleViewBindingProperty
import core.client.MetaCore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.util.regex.Pattern

class LoginFragment : BaseFragment() {

    /**
     * Navigation arguments: source is sent with analytics and passed to the view model,
     * gamePackageName decides whether backGame leaves for a game, and popUpId is the destination
     * kept on the back stack when leaving for register, real-name or bind-phone.
     */
    private val args by navArgs<LoginFragmentArgs>()

    /**
     * True between onAnimationStart and onAnimationEnd of shakeAnim; startProtocolShakeAnim uses
     * it to ignore taps while shaking, and abortShakingAnim only cancels when it is set.
     */
    private var shakeAnimRunning = false

    private val loginViewModel: LoginViewModel by viewModel()

    override val binding: FragmentLoginBinding by LifecycleViewBindingProperty {
        FragmentLoginBinding.inflate(viewBindingLayoutInflater())
    }

    private val h5PageConfigInteractor: H5PageConfigManager by inject()

    /**
     * Starting mode is Account when the accountGuestShow toggle is on, otherwise Phone; it is
     * reassigned through switchLoginType, and every validator checks it so the inputs of the
     * hidden mode never enable the button.
     */
    var mLoginType: LoginType = if (PandoraToggle.INSTANCE.accountGuestShow) LoginType.Account else LoginType.Phone

    /**
     * Built lazily once per fragment and reused on each visit to the code panel: a 60 second
     * countdown ticking every second that keeps phoneCodeTvResend disabled.
     * switchPhoneLoginPageStatus starts or cancels it, and onDestroyView cancels it because its
     * callbacks write to binding.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, e.g. 59400 ms shows 59; a last tick
                // under 1000 ms gives 0 and shows the send-again text, yet the button stays
                // disabled until onFinish.
                val second = millisUntilFinished / 1000
                binding.phoneCodeTvResend.text = if (second > 0) getString(
                    R.string.phone_login_get_send_time_count_down, second
                ) else {
                    getString(R.string.phone_login_get_send_again)
                }
                binding.phoneCodeTvResend.isEnabled = false
                binding.phoneCodeTvResend.setBackgroundResource(R.drawable.shape_get_verifacation_unable)

            }

            /**
             * Only here does the resend button become clickable again, with the enabled
             * background.
             */
            override fun onFinish() {
                binding.phoneCodeTvResend.text = getString(R.string.phone_login_get_send_again)
                binding.phoneCodeTvResend.isEnabled = true
                binding.phoneCodeTvResend.setBackgroundResource(R.drawable.shape_get_verifacation_able)
            }
        }
    }

    /**
     * The four watchers are fields so the same instances can be removed in onDestroyView; each
     * forwards the new text, which may be null, to its validator.
     */
    private val phoneInputListener = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            inputForPhoneChange(s?.toString())
        }
    }

    private val codeInputListener = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            inputForPhoneCodeChange(s?.toString())
        }
    }

    private val accountNumberInputListener = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            inputForAccoutNumberChange(s?.toString())
        }
    }

    private val accountPasswordInputListener = object : EmptyTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text counts as length 0, so the eye icon hides when the password is empty and
            // shows as soon as one character is typed.
            val inputPasswordNowCount = s?.toString()?.length ?: 0
            binding.inputAccountPasswordEyes.setVisible(inputPasswordNowCount > 0)
            inputForAccountPasswordChange(s?.toString())
        }
    }

    /**
     * Taken from the global Koin container at construction rather than through inject; only
     * backGame uses it.
     */
    private val adFreeInteractor: AdFreeInteractor = GlobalContext.get().get()

    /**
     * One lazily built animation shared by the checkbox and the privacy text: a 10 px horizontal
     * offset driven by a five-cycle interpolator over one second, so the views shake and end back
     * at 0.
     */
    private val shakeAnim by lazy {
        TranslateAnimation(0F, 10F, 0F, 0F).apply {
            interpolator = CycleInterpolator(5F)
            duration = 1000L

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    shakeAnimRunning = false
                    // After the shake, the tooltip tvAgreePop is shown only if the consent box is
                    // still unticked.
                    binding.tvAgreePop.isVisible = !binding.cbAgreeLogin.isChecked
                }

                override fun onAnimationStart(animation: Animation) {
                    shakeAnimRunning = true
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * Uses inputCode's window token, which is the window holding all the inputs here; runCatching
     * swallows any failure, since this runs from onPause.
     */
    private fun hideKeyboard() {
        runCatching {
            val imm: InputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.inputCode.windowToken, 0)
        }
    }


    /**
     * Stores mLoginType first, then swaps titles, inputs and links for the chosen mode; inputPhone
     * and inputAccountNumber use invisible rather than gone, so they keep their layout space. Any
     * other LoginType only stores the value and leaves the views as they are.
     */
    fun switchLoginType(loginType: LoginType) {
        this.mLoginType = loginType
        when (this.mLoginType) {
            LoginType.Phone -> {
                binding.tvLoginTitle.text = getString(R.string.phone_login_by_phone)
                binding.tvLoginTitleRemind.text =
                    getString(R.string.phone_login_register_remind)
                binding.inputPhone.setVisible()

                binding.inputAccountNumber.invisible()
                binding.metaNumberLoginIvDelete.gone()
                binding.accountLoginIvLine.gone()
                binding.inputAccountPassword.gone()
                binding.inputAccountPasswordEyes.gone()
                binding.tvSendSmsCodeOrAccountLogin.text =
                    getString(R.string.phone_login_get_verifacation_code)
                binding.ivAccountOrPhoneLogin.setImageResource(R.drawable.icon_account)
                // In Phone mode the switch-to-account icon appears only when accountGuestShow
                // allows account login; the Account branch leaves its visibility unchanged.
                binding.ivAccountOrPhoneLogin.setVisible(PandoraToggle.INSTANCE.accountGuestShow)

                binding.tvRegister.gone()
                binding.tvForgetPassword.gone()

                // Re-runs the phone validator on the text already present, since no watcher fires
                // on a mode change and the button state from the other mode would otherwise
                // remain.
                inputForPhoneChange(binding.inputPhone.text?.toString())
            }

            LoginType.Account -> {
                binding.tvLoginTitle.text = getString(R.string.account_login)
                binding.tvLoginTitleRemind.text =
                    getString(R.string.account_login_register_remind)
                binding.inputPhone.invisible()
                binding.phoneLoginIvDelete.gone()

                binding.inputAccountNumber.setVisible()
                binding.metaNumberLoginIvDelete.setVisible()
                binding.accountLoginIvLine.setVisible()
                binding.inputAccountPassword.setVisible()
                // The eye icon reflects any password left from an earlier visit to Account mode.
                binding.inputAccountPasswordEyes.setVisible(
                    binding.inputAccountPassword.text.toString().isNotEmpty()
                )
                binding.tvSendSmsCodeOrAccountLogin.text = getString(R.string.text_login)
                binding.ivAccountOrPhoneLogin.setImageResource(R.drawable.icon_phone)

                binding.tvRegister.setVisible()
                binding.tvForgetPassword.setVisible()

                // Same recomputation for Account mode; inputForAccoutNumberChange also reads the
                // password field, so both fields are checked.
                inputForAccoutNumberChange(binding.inputAccountNumber.text?.toString())
            }

            else -> {}
        }
    }

    /**
     * Enabled from the start and registered against viewLifecycleOwner in initView. From the code
     * panel, back returns to the phone panel, which also cancels the countdown; otherwise backGame
     * gets the first chance, and this fragment is popped only when it returns false.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.clCodeContent.visibility == View.VISIBLE) {
                switchPhoneLoginPageStatus(true)
            } else if (!backGame()) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Wires every view once per view creation; called from init after switchLoginType, so the
     * button state set there holds until the first text change.
     */
    private fun initView() {
        binding.lv.gone()
        // The consent box starts from LoginConfigInit.loginEnabled, so it may already be ticked.
        binding.cbAgreeLogin.isChecked = LoginConfigInit.loginEnabled
        context?.let {
            val hintBuilder = SpannableStringBuilder()
            val hintText = getString(R.string.phone_login_input_phone)
            // An empty hint resource throws instead of producing an empty hint.
            if (TextUtils.isEmpty(hintText)) {
                throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
            }
            val hintStart = hintBuilder.length
            hintBuilder.append(hintText)
            // 15sp converted to pixels
            val textSize = (15 * it.resources.displayMetrics.scaledDensity + 0.5F).toInt()
            val hintEnd = hintStart + hintText.length
            // textSize rounds 15 sp to whole pixels, e.g. scaledDensity 2.75 gives 41.25 + 0.5 =
            // 41.75, truncated to 41; both spans cover exactly the appended hint.
            hintBuilder.setSpan(AbsoluteSizeSpan(textSize), hintStart, hintEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            hintBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_999999)),
                hintStart, hintEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.inputPhone.hint = hintBuilder
        }
        // Watchers are attached after switchLoginType has set the initial button state; from here
        // on every edit, including setText from showLastLoginInfoView, runs the validators.
        binding.inputPhone.addTextChangedListener(phoneInputListener)
        binding.inputCode.addTextChangedListener(codeInputListener)
        binding.inputAccountNumber.addTextChangedListener(accountNumberInputListener)
        binding.inputAccountPassword.addTextChangedListener(accountPasswordInputListener)

        // Outside the code panel, the close icon acts like back: backGame first, and a pop only if
        // it did not leave.
        binding.ivClose.throttleClick {
            if (!backGame()) {
                findNavController().popBackStack()
            }
        }
        binding.ivCodeClose.throttleClick {
            switchPhoneLoginPageStatus(true)
        }
        // Toggles between the two modes and logs which way the user switched.
        binding.ivAccountOrPhoneLogin.throttleClick {
            if (mLoginType == LoginType.Phone) {
                DataStat.newEvent(EventNames.eventLoginSwitchAccountClick).send()
                switchLoginType(LoginType.Account)
            } else {
                DataStat.newEvent(EventNames.eventLoginSwitchPhoneClick).send()
                switchLoginType(LoginType.Phone)
            }
        }

        // QQ登录点击
        binding.ivQqLogin.throttleClick {
            // Both OAuth buttons pass the same chain of checks: consent, installed app, analytics,
            // network, then the view model call. A failure at any step stops there with a shake or
            // a toast.
            if (!binding.cbAgreeLogin.isChecked) {
                startProtocolShakeAnim()
                return@throttleClick
            }
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // this maps it to null, which is then reported with a toast.
            val packageInfo: PackageInfo? = try {
                requireContext().packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (packageInfo == null) {
                toast(R.string.withdraw_qq_not_install)
                return@throttleClick
            }
            AnalyticsTracker.send(EventNames.eventQqLoginClick, mapOf("source" to args.source.value))
            val lastLonInfo = loginViewModel.lastLoginInfoLiveData.value
            // An extra event is sent when the previous login, as held by lastLoginInfoLiveData,
            // used this same method.
            if (lastLonInfo?.type == LoginType.QQ) {
                AnalyticsTracker.send(EventNames.eventLoginLastClick, mapOf("type" to LoginType.QQ.value))
            }
            if (!NetworkMonitor.isNetworkAvailable()) {
                toast(R.string.net_unavailable)
                return@throttleClick
            }
            loginViewModel.oAuthByQQ(requireContext())
        }

        //微信登录点击
        binding.ivWxLogin.throttleClick {
            if (!binding.cbAgreeLogin.isChecked) {
                startProtocolShakeAnim()
                return@throttleClick
            }
            val packageInfo: PackageInfo? = try {
                requireContext().packageManager.getPackageInfo("com.tencent.mm", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            if (packageInfo == null) {
                toast(R.string.withdraw_wechat_not_install)
                return@throttleClick
            }
            AnalyticsTracker.send(EventNames.eventWechatLoginClick, mapOf("source" to args.source.value))
            val lastLonInfo = loginViewModel.lastLoginInfoLiveData.value
            if (lastLonInfo?.type == LoginType.Wechat) {
                AnalyticsTracker.send(EventNames.eventLoginLastClick, mapOf("type" to LoginType.Wechat.value))
            }
            if (!NetworkMonitor.isNetworkAvailable()) {
                toast(R.string.net_unavailable)
                return@throttleClick
            }
            loginViewModel.oauthByWechat()
        }
        //点击删除
        binding.phoneLoginIvDelete.throttleClick {
            // Clearing the text fires phoneInputListener, which hides this delete icon and
            // disables the button.
            binding.inputPhone.setText(null)
        }

        binding.metaNumberLoginIvDelete.throttleClick {
            binding.inputAccountNumber.setText(null)
        }

        //发送验证码或登陆
        binding.tvSendSmsCodeOrAccountLogin.throttleClick {
            // Without consent, the shared button shakes the protocol views and raises the keyboard
            // on inputPhone, in either mode.
            if (!binding.cbAgreeLogin.isChecked) {
                startProtocolShakeAnim()
                binding.inputPhone.showKeyboard()
                return@throttleClick
            }
            if (mLoginType == LoginType.Phone) {
                AnalyticsTracker.send(EventNames.LOGIN_GET_CODE_CLICK, mapOf("source" to args.source.value))
                // In Phone mode the typed number is compared with the last phone login: a match
                // logs a repeat click, a different number logs a modified-number click.
                // getPhoneCode then validates the number and requests the code.
                val phone = binding.inputPhone.getPhoneText()
                val lastLonInfo = loginViewModel.lastLoginInfoLiveData.value
                if (lastLonInfo?.type == LoginType.Phone) {
                    // The cast relies on a LoginInfo whose type is Phone being a PhoneLoginInfo.
                    val lastLonInfoPhone = (lastLonInfo as LoginInfo.PhoneLoginInfo).phone
                    if (lastLonInfoPhone == phone) {  //上次登录的号码一致
                        AnalyticsTracker.send(EventNames.eventLoginLastClick, mapOf("type" to LoginType.Phone.value))
                    } else {
                        AnalyticsTracker.send(EventNames.eventLoginLastModifyPhoneClick, null)
                    }
                }
                getPhoneCode()
            } else if (mLoginType == LoginType.Account) {
                DataStat.newEvent(EventNames.eventLoginAccountClick).apply {
                    putParam("source", args.source.value)
                }.send()
                loginByAccount()
            }
        }

        //前去注册
        binding.tvRegister.throttleClick {
            val popUpId = args.popUpId
            // popUpTo with inclusive false clears everything above popUpId before register opens,
            // so this screen is removed while popUpId stays; popUpId is also handed to register.
            val navOptions = NavOptions.Builder().setPopUpTo(args.popUpId, false).build()
            val bundle = RegisterFragmentArgs(popUpId).toBundle()
            findNavController().navigate(
                R.id.register,
                bundle,
                navOptions
            )
            DataStat.newEvent(EventNames.eventLoginRegisterClick).send()
        }

        //前去找回密码
        binding.tvForgetPassword.throttleClick {
            // Opens password recovery on top of this screen with no NavOptions, so back returns
            // here.
            findNavController().navigate(
                R.id.account_password_find,
                AccountPasswordFindFragmentArgs("page_meta_number", "").toBundle(),
                null
            )
            DataStat.newEvent(EventNames.eventLoginPwdForgetClick).send()
        }

        //重新获取验证码
        binding.phoneCodeTvResend.throttleClick {
            DataStat.newEvent(EventNames.LOGIN_RESEND_CODE_CLICK).apply {
                putParam("source", args.source.value)
            }.send()
            // Resend runs the same number and network checks as the first request.
            getPhoneCode()
        }

        //同意协议
        binding.cbAgreeLogin.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // Only ticking reacts: it logs, stops a running shake and hides the tooltip;
                // unticking changes nothing here.
                DataStat.newEvent(EventNames.LOGIN_AGREE_PROTOCOL).send()
                abortShakingAnim()
                binding.tvAgreePop.isVisible = false
            }
        }

        // 协议内容点击
        binding.tvPrivacy.movementMethod = LinkMovementMethod()
        // LinkMovementMethod lets the ClickableSpans receive taps. The text holds three tappable
        // protocol titles, each span set from start to start plus length as the builder reports
        // them after the matching appendText. Each tap logs its type 1, 2 or 3 and opens the web
        // page that h5PageConfigInteractor returns for its key.
        binding.tvPrivacy.text = SpannableBuilder().apply {
            appendText(requireContext().getString(R.string.phone_login_reference))
            appendText(requireContext().getString(R.string.user_privacy_protocol_with_brackets))
            builder.setSpan(
                ProtocolClickableSpan {
                    DataStat.newEvent(EventNames.LOGIN_PROTOCOL_CLICK).apply {
                        putParams(mapOf("type" to 1))
                    }.send()
                    WebNavigator.INSTANCE.navigateToWeb(this@LoginFragment,
                        h5PageConfigInteractor.getConfig(22L)
                    )
                },
                start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            appendText(requireContext().getString(R.string.phone_login_reference_and))
            appendText(requireContext().getString(R.string.privacy_protocol_with_brackets))
            // Only the second title also gets an UnderlineSpan on top of its clickable span.
            builder.setSpan(UnderlineSpan(), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                ProtocolClickableSpan {
                    DataStat.newEvent(EventNames.LOGIN_PROTOCOL_CLICK).apply {
                        putParams(mapOf("type" to 2))
                    }.send()
                    WebNavigator.INSTANCE.navigateToWeb(this@LoginFragment,
                        h5PageConfigInteractor.getConfig(23L)
                    )
                },
                start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            appendText(requireContext().getString(R.string.phone_login_reference_and))
            appendText(requireContext().getString(R.string.children_protocol_with_brackets))
            builder.setSpan(
                ProtocolClickableSpan {
                    DataStat.newEvent(EventNames.LOGIN_PROTOCOL_CLICK).apply {
                        putParams(mapOf("type" to 3))
                    }.send()
                    WebNavigator.INSTANCE.navigateToWeb(this@LoginFragment,
                        h5PageConfigInteractor.getConfig(24L)
                    )
                },
                start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.builder

        // The current transformation decides the direction: shown text becomes masked with the
        // invisible icon, and masked text becomes shown with the visible icon.
        binding.inputAccountPasswordEyes.setOnClickListener {
            if (binding.inputAccountPassword.transformationMethod is HideReturnsTransformationMethod) {
                binding.inputAccountPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.inputAccountPasswordEyes.setImageResource(R.drawable.icon_password_invisible)
            } else {
                binding.inputAccountPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.inputAccountPasswordEyes.setImageResource(R.drawable.icon_password_visible)
            }
            // Puts the cursor at the end of the text after the switch, e.g. position 8 for an
            // eight-character password.
            binding.inputAccountPassword.setSelection(binding.inputAccountPassword.text.toString().length)
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and added again on
        // the next initView.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }

    /**
     * The delete icon shows only in Phone mode with non-empty text. The button is enabled only
     * when the length, as a decimal string, equals the phone_login_length_contain_space resource
     * text; e.g. five characters compare "5", and a null phone gives "null", which never enables
     * it.
     */
    private fun inputForPhoneChange(phone: String?) {
        binding.phoneLoginIvDelete.setVisible(
            mLoginType == LoginType.Phone && !TextUtils.isEmpty(
                phone
            )
        )
        if (mLoginType == LoginType.Phone && phone?.length.toString() == getString(R.string.phone_login_length_contain_space)) {
            binding.tvSendSmsCodeOrAccountLogin.isEnabled = true
            binding.tvSendSmsCodeOrAccountLogin.setBackgroundResource(R.drawable.shape_get_verifacation_able)
        } else {
            binding.tvSendSmsCodeOrAccountLogin.isEnabled = false
            binding.tvSendSmsCodeOrAccountLogin.setBackgroundResource(R.drawable.shape_get_verifacation_unable)
        }
    }

    /**
     * Login starts by itself once the code length equals the integer parsed from
     * phone_login_phone_code_length, so no button press is needed; a shorter or longer code does
     * nothing. The resource must hold digits, or toInt throws.
     */
    private fun inputForPhoneCodeChange(code: String?) {
        if (code?.length == getString(R.string.phone_login_phone_code_length).toInt()) {
            loginByPhone()
        }
    }

    /**
     * The account delete icon follows Account mode and non-empty text; the button check also reads
     * the current password from its field.
     */
    private fun inputForAccoutNumberChange(accountNumber: String?) {
        binding.metaNumberLoginIvDelete.setVisible(mLoginType == LoginType.Account && accountNumber?.isNotEmpty() == true)
        whenAccountAndPasswordChanged(
            accountNumber,
            binding.inputAccountPassword.text.toString()
        )
    }

    private fun inputForAccountPasswordChange(accountPassword: String?) {
        whenAccountAndPasswordChanged(
            binding.inputAccountNumber.text.toString(),
            accountPassword
        )
    }

    /**
     * true shows clOauthContent with the phone input and stops the countdown. false shows
     * clCodeContent, writes the verification reminder ending in the phone number, moves focus to
     * inputCode and starts the countdown. Focusability is swapped so only the input of the visible
     * panel can take focus.
     */
    fun switchPhoneLoginPageStatus(isOauth: Boolean) {

        binding.clOauthContent.setVisible(isOauth)
        binding.clCodeContent.setVisible(!isOauth)
        binding.inputPhone.setFocusable(isOauth)
        binding.inputPhone.setFocusableInTouchMode(isOauth)
        binding.inputCode.setFocusable(!isOauth)
        binding.inputCode.setFocusableInTouchMode(!isOauth)

        if (!isOauth) {
            context?.let {
                val remindBuilder = SpannableStringBuilder()
                val remindText = getString(R.string.phone_code_verifaction_remind)
                // An empty reminder resource or empty phone text throws here rather than showing a
                // partial reminder.
                if (TextUtils.isEmpty(remindText)) {
                    throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
                }
                val remindStart = remindBuilder.length
                remindBuilder.append(remindText)
                remindBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_666666)),
                    remindStart, remindStart + remindText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val phoneText: CharSequence? = binding.inputPhone.getPhoneText()
                if (TextUtils.isEmpty(phoneText)) {
                    throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
                }
                // The phone span starts where the reminder ended, e.g. a 10-character reminder
                // puts the number from 10 to 10 plus its length, in a darker color than the
                // reminder.
                val phoneStart = remindBuilder.length
                remindBuilder.append(phoneText)
                remindBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_333333)),
                    phoneStart, phoneStart + phoneText!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.phoneCodeTvVerifactionRemind.text = remindBuilder
            }
        }
        if (isOauth) {
            binding.inputPhone.requestFocus()
            binding.inputCode.clearFocus()
        } else {
            binding.inputCode.requestFocus()
            binding.inputPhone.clearFocus()
        }
        if (isOauth) {
            countDownTimer.cancel()
        } else {
            // start() runs on each switch to the code panel, including each SuccessPhoneCode after
            // a resend.
            countDownTimer.start()
        }
    }

    /**
     * Hides both last-login badges; used when no stored login exists.
     */
    private fun clearLastLoginInfoView() {
        binding.vQqLastLoginTip.setVisible(false)
        binding.vWxLastLoginTip.setVisible(false)
    }

    /**
     * Badges mark the last OAuth method. For phone and account logins the stored value is written
     * into the input instead, which fires that field's watcher and so updates the button state.
     */
    private fun showLastLoginInfoView(loginInfo: LoginInfo) {
        when (loginInfo) {
            is LoginInfo.WechatLoginInfo -> {
                binding.vWxLastLoginTip.setVisible(true)
            }

            is LoginInfo.QQLoginInfo -> {
                binding.vQqLastLoginTip.setVisible(true)
            }

            is LoginInfo.PhoneLoginInfo -> {
                binding.inputPhone.setText(loginInfo.phone)
            }

            is LoginInfo.AccountLoginInfo -> {
                Timber.d("$TAG showLastLoginInfoView ${loginInfo.type} ${loginInfo.account}")
                binding.inputAccountNumber.setText(loginInfo.account)
            }

            else -> {}
        }
    }

    /**
     * Ignored while a shake is running; the one shared animation is started on both views at once.
     */
    private fun startProtocolShakeAnim() {
        if (shakeAnimRunning) return
        binding.cbAgreeLogin.startAnimation(shakeAnim)
        binding.tvPrivacy.startAnimation(shakeAnim)
    }

    override fun getFragmentName(): String = "登录页面"

    /**
     * Order matters: mode views first, then listeners and clicks, then observers.
     */
    override fun init() {
        switchLoginType(mLoginType)
        initView()
        initData()
    }

    /**
     * Sent on each resume; a null gamePackageName is logged as an empty string.
     */
    override fun onResume() {
        super.onResume()
        DataStat.newEvent(EventNames.eventShowPageLogin).apply {
            putParams(
                mapOf(
                    "source" to args.source.value, "gamePkg" to (args.gamePackageName ?: "")
                )
            )
        }.send()
    }

    /**
     * The result arrives through lastLoginInfoLiveData, observed in initData.
     */
    override fun loadFirstData() {
        loginViewModel.fetchLastLoginInfo()
    }

    /**
     * Returns true when it has navigated away for a game. A non-blank gamePackageName containing
     * "adLogin" finishes the activity and opens the recharge web page through adFreeInteractor.
     * Any other non-blank name resumes or launches that app and pops this screen. Null or blank
     * returns false, and callers then handle back themselves.
     */
    fun backGame(): Boolean {
        args.gamePackageName?.let {
            if (it.isNotBlank()) {
                if (it.contains("adLogin")) {
                    // If activity is null nothing happens here, yet true is still returned.
                    activity?.apply {
                        finish()
                        adFreeInteractor.openRechargeWeb(this)
                    }
                } else {
                    MetaCore.get().resumeOrLaunchApp(args.gamePackageName)
                    findNavController().popBackStack()
                }
                return true
            } else {
                return false
            }
        }
        return false
    }


    //初始化viewmodel数据
    private fun initData() {
        // lv is hidden for every state and shown again only for Start, so any later state removes
        // the loading view.
        loginViewModel.loginStateCallback.observe(this.viewLifecycleOwner) {
            binding.lv.gone()
            when {
                StateType.Start.matches(it) -> {
                    binding.lv.setVisible()
                    binding.lv.showLoading(false)
                }

                StateType.SuccessLogin.matches(it) -> {
                    // The cast relies on SuccessLogin states being LoginSuccessState.
                    it as LoginSuccessState
                    popLoginPage(it.userInfo)
                }

                StateType.SuccessPhoneCode.matches(it) -> {
                    // A code was sent: move to the code panel and start the countdown.
                    switchPhoneLoginPageStatus(false)
                }

                StateType.Failed.matches(it) -> {
                    val errorMessage = (it as FailState).message
                    if (errorMessage.isNotBlank()) {
                        toast(errorMessage)
                    }
                    // In Account mode a failure clears the password, whose watcher then disables
                    // the button until the password is typed again; in Phone mode the inputs are
                    // kept.
                    if (mLoginType == LoginType.Account) {
                        binding.inputAccountPassword.setText("")
                    }
                }
            }
        }

        // null means no stored login and hides the badges; otherwise the stored info is shown or
        // prefilled.
        loginViewModel.lastLoginInfoLiveData.observe(this.viewLifecycleOwner) {
            if (it == null) {
                clearLastLoginInfoView()
            } else {
                showLastLoginInfoView(it)
            }
        }
    }

    //弹出登陆页面
    private fun popLoginPage(userInfo: MetaUserInfo) {
        // Routing after success: without bindIdCard, realName opens with popUpTo(popUpId), so this
        // screen leaves the stack. With bindIdCard, backGame gets the first chance; then a user
        // with bindPhone simply pops, and one without goes to the bind-phone screen, again popping
        // up to popUpId.
        if (!userInfo.bindIdCard) {
            val gamePackageName = args.gamePackageName
            val fromPage = args.popUpId
            val navOptions = NavOptions.Builder().setPopUpTo(args.popUpId, false).build()
            val bundle = RealNameFragmentArgs(
                gamePackageName,
                0,
                fromPage,
                true
            ).toBundle()
            findNavController().navigate(
                R.id.realName,
                bundle,
                navOptions
            )
        } else {
            if (backGame()) return
            if (userInfo.bindPhone) {
                findNavController().popBackStack()
            } else {
                val navOptions = NavOptions.Builder().setPopUpTo(args.popUpId, false).build()
                val bundle = BindPhoneFragmentArgs(
                    "bind"
                ).toBundle()
                findNavController().navigate(
                    R.id.bind_phone_fragment,
                    bundle,
                    navOptions
                )
            }
        }
    }

    //获取验证码处理内容
    private fun getPhoneCode() {
        val phone = binding.inputPhone.getPhoneText()
        // Requires exactly 11 digits starting with 1: "12345678901" passes, while "1234567890" (10
        // digits) and "22345678901" fail with a toast before the network check.
        if (phone.isNullOrEmpty() || !Pattern.matches("^[1]\\d{10}$", phone)) {
            toast(R.string.phone_login_toast_phone_again)
            return
        }
        if (!NetworkMonitor.isNetworkAvailable()) {
            toast(R.string.net_unavailable)
            return
        }
        loginViewModel.getLoginPhoneCode(phone)
    }

    //验证码登录处理内容
    private fun loginByPhone() {
        if (!NetworkMonitor.isNetworkAvailable()) {
            toast(R.string.net_unavailable)
            return
        }
        // Only the network is checked here; phone and code go to the view model as read from the
        // inputs, with a null code sent as an empty string.
        val phone = binding.inputPhone.getPhoneText()
        val code = binding.inputCode.text?.toString() ?: ""
        loginViewModel.loginByPhone(phone, code)
    }

    /**
     * Called by the shared button in Account mode; it checks account and password again with the
     * same view model rules as the button state before calling loginByAccountAndPassword.
     */
    fun loginByAccount() {
        if (!NetworkMonitor.isNetworkAvailable()) {
            toast(R.string.net_unavailable)
            return
        }
        val account = binding.inputAccountNumber.text?.toString() ?: ""
        val password = binding.inputAccountPassword.text?.toString() ?: ""
        if (loginViewModel.isAccountNumberEnable(account) && loginViewModel.isAccountPasswordEnable(
                password
            )
        ) {
            loginViewModel.loginByAccountAndPassword(account, password)
        } else {
            toast(R.string.net_unavailable)
        }
    }

    /**
     * Shared by both account watchers: each passes its new value and reads the other field, so the
     * button turns on only in Account mode when both values pass the view model checks.
     */
    private fun whenAccountAndPasswordChanged(account: String?, password: String?) {
        if (mLoginType == LoginType.Account && loginViewModel.isAccountNumberEnable(account) && loginViewModel.isAccountPasswordEnable(
                password
            )
        ) {
            binding.tvSendSmsCodeOrAccountLogin.isEnabled = true
            binding.tvSendSmsCodeOrAccountLogin.setBackgroundResource(R.drawable.shape_get_verifacation_able)
        } else {
            binding.tvSendSmsCodeOrAccountLogin.isEnabled = false
            binding.tvSendSmsCodeOrAccountLogin.setBackgroundResource(R.drawable.shape_get_verifacation_unable)
        }
    }


    /**
     * Initializes the view model with source in onCreate, once per fragment instance, before any
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel.init(args.source)
    }

    /**
     * Cancels only a running shake and leaves an idle animation untouched.
     */
    private fun abortShakingAnim() {
        if (shakeAnimRunning) shakeAnim.cancel()
    }

    /**
     * Watchers are fragment fields that outlive the view, so they are removed from the old inputs;
     * the timer is stopped so no tick writes to the destroyed view.
     */
    override fun onDestroyView() {
        binding.inputPhone.removeTextChangedListener(phoneInputListener)
        binding.inputCode.removeTextChangedListener(codeInputListener)
        binding.inputAccountNumber.removeTextChangedListener(accountNumberInputListener)
        binding.inputAccountPassword.removeTextChangedListener(accountPasswordInputListener)
        countDownTimer.cancel()
        super.onDestroyView()
    }

    /**
     * The keyboard is hidden whenever the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    companion object {
        /**
         * Prefix for the Timber log in showLastLoginInfoView.
         */
        private const val TAG = "Account-LoginFragment"
    }

    /**
     * Runs the given action on tap and draws its text without underline, in a fixed color parsed
     * from a hex string, replacing the TextView's link style.
     */
    class ProtocolClickableSpan(val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#004B96")
        }
    }
}
