/*
 * Shared base for the payment controllers. It holds the Application and lazily resolves the
 * payment and balance interactors from Koin on first use. It also turns a failure code and message
 * into the matching user-facing reaction: a real-name dialog, an error report, a login prompt, a
 * tip or error event, or a plain toast. Nothing is shown when the message is null.
 */
package app.pay.agent;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import app.interactor.PayInteractor;
import app.pay2.PayReporter;
import app.realname.dialog.RealNameHelper;
import app.realname.dialog.RealNameDialog;
import app.realname.dialog.VirtualSimpleDialog;
import app.realname.dialog.VisitorLoginAction;

import com.zalvovan.ant.R;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.realname.RealNameDisplayBean;

import kotlin.Lazy;

public abstract class BasePayController {
    public final Application metaApp;
    public BasePayController(Application metaApp) {
        this.metaApp = metaApp;
    }
    
    /**
     * Resolved on the first getPaymentService call rather than at construction, so a controller
     * can be created before Koin starts as long as the service is not yet used.
     */
    public final Lazy paymentService = kotlin.LazyKt.lazy(PaymentServiceProvider.INSTANCE);
    public final PayInteractor getPaymentService() {
        return (PayInteractor) paymentService.getValue();
    }
    
    /**
     * Lazy like paymentService; reading it before Koin starts throws.
     */
    public final Lazy balanceService = kotlin.LazyKt.lazy(BalanceServiceProvider.INSTANCE);

    // 用于显示充值结果消息
    public final void dispatchFailedMessage(Integer code, String errorMessage, AgentPayVersion version, long realPrice) {
        timber.log.Timber.d("dispatchFailedMessage code:%s  errorMessage:%s", code, errorMessage);
        Application context = metaApp;
        if (errorMessage != null) {
            // code is a nullable Integer, so each branch checks for null before unboxing. A null
            // code with a non-null message falls through to the toast.
            if (code != null && code == 22300) {
                RealNameDisplayBean bean = RealNameDisplayBean.Companion.obtain(errorMessage);
                new RealNameDialog(bean).show();
            } else if ((code != null && code == 22301) || (code != null && code == 22302) ||
                    (code != null && code == 22303) || (code != null && code == 22304)) {
                // Codes 22301 to 22304 are only reported through PayReporter, with no dialog or
                // toast here.
                PayReporter.reportPayError(errorMessage, code, context);
            } else if (code != null && code == 233233233) {
                // 提示弹窗：退出支付 / 登录；最后一个参数为默认参数掩码
                VirtualSimpleDialog.Builder builder = new VirtualSimpleDialog.Builder();
                // The title and button labels come from string resources; only the content is the
                // caller's message.
                VirtualSimpleDialog.Builder.setTitle(builder, RealNameHelper.getStringRes(R.string.real_name_title_hint), false, 2);
                VirtualSimpleDialog.Builder.setContent(builder, errorMessage, false, 2);
                VirtualSimpleDialog.Builder.setLeftButton(builder, RealNameHelper.getStringRes(R.string.real_name_btn_quit_pay), false, false, 0, 14);
                VirtualSimpleDialog.Builder.setRightButton(builder, RealNameHelper.getStringRes(R.string.real_name_btn_login), false, false, 0, 14);
                builder.setCallback(VisitorLoginAction.INSTANCE);
                builder.build().show();
            } else if (code != null && code == 12000) {
                // Codes 12000 and 12001 record an event with the version name and realPrice
                // instead of showing anything.
                RealNameHelper.reportTipEvent(errorMessage, PayReporter.getVersionName(version), realPrice);
            } else if (code != null && code == 12001) {
                RealNameHelper.reportErrorEvent(errorMessage, PayReporter.getVersionName(version), realPrice);
            } else {
                // 其他错误直接用Toast展示
                if (!TextUtils.isEmpty(errorMessage)) {
                    // An empty message shows nothing. The ToastCompat wrapper's base toast is
                    // shown directly.
                    me.drakeet.support.toast.ToastCompat.makeText(context, errorMessage, Toast.LENGTH_LONG).getBaseToast().show();
                }
            }
        }
        timber.log.Timber.d("dispatchFailedMessage code:%s  errorMessage:%s", code, errorMessage);
    }
}
