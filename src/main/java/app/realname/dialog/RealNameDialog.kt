package app.realname.dialog

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import app.account.storage.AppKvStore
import app.pandora.AnalyticsTracker
import app.analytics2.EventNames
import app.interactor.AccountInteractor
import app.interactor.H5PageConfigManager
import app.interactor.RealNameConfigHolder
import app.lock.control.LockController
import app.widget.CustomToast
import androidx.lifecycle.Observer
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.util.extension.setOnThrottledClickListener as click
import com.meta.box.util.extension.dipToPx as dpToPx
import com.meta.box.util.extension.visible
import com.bumptech.glide.Glide
import com.zalvovan.ant.R
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.databinding.DialogRealNameGameBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.realname.RealNameViewModelV3
import com.meta.box.ui.permission.GamePermissionActivity
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Real-name verification window built from a RealNameDisplayBean. bindView picks one of two modes
 * from isBindIdCard(): editable name and number fields with scanning, or disabled fields filled
 * from getRealNameDetail. Submitting passes the field text to RealNameViewModelV3 and waits for
 * its answer through showLoadingDialog.
 */
class RealNameDialog(@JvmField val bean: RealNameDisplayBean) : BaseWindowDialog() {

    companion object {
        /**
         * Lock key checked with LockController.isLocked; while it is locked the parents-help link
         * stays hidden.
         */
        private const val KEY_LOCK_REAL_NAME_PARENTS_HELP = "key_lock_real_name_parents_help"
    }

    /**
     * Assigned in createView, so every member that reads binding must run after the view has been
     * created.
     */
    lateinit var binding: DialogRealNameGameBinding

    @JvmField
    val source = bean.source
    @JvmField
    val configRepo: Lazy<H5PageConfigManager> = lazy { GlobalContext.get().get<H5PageConfigManager>() }
    private val realNameRepo: AccountInteractor by lazy { GlobalContext.get().get() }
    private val accountRepo: RealNameConfigHolder by lazy { GlobalContext.get().get() }
    private val viewModel: RealNameViewModelV3 by lazy { GlobalContext.get().get() }
    private val kvStore: AppKvStore by lazy { GlobalContext.get().get() }

    override fun createView(inflater: LayoutInflater): View {
        binding = DialogRealNameGameBinding.inflate(inflater)
        return binding.root
    }

    override fun onRemoved() {
        updateScanResult()
    }

