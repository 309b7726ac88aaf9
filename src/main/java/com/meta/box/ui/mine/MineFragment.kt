/*
 * Builds the user's personal page: a header with avatar, name and balance, a privilege strip, an
 * invite entrance and a list of action items. init wires the list and its header, the click
 * handlers and the LiveData observers. Data flows from MineViewModel, AccountInteractor and the
 * youth-limit status into updateUserView, setUserPrivilege and the adapter. The three
 * privilege-related LiveData each call setUserPrivilege with the current values of the other two,
 * so each change re-renders from the latest combination. onResume shows the protocol dialog when
 * needed, reports invite exposure and starts the refund job; onDestroyView detaches the header and
 * adapter.
 */
package com.meta.box.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.storage.AppKvStore
import app.analytics2.EventNames
import com.meta.box.util.extension.setOnThrottledClickListener as setSafeClickListener
import app.ext.setSafeItemClickListener
import com.meta.box.util.extension.visible as setVisibleOrInvisible
import com.meta.box.util.extension.visible as show
import com.meta.box.util.extension.toast as showToast
import app.interactor.AccountInteractor
import app.interactor.AutoRefundInteractor
import app.interactor.AutoRefundMaxAmountJob
import app.interactor.H5PageConfigManager
import app.interactor.YouthLimitManager
import app.lock.LockManager
import app.minepage.MineFragmentListener
import app.navigation.KefuLauncher
import app.navigation.WebNavigator
import app.protocol.ProtocolClearAction
import app.protocol.UpdateProtocolDialogAction
import app.pandora.AnalyticsTracker
import com.bumptech.glide.Glide
import com.zalvovan.ant.R
import com.meta.box.data.model.AccountSettingActionItem
import com.meta.box.data.model.CustomerServiceActionItem
import com.meta.box.data.model.GraphNavItem
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.MetaAppDownLoadItem
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.MineActionItem
import com.meta.box.data.model.SettingItem
import com.meta.box.data.model.UpdateActionItem
import com.meta.box.data.model.UrlNavItem
import com.meta.box.data.model.UserAgreement
import com.meta.box.data.model.YouthsLimitItem
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.data.model.privilege.UserAllPrivilegeInfo
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import com.meta.box.databinding.FragmentMineBinding
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.base.BaseFragment
import com.meta.box.ui.home.UpdateDialogFragment
import com.meta.box.ui.login.LoginFragmentArgs
import com.meta.box.ui.protocol.UpdateProtocolDialogFragment
import com.meta.box.ui.realname.RealNameFragmentArgs
import com.meta.box.util.property.LifecycleViewBindingProperty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date

class MineFragment : BaseFragment() {

    override val binding: FragmentMineBinding by LifecycleViewBindingProperty {
        FragmentMineBinding.inflate(layoutInflater)
    }

    val accountInteractor: AccountInteractor by inject()
    private val h5PageConfigInteractor: H5PageConfigManager by inject()
    private val youthsLimitInteractor: YouthLimitManager by inject()
    private val metaKV: AppKvStore by inject()
    /**
     * Resolved from Koin's global context on first use, which is either a customer-service click
     * or the first onResume, not at construction.
     */
    private val autoRefundInteractor: AutoRefundInteractor by lazy {
        GlobalContext.get().get<AutoRefundInteractor>()
    }

    private val mineViewModel: MineViewModel by viewModel()

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView strips its
     * header so a recreated view does not collect a second one.
     */
    private val actionListAdapter: MineActionListAdapter by lazy {
        MineActionListAdapter()
    }

    /**
     * Stays false when initInviteUserEntrance returns early, because no observer is registered
     * then, so onResume never reports the entrance as shown.
     */
    private var isShowInviteUserEntrance: Boolean = false

    override fun init() {

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = actionListAdapter

        //头部视图
        val headView = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_mine_header, null, false)
        // The header is inflated with no parent and handed to the adapter, which places it above
        // the action items.
        actionListAdapter.addHeaderView(headView)

