package com.meta.box.ui.autorefund

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.analytics2.EventNames
import app.interactor.H5PageConfigManager
import app.navigation.WebNavigator
import app.pandora.AnalyticsTracker
import com.meta.box.databinding.DialogAutoRefundNoticeBinding
import com.meta.box.ui.base.BaseDialogFragment
import com.meta.box.util.extension.setOnThrottledClickListener
import com.meta.box.util.property.LifecycleViewBindingProperty
import org.koin.core.context.GlobalContext

/**
 * The notice shown before the quick refund: agreeing opens the refund orders page (H5 page 21) from
 * the fragment that showed it; cancelling only closes it.
 */
class AutoRefundNoticeDialog : BaseDialogFragment() {

    companion object {
        const val REFUND_ORDER_PAGE_CODE = 21L
    }

    override val binding: DialogAutoRefundNoticeBinding by LifecycleViewBindingProperty {
        DialogAutoRefundNoticeBinding.inflate(viewBindingLayoutInflater())
    }

    override fun gravity(): Int = Gravity.CENTER

    override fun init() {
        AnalyticsTracker.send(EventNames.eventAutoRefundNoticeDialogShow)
        binding.tvAutoRefundCancel.setOnThrottledClickListener {
            AnalyticsTracker.send(EventNames.eventAutoRefundNoticeDialogCancleClick)
            dismissAllowingStateLoss()
        }
        binding.tvAutoRefundAgree.setOnThrottledClickListener {
            AnalyticsTracker.send(EventNames.eventAutoRefundNoticeDialogAgreeClick)
            val host = parentFragment
            dismissAllowingStateLoss()
            if (host != null) {
                val page = GlobalContext.get().get<H5PageConfigManager>().getConfig(REFUND_ORDER_PAGE_CODE)
                WebNavigator.INSTANCE.navigateToWeb(host, page)
            }
        }
    }

    override fun loadFirstData() {
    }

    fun show(manager: FragmentManager) {
        show(manager, "AutoRefundNoticeDialog")
    }
}
