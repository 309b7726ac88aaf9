/*
 * Handles the result of the pay-channel lookup for an agent payment. It stores the returned
 * channel list on the pay parameters. A failed lookup, or one with no channels, is reported as a
 * failure through resultCallback. Otherwise the payment page is shown: a page that is already
 * visible only receives the new params through its presenter, and a missing or hidden page is
 * replaced by a new MainPayFragment that gets a JoinV2PayListener, is launched with PageLauncher,
 * and is reported as a success. The page is kept on the shared AgentPayController, so a later
 * lookup can find it.
 */
package app.pay.agent;

import android.app.Activity;
import android.app.Application;

import app.evlarex.popup.BasePopupView;
import app.evlarex.popup.PageLauncher;
import app.pay.MainPayFragment;
import app.pay.PayController;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayParams;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgentPayCallback extends Lambda implements Function1 {
    public final PayParams payParams;
    public final AgentPayController agentPayController;
    public final Application application;
    public final Activity activity;
    public final Function3<Boolean, PayParams, String, Unit> resultCallback;

    @Override
    public Object invoke(Object obj) {
        DataResult dataResult = (DataResult) obj;
        Intrinsics.checkNotNullParameter(dataResult, "it");
        timber.log.Timber.d("支付参数_getPayChanel");
        PayParams params = this.payParams;
        if (params != null) {
            // The list is stored before success is checked, so params may carry null data after a
            // failed lookup; the cast expects the data to be an ArrayList.
            params.setPayChannelEntity((ArrayList) dataResult.getData());
        }
        if (dataResult.isSuccess()) {
            // z stays true for null or empty data, so a successful lookup with no channels gets
            // the same message as a failed one.
            boolean z = true;
            Collection collection = (Collection) dataResult.getData();
            if (collection != null && !collection.isEmpty()) {
                z = false;
            }
            if (z) {
                this.resultCallback.invoke(false, this.payParams, "暂无支持的支付方式");
            } else {
                BasePopupView jsDialog = this.agentPayController.payController;
                // A page that is already showing is reused: only its presenter's params are
                // replaced, and resultCallback is not invoked on this path.
                if (jsDialog != null && jsDialog.isVisible()) {
                    MainPayFragment payFragment = this.agentPayController.payController;
                    if (payFragment != null) {
                        PayParams payParams = this.payParams;
                        Intrinsics.checkNotNullParameter(payParams, "payParams");
                        PayController payController = payFragment.presenter;
                        if (payController != null) {
                            payController.payParams = payParams;
                        }
                    }
                } else {
                    // The new page replaces any hidden one on the controller before the listener
                    // is attached, so the listener and PageLauncher both work on this same
                    // instance.
                    this.agentPayController.payController = new MainPayFragment(this.application);
                    AgentPayController agentPayController = this.agentPayController;
                    MainPayFragment payFragment2 = agentPayController.payController;
                    if (payFragment2 != null) {
                        payFragment2.payCallback = new JoinV2PayListener(agentPayController);
                    }
                    PageLauncher pageLauncher = new PageLauncher(this.activity);
                    pageLauncher.setPageData(this.payParams);
                    pageLauncher.show(this.agentPayController.payController, this.application);
                    // Success here means the page was launched, not that payment finished; the
                    // message is empty.
                    this.resultCallback.invoke(true, this.payParams, "");
                }
            }
        } else {
            this.resultCallback.invoke(false, this.payParams, "暂无支持的支付方式");
        }
        return Unit.INSTANCE;
    }


    public AgentPayCallback(PayParams payParams, AgentPayController agentPayController, Application application, Activity activity, Function3<? super Boolean, ? super PayParams, ? super String, Unit> resultCallback) {
        super(1);
        this.payParams = payParams;
        this.agentPayController = agentPayController;
        this.application = application;
        this.activity = activity;
        this.resultCallback = (Function3<Boolean, PayParams, String, Unit>) resultCallback;
    }
}