        // Each click first reports the item's analytics event, if it has one, then dispatches on
        // the item's type; item types not matched by the when only send the event.
        actionListAdapter.setSafeItemClickListener { adapter, _, position ->
            val actionItem = adapter.getItem(position) as MineActionItem
            //上报事件
            actionItem.event?.let {
                val event = AnalyticsTracker.newEvent(it)
                // Params are optional; without them the event is sent with no extra params.
                actionItem.params?.let { params ->
                    event.putParams(params)
                }
                event.send()
            }
            when (actionItem) {
                is UpdateActionItem -> {
                    (actionItem).apply {
                        if (canUpdate) {
                            UpdateDialogFragment.show(this@MineFragment, updateInfo!!)
                        } else {
                            showToast(R.string.is_already_newest)
                        }
                    }
                }

                is GraphNavItem -> {
                    findNavController().navigate(actionItem.graphDestId, actionItem.navData)
                }

                is UrlNavItem -> {
                    WebNavigator.navigateToWeb(
                        this@MineFragment, getString(actionItem.displayNameResId), actionItem.url,
                        true
                    )
                }

                is AccountSettingActionItem -> {
                    // Logged-in users open account settings; everyone else is routed to the
                    // realName destination with fixed arguments instead.
                    if (accountInteractor.isLoggedIn()) {
                        findNavController().navigate(R.id.account_setting_fragment)
                    } else
                        findNavController().navigate(
                            R.id.realName,
                            RealNameFragmentArgs(null, 3, -1, true).toBundle()
                        )
                }

                is YouthsLimitItem -> {
                    findNavController().navigate(R.id.youths_toggle_fragment)
                }

                is CustomerServiceActionItem -> {
                    val refundInteractor = autoRefundInteractor
                    // A missing user info counts as not a guest, because the null comparison
                    // against true yields false.
                    val isGuest = refundInteractor.accountInteractor.userInfo.value?.isGuest == true
                    // Guests need only the amount config; others need both flags. Example: amount
                    // config true and refund entry false gives true for a guest and false for a
                    // logged-in user.
                    val isShowRefundEntrance = if (isGuest) {
                        refundInteractor.isShowFromAmountConfig
                    } else {
                        refundInteractor.isShowFromAmountConfig && refundInteractor.isShowFromRefundEntry
                    }
                    Timber.d(
                        "AutoRefundInteractor isShowRefundEntrance isGuest:$isGuest result:$isShowRefundEntrance" +
                                " isShowFromAmountConfig:${refundInteractor.isShowFromAmountConfig}" +
                                " isShowFromRefundEntry:${refundInteractor.isShowFromRefundEntry}"
                    )
                    // The refund flag is reported with the click and then passed to the
                    // customer-service launcher together with a listener that holds this fragment.
                    AnalyticsTracker.newEvent(EventNames.CLICK_CUSTOMER_SERVICE)
                        .putParam("is_show", isShowRefundEntrance).send()
                    KefuLauncher.`startKefu$default`(KefuLauncher.instance,
                        requireActivity(), null, null, CustomerServiceSource.Normal, null, false, "",
                        isShowRefundEntrance,
                        MineFragmentListener(this@MineFragment), 102
                    )
                }

                is SettingItem -> {
                    findNavController().navigate(R.id.settingFragment)
                }

                is UserAgreement -> {
                    findNavController().navigate(R.id.user_agreement)
                }

                is MetaAppDownLoadItem -> {
                    WebNavigator.navigateToWeb(
                        this,
                        getString(actionItem.displayNameResId),
                        actionItem.url,
                        false
                    )
                }
            }
        }