    override fun bindView(view: View) {
        Timber.d("real-name initView - bean = $bean")

        Glide.with(context).load(R.drawable.icon_move_hand).into(binding.hand)

        // An empty skin title falls back to the default title resource; otherwise the title is
        // parsed as HTML so its markup is rendered.
        if (bean.skinVip.title.isEmpty()) {
            binding.tvTitle.text = getString2(R.string.real_name_title)
        } else {
            binding.tvTitle.text = Html.fromHtml(bean.skinVip.title)
        }
        // The app name fills the placeholder in the format resource.
        binding.tvCarNoTip.text =
            String.format(
                getString2(R.string.real_name_what_is_id),
                getString2(R.string.app_name)
            )
        binding.tvYouthsLimitTip.text = bean.message
        binding.tvIdentifyNeedKnowledge.text =
            ParentalGuard.buildHighlightText(
                ParentalGuard.instance, getString2(R.string.real_name_show_detail),
                getString2(R.string.real_name_dialog_notice), null, 0,
                RealNameHelpClickListener(this), 12
            )
        // Without LinkMovementMethod the clickable span built above would not react to taps.
        binding.tvIdentifyNeedKnowledge.movementMethod = LinkMovementMethod.getInstance()
        binding.tvScanIdCard.click {
            InputCrashDataReportHelper.getInstance().addTrackInfo("真实姓名认证面板- [识别身份证]")
            dismiss()
            EventBus.getDefault().post(OpenIntelligentCertificationEvent())
            GamePermissionActivity.Companion.start(getPackageName())
        }
        binding.tvEdit.click { RealNameResetClickListener(binding, this@RealNameDialog).invoke(it) }

        // Order matters: realNameIdentify starts the check before showLoadingDialog attaches its
        // one-shot observer to the result LiveData.
        binding.tvStartIdentifyCertification.click {
            InputCrashDataReportHelper.getInstance()
                .addTrackInfo("真实姓名认证面板- [开启认证]")
            dismiss()
            // The raw field text is sent untrimmed and not upper-cased, unlike the values that
            // checkSaveBtnState tests.
            viewModel.realNameIdentify(
                binding.etIdentifyRealName.text.toString(),
                binding.etIdentifyNumber.text.toString()
            )
            showLoadingDialog()
            RealNameTip.identify()
        }

        binding.ivClose.click {
            // The close event carries the same keys as the show event, minus "type".
            AnalyticsTracker.send(EventNames.eventIdentificationPageCloseClick, mapOf(
                "source" to source,
                "reason" to bean.reason,
                "packagename" to getPackageName(),
                "privilege" to bean.skinVip.id
            ))
            dismiss()
        }
        binding.tvIdentifyHelp.apply {
            // Visibility is decided once, at bind time; a later change to the lock does not update
            // it.
            visible(!LockController.isLocked(KEY_LOCK_REAL_NAME_PARENTS_HELP))
            click {
                EventBus.getDefault().post(ParentalGuardClickEvent())
                dismiss()
            }
        }

        Timber.d("JoinQq: pandora key: ${PandoraToggle.INSTANCE.joinQqGroup}, isHaveQq: ${isHaveQq(context)}")

        // The join row appears only when the toggle value is not the literal string "null" and
        // isHaveQq finds the package; both other paths hide it.
        if (PandoraToggle.INSTANCE.joinQqGroup != "null") {
            if (isHaveQq(context)) {
                binding.clGoQq.visibility = View.VISIBLE
                AnalyticsTracker.newEvent(EventNames.joinQqShowFromRealName).send()
            } else {
                binding.clGoQq.visibility = View.GONE
            }
        } else {
            binding.clGoQq.visibility = View.GONE
        }

        binding.clGoQq.click {
            AnalyticsTracker.newEvent(EventNames.eventJoinQqClick).send()
            dismiss()
            // The same toggle value tested above is passed on to ParentalGuard.joinQqGroup.
            ParentalGuard.instance.joinQqGroup(PandoraToggle.INSTANCE.joinQqGroup, context)
        }

        // bindIdCardFlag caches the first isIdCardBound() answer, so this branch and the divider
        // check below always agree; the log line queries isIdCardBound() again directly.
        if (isBindIdCard()) {
            Timber.d("real-name displayIdCard")
            Timber.d("real-name isBindIdCard = ${realNameRepo.isIdCardBound()}")
            initRealDialogHasNameId()
        } else {
            initEditFields()
            // Fills the fields from any scan result stored before the window opened; onRemoved
            // repeats this when the window closes.
            updateScanResult()
        }

        // With no skin image, both the background and the skin views are hidden; otherwise Glide
        // loads the URL into ivSkin only, and ivDialogBg is just made visible.
        if (bean.skinVip.imgUrl.isNullOrEmpty()) {
            binding.ivDialogBg.visibility = View.GONE
            binding.ivSkin.visibility = View.GONE
        } else {
            binding.ivDialogBg.visibility = View.VISIBLE
            binding.ivSkin.visibility = View.VISIBLE
            Glide.with(binding.root).load(bean.skinVip.imgUrl).into(binding.ivSkin)
        }
        // The divider shows only in edit mode.
        binding.diverLine.visible(!isBindIdCard())
    }

    override fun show() {
        super.show()
        // Sent after super.show(); "type" is always 0 from this method.
        AnalyticsTracker.newEvent(EventNames.eventIdentificationPageShow).apply {
            putParams(
                mapOf(
                    "source" to source,
                    "reason" to bean.reason,
                    "packagename" to getPackageName(),
                    "type" to 0,
                    "privilege" to bean.skinVip.id
                )
            )
            send()
        }
    }