        binding.rlPrivilegeEntrance.setSafeClickListener {
            // The endTime is compared against seconds, so it is read as epoch seconds; a missing
            // privilege gives 0, which always counts as not a member.
            val endTime = mineViewModel.userPrivilege.value?.endTime ?: 0L
            val isUser = endTime > System.currentTimeMillis() / 1000
            // Members get page 16 with source=home; non-members get page 15 with source=home and
            // type=1 appended.
            val url: String = if (isUser) {
                h5PageConfigInteractor.getPageUrl(16) + "?source=home"
            } else {
                "${
                    h5PageConfigInteractor.getPageUrl(
                        15
                    )
                }?source=home&type=1"
            }
            //上报
            AnalyticsTracker.newEvent(EventNames.eventClickUserPrivilegeCenter).send()
            WebNavigator.navigateToWeb(
                this@MineFragment,
                null,
                url,
                false
            )
        }

        binding.clUserTop.setSafeClickListener {
            // Logged-in users only get a toast; others are sent to login with the main destination
            // and the mine-top source in the arguments.
            if (accountInteractor.isLoggedIn()) {
                showToast(R.string.already_login_tip)
            } else {
                AnalyticsTracker.newEvent(EventNames.eventMineToLoginClick).send()
                val extras = LoginFragmentArgs(null, R.id.main, LoginSource.MINE_TOP).toBundle()
                findNavController().navigate(R.id.login, extras)
            }
        }

        binding.llUserBalance.setSafeClickListener {
            // This condition is repeated in setUserPrivilege; both must change together or the
            // balance click and the balance icon will disagree.
            val isVisible = !LockManager.isLocked() && PandoraToggle.INSTANCE.isAdRemoveStatus() &&
                    PandoraToggle.INSTANCE.adRemoveToggle != 2
            // The click does nothing unless the member-entrance lock is not true (null passes) and
            // the condition above holds; only then is member info refreshed and the balance page
            // opened.
            if (mineViewModel.lockMemberEntranceLiveData.value != true && isVisible) {
                mineViewModel.refreshMemberInfo()
                AnalyticsTracker.newEvent(EventNames.CLICK_USER_BALANCE).send()
                WebNavigator.navigateToWeb(
                    this@MineFragment,
                    null,
                    h5PageConfigInteractor.getPageUrl(17),
                    false
                )
            }
        }

        mineViewModel.items.observe(viewLifecycleOwner) { data ->
            actionListAdapter.setList(data)
        }

        accountInteractor.userInfo.observe(viewLifecycleOwner) {
            updateUserView(it)
        }

        // The youth status value itself is ignored; the change only triggers a redraw, and
        // updateUserView reads the youth flag from the key-value store.
        youthsLimitInteractor.youthLimitStatusLive.observe(viewLifecycleOwner) {
            updateUserView(accountInteractor.userInfo.value)
        }

        // This and the next two observers each call setUserPrivilege with the current values of
        // the other two LiveData, so the order in which they emit does not matter and any of them
        // may still be null.
        mineViewModel.userPrivilege.observe(viewLifecycleOwner) {
            setUserPrivilege(
                it,
                mineViewModel.lockMemberEntranceLiveData.value,
                mineViewModel.userAllPrivilege.value
            )
        }
        mineViewModel.userAllPrivilege.observe(viewLifecycleOwner) {
            setUserPrivilege(
                mineViewModel.userPrivilege.value,
                mineViewModel.lockMemberEntranceLiveData.value,
                it
            )
        }
        mineViewModel.lockMemberEntranceLiveData.observe(viewLifecycleOwner) {
            Timber.d("ad_lock %s", it)
            setUserPrivilege(
                mineViewModel.userPrivilege.value,
                it,
                mineViewModel.userAllPrivilege.value
            )
        }

        mineViewModel.userBalanceLiveData.observe(viewLifecycleOwner) {
            Timber.d("ad_lock 余额%s", it)
            binding.tvUserBalance.text = getString(R.string.user_balance, it)
        }

        initInviteUserEntrance()

    }

    override fun loadFirstData() {
        // The refreshed items reach the adapter through the items observer registered in init.
        mineViewModel.refreshItems()
    }

    override fun onResume() {
        super.onResume()
        showUpdateProtocolFragment()
        // The flag is set once a non-null invite activity arrives and is cleared when a later
        // null hides the entrance.
        if (PandoraToggle.INSTANCE.isMineInviteUserEntranceOpen() && isShowInviteUserEntrance) {
            AnalyticsTracker.newEvent(EventNames.inviteUserMineEntranceShow).send()
        }
        // The job runs in GlobalScope, so it is not cancelled when the fragment stops, and a new
        // launch happens on every resume.
        GlobalScope.launch(block = AutoRefundMaxAmountJob(autoRefundInteractor, null))
    }

    private fun initInviteUserEntrance() {
        // When the toggle is off or the lock applies, neither the click handler nor the observer
        // is set up, so the entrance keeps its layout default.
        if (!PandoraToggle.INSTANCE.isMineInviteUserEntranceOpen() || LockManager.isLockedByType())
            return
        val rlInviteUserEntrance = binding.rlInviteUserEntrance
        rlInviteUserEntrance.setSafeClickListener {
            AnalyticsTracker.newEvent(EventNames.inviteUserMineEntranceClick).send()
            // Without a loaded activity the fallback address is used, so a click before the first
            // emission still navigates.
            val url = mineViewModel.inviteUserActivityLiveData.value?.jumpUrl
                ?: "https://invite.example/home/sharegetmember"
            WebNavigator.navigate(
                this@MineFragment,
                url
            )
        }
        mineViewModel.inviteUserActivityLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                rlInviteUserEntrance.setVisibleOrInvisible(false)
                isShowInviteUserEntrance = false
                return@observe
            }
            rlInviteUserEntrance.setVisibleOrInvisible(true)
            isShowInviteUserEntrance = true
            // A non-empty icon URL is loaded with the bundled share icon as the error image;
            // otherwise the bundled icon is set as the background.
            if (!it.iconUrl.isNullOrEmpty()) {
                // The context is null-checked so an emission arriving while detached skips the
                // image load.
                context?.let { context ->
                    Glide.with(context)
                        .load(it.iconUrl)
                        .error(R.drawable.ic_share_activity)
                        .into(binding.ivInviteEntrance)
                }
            } else {
                binding.ivInviteEntrance.setBackgroundResource(R.drawable.ic_share_activity)
            }
        }
    }

    /**
     * Opens the system application-details screen for this package; the new-task flag lets it
     * start from any Context, not just an Activity.
     */
    private fun jumpAppSettingsActivity(context: Context) {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * isHit comes from the member-entrance lock LiveData; only an explicit true counts as hit,
     * while null behaves like false.
     */
    private fun setUserPrivilege(
        data: UserPrivilegeInfo?,
        isHit: Boolean?,
        allPrivilege: UserAllPrivilegeInfo?
    ) {
        val isVisible = !LockManager.isLocked() && PandoraToggle.INSTANCE.isAdRemoveStatus() &&
                PandoraToggle.INSTANCE.adRemoveToggle != 2
        val endTime = data?.endTime ?: 0L
        Timber.d("ad_lock isHit:%s isVisible :%s time:%s", isHit, isVisible, endTime)
        updateUserBalanceStatus(isHit, isVisible)
        // Example: with now at 1_700_000_000 seconds, an endTime of 1_700_000_100 makes the user a
        // member and an endTime of 0 does not.
        val isUser = (endTime > System.currentTimeMillis() / 1000)
        if (isUser) {
            // The all-privilege times are converted from seconds to milliseconds before being
            // compared with the clock and turned into a Date; 1_700_000_000 becomes
            // 1_700_000_000_000. A missing value gives 0, which formats as epoch zero and fails
            // the comparison.
            val userEndTime = (allPrivilege?.endTime ?: 0L) * 1000L
            val superEndTime = (allPrivilege?.superEndTime ?: 0L) * 1000L
            // The hit-or-not-visible branch fills the expiry labels; each label's visibility
            // follows whether its own end time is still in the future, and the formatted text is
            // set either way.
            if (isHit == true || !isVisible) {
                val formatTime = SimpleDateFormat("yyyy-MM-dd")
                binding.tvPrivilegeTime.setVisibleOrInvisible(
                    userEndTime >= System.currentTimeMillis()
                )
                val timeData = Date(userEndTime)
                val dataString = formatTime.format(timeData)
                binding.tvPrivilegeTime.text = getString(R.string.user_privilege_time, dataString)
                binding.tvSuperPrivilegeTime.setVisibleOrInvisible(
                    superEndTime >= System.currentTimeMillis()
                )
                val superTimeData = Date(superEndTime)
                val superDataString = formatTime.format(superTimeData)
                binding.tvSuperPrivilegeTime.text =
                    getString(R.string.user_supper_privilege_time, superDataString)
                binding.rlPrivilegeEntrance.show()
                binding.llPrivilegeTime.setVisibleOrInvisible()
            } else {
                binding.tvUserPrivilegeDesc.text = getString(R.string.user_privilege_desc)
                binding.tvUserPrivilegeToggle.text = getString(R.string.user_privilege_center)
                binding.rlPrivilegeEntrance.setVisibleOrInvisible()
                binding.llPrivilegeTime.show()
            }
            // The logo choice depends only on the super end time, not on the hit or visibility
            // state.
            if (superEndTime >= System.currentTimeMillis()) {
                Glide.with(this).load(R.drawable.icon_privilege_super_logo)
                    .into(binding.imgUserPrivilegeLogo)
            } else {
                Glide.with(this).load(R.drawable.icon_privilege_logo)
                    .into(binding.imgUserPrivilegeLogo)
            }
            binding.rlUserPrivilegeToggle.setVisibleOrInvisible()
            binding.imgUserPrivilegeLogo.setVisibleOrInvisible()
            binding.viewUserStrike.show()
        } else {
            binding.imgUserPrivilegeLogo.show()
            binding.viewUserStrike.setVisibleOrInvisible()
            // For non-members the same hit-or-not-visible test decides between the plain toggle
            // row and the open-privilege texts, whose toggle visibility follows isVisible.
            if (isHit == true || !isVisible) {
                binding.rlUserPrivilegeToggle.show()
            } else {
                binding.tvUserPrivilegeToggle.text = getString(R.string.user_privilege_open)
                binding.tvUserPrivilegeDesc.text = getString(R.string.user_privilege_desc_open)
                binding.rlPrivilegeEntrance.setVisibleOrInvisible()
                binding.rlUserPrivilegeToggle.setVisibleOrInvisible(isVisible)
            }
        }
    }

    /**
     * The balance icon visibility uses the same hit-or-not-visible test as the privilege strip,
     * and is set explicitly false otherwise.
     */
    private fun updateUserBalanceStatus(isHit: Boolean?, isVisible: Boolean) {
        if (isHit == true || !isVisible) {
            binding.imgUserBalance.show()
        } else {
            binding.imgUserBalance.setVisibleOrInvisible(false)
        }
    }

    private fun updateUserView(data: MetaUserInfo?) {
        // Youth mode takes precedence over login state: the avatar and nickname come from the
        // resource store and the passed user info is not used.
        if (metaKV.getYouthsLimitStore().isLimitOpened()) {
            Glide.with(this)
                .load(metaKV.getResIdStore().youthsPic)
                .centerInside()
                .into(binding.ivUserAvatar)
            binding.tvUserLogin.setVisibleOrInvisible(false)
            binding.tvUsername.text = metaKV.getResIdStore().youthsNick
            binding.tvUsername.setVisibleOrInvisible(true)
            binding.tv233number.setVisibleOrInvisible(false)
            binding.tv233number.text = ""
            binding.llUserBalance.show()
        } else {
            // Logged-out users get the default avatar and the login prompt; the number label is
            // cleared so text from a previous login does not remain.
            if (!accountInteractor.isLoggedIn()) {
                binding.ivUserAvatar.setImageResource(R.drawable.icon_default_avatar)
                binding.tvUserLogin.setVisibleOrInvisible(true)
                binding.tvUsername.setText(R.string.click_login)
                binding.tvUsername.setVisibleOrInvisible(false)
                binding.tv233number.setVisibleOrInvisible(false)
                binding.tv233number.text = ""
                binding.llUserBalance.show()
            } else {
                Glide.with(this).load(data?.avatar)
                    .circleCrop()
                    .into(binding.ivUserAvatar)
                binding.tvUserLogin.setVisibleOrInvisible(false)
                binding.tvUsername.text = data?.nickname
                binding.tvUsername.setVisibleOrInvisible(true)
                binding.tv233number.setVisibleOrInvisible(false)
                // The number label text is built from the formatted string resource with the
                // user's metaNumber.
                val title = String.format(
                    getString(R.string._233_number_formatted),
                    data?.metaNumber
                )
                binding.tv233number.text = title
                binding.llUserBalance.show()
            }
        }
        // Every user or youth-status change also asks the view model to refresh member info.
        mineViewModel.refreshMemberInfo()
    }

    private fun showUpdateProtocolFragment() {
        // While the agree flag is false, the dialog is shown on resume unless it is already open.
        if (!metaKV.getAppPrefStore().mmkv.getBoolean("key_update_protocol_agree", false) &&
            childFragmentManager.findFragmentByTag("ProtocolDialogFragment") == null
        ) {
            // Agree runs the protocol-clear action; declining runs the dialog action bound to this
            // fragment. The tag used in show must match the one looked up above.
            UpdateProtocolDialogFragment().apply {
                setAgree { ProtocolClearAction.INSTANCE.invoke() }
                setNope { UpdateProtocolDialogAction(this@MineFragment).invoke() }
            }.show(childFragmentManager, "ProtocolDialogFragment")
        }
    }

    override fun onDestroyView() {
        // The header and adapter are detached before super so the next init starts from an empty
        // header list and the RecyclerView releases the adapter.
        actionListAdapter.removeAllHeaderView()
        binding.rvList.adapter = null
        super.onDestroyView()
    }

    override fun getFragmentName(): String {
        return "我的"
    }

    override fun isStatusBarTextDark(): Boolean {
        return false
    }
}