    /**
     * Puts the window in edit mode: both fields accept input, every text change in either reruns
     * checkSaveBtnState, and the scan button is shown while the edit button is hidden.
     */
    fun initEditFields() {
        binding.etIdentifyRealName.apply {
            isEnabled = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkSaveBtnState()
                }
            })

            // Tapping makes the field focusable and requests focus so it can take keyboard input.
            click {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        binding.etIdentifyNumber.apply {
            isEnabled = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    checkSaveBtnState()
                }

            })

            click {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        binding.tvScanIdCard.visible(true)
        binding.tvEdit.visible(false)
    }

    /**
     * Copies a stored scan result into the edit fields when the dialog opens or closes. The value is a JSON
     * object whose "name" and "cardNumber" keys are each optional. A non-empty value that isn't
     * valid JSON makes JSONObject throw before saveIdCardInfo("") is reached.
     */
    private fun updateScanResult() {
        val result =
            kvStore.getIdCardStore().kv.getString("real_name_id_card_info", "") ?: ""
        Timber.d("real-name updateScanResult - info = $result")
        if (result.isNotEmpty()) {
            val jsonObject = JSONObject(result)
            if (jsonObject.has("name")) {
                val name = jsonObject.optString("name")
                binding.etIdentifyRealName.setText(name)
                Timber.d("real-name doScanResult - name = $name")
            }
            if (jsonObject.has("cardNumber")) {
                val cardNumber = jsonObject.optString("cardNumber")
                binding.etIdentifyNumber.setText(cardNumber)
                Timber.d("real-name doScanResult - cardNumber = $cardNumber")
            }
            kvStore.getIdCardStore().saveIdCardInfo("")
        }
    }

    /**
     * Enables the start button only when the trimmed name is 2 to 15 characters and the trimmed
     * number is at least 15. Example: a 3-character name with a 14-character number disables it,
     * and one more digit enables it; a 16-character name disables it whatever the number.
     * Upper-casing leaves the length unchanged, so it never alters the outcome.
     */
    private fun checkSaveBtnState() {
        Timber.d("real-name checkSaveBtnState")
        val realName = binding.etIdentifyRealName.text?.toString()?.trim()
        val cardNumber =
            binding.etIdentifyNumber.text?.toString()?.trim()?.toUpperCase(Locale.getDefault())

        if (realName.isNullOrEmpty() || cardNumber.isNullOrEmpty()) {
            binding.tvStartIdentifyCertification.isEnabled = false
            return
        }

        val length = realName.length
        if (length < 2 || length > 15) {
            binding.tvStartIdentifyCertification.isEnabled = false
            return
        }

        if (cardNumber.length < 15) {
            binding.tvStartIdentifyCertification.isEnabled = false
        } else {
            binding.tvStartIdentifyCertification.isEnabled = true
        }
    }

    /**
     * Read-only mode: both fields are disabled, the saved detail is requested, the action buttons
     * are widened to 214 dp, and the config decides whether the actions are hidden.
     */
    private fun initRealDialogHasNameId() {
        binding.etIdentifyRealName.isEnabled = false
        binding.etIdentifyNumber.isEnabled = false

        Timber.d("real-name getRealNameDetail}")
        // Results are applied inside launch; a failure does nothing, so the disabled fields stay
        // empty.
        viewModel.getRealNameDetail {
            onSuccess { data ->
                launch {
                    Timber.d("real-name obtainRealNameDetail onSuccess")
                    if (data != null) {
                        binding.etIdentifyRealName.setText(data.realName)
                        with(binding.etIdentifyNumber) {
                            setText(data.cardNo)
                            // The elvis applies before the comparison, so a null cardNo counts as
                            // length 0 and leaves the cursor alone; with an 18-character number
                            // the cursor is placed after the sixth character.
                            if (data.cardNo?.length ?: 0 > 6) {
                                setSelection(6)
                            }
                        }
                    }
                }
            }
            onFailure { }
        }

        binding.tvScanIdCard.visible(false)
        // The layout params object is changed in place and passed back through setLayoutParams,
        // which applies the new width; tvEdit is resized even though the next line hides it.
        binding.tvEdit.setLayoutParams(
            binding.tvEdit.layoutParams.also { it.width = dpToPx(context, 214.0f) }
        )
        binding.tvEdit.visible(false)
        binding.tvStartIdentifyCertification.setLayoutParams(
            binding.tvStartIdentifyCertification.layoutParams.also {
                it.width = dpToPx(context, 214.0f)
            }
        )

        viewModel.getRealNameConfig {
            onSuccess { data ->
                launch {
                    Timber.d("real-name obtainRealNameConfig onSuccess")
                    // Only skipFlag == 1 hides the four action views; null data or any other value
                    // leaves them as set above.
                    if (data?.skipFlag == 1) {
                        binding.tvEdit.visible(false)
                        binding.tvStartIdentifyCertification.visible(false)
                        binding.tvIdentifyNeedKnowledge.visible(false)
                        binding.tvScanIdCard.visible(false)
                    }
                }
            }
            onFailure { }
        }
    }

    private fun isBindIdCard(): Boolean {
        return bindIdCardFlag
    }

    /**
     * Computed on first read and reused for the rest of the dialog's life.
     */
    private val bindIdCardFlag: Boolean by lazy {
        realNameRepo.isIdCardBound()
    }

    // QQ counts as installed when its package info can be found
    private fun isHaveQq(context: Context): Boolean {
        var info: PackageInfo? = null
        try {
            info = context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return info != null
    }

    /**
     * Shows a spinner over the game until the check started by realNameIdentify answers, then
     * hands the answer to RealNameAuthResultHandler (its event, toast and success callback).
     */
    private fun showLoadingDialog() {
        // Each call creates its own loading window, which is dismissed before the result handler
        // runs.
        val loading = LoadingWindowDialog()
        loading.show()
        viewModel.realNameResultLiveData.observeForever(object : Observer<DataResult<RealNameAutoInfo>> {
            override fun onChanged(result: DataResult<RealNameAutoInfo>) {
                // Removed on the first value because observeForever is not bound to a lifecycle;
                // otherwise the observer would keep this dialog referenced and handle later
                // results too.
                viewModel.realNameResultLiveData.removeObserver(this)
                loading.dismiss()
                RealNameAuthResultHandler(this@RealNameDialog).invoke(result)
            }
        })
    }

    private class LoadingWindowDialog : BaseWindowDialog() {
        /**
         * A ProgressBar at its own size, centred in a FrameLayout.
         */
        override fun createView(inflater: LayoutInflater): View =
            FrameLayout(context).apply { addView(ProgressBar(context), FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)) }
    }

    /**
     * Null or empty messages show no toast.
     */
    fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            CustomToast.makeText(context, msg, Toast.LENGTH_SHORT).toast.show()
        }
    }
}
