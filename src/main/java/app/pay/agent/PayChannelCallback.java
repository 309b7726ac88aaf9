/*
 * Handles the payment-channel list for a V1 payment. An unsuccessful or empty result reports false
 * with a no-payment-method message. Otherwise, a visible v1Dialog only receives the new PayParams
 * on its presenter. A missing or hidden dialog is replaced by a new MainPayFragment wired to
 * JoinV1PayListener, launched through PageLauncher, and reported as true.
 */
package app.pay.agent;

import android.app.Activity;
import android.app.Application;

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

public final class PayChannelCallback extends Lambda<Unit> implements Function1<DataResult, Unit> {
    public final PayParams payParams;
    public final AgentPayV1Controller controller;
    public final Application application;
    public final Activity activity;
    public final Function3<Boolean, PayParams, String, Unit> callback;

    public PayChannelCallback(PayParams payParams, AgentPayV1Controller controller, Application application, Activity activity, Function3<? super Boolean, ? super PayParams, ? super String, Unit> callback) {
        super(1);
        this.payParams = payParams;
        this.controller = controller;
        this.application = application;
        this.activity = activity;
        this.callback = (Function3<Boolean, PayParams, String, Unit>) (Function3) callback;
    }

    @Override
    public Unit invoke(DataResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        timber.log.Timber.d("支付参数_getPayChanel");
        PayParams payParams = this.payParams;
        if (payParams != null) {
            // Stored before success is checked, so a failed result still overwrites the channel
            // list with whatever data it carries.
            payParams.setPayChannelEntity((ArrayList) it.getData());
        }
        if (it.isSuccess()) {
            Collection data = (Collection) it.getData();
            boolean dialogVisible = false;
            // A null list and an empty list are treated alike.
            if (!(data != null && !data.isEmpty())) {
                this.callback.invoke(false, this.payParams, "暂无支持的支付方式");
                return Unit.INSTANCE;
            }
            MainPayFragment mainPayFragment = this.controller.v1Dialog;
            // A dialog that exists but is not visible counts as absent and is replaced below.
            if (mainPayFragment != null && mainPayFragment.isVisible()) {
                dialogVisible = true;
            }
            // When the dialog is already showing, only its presenter's params are swapped, and the
            // result callback is not invoked.
            if (dialogVisible) {
                MainPayFragment mainPayFragment2 = this.controller.v1Dialog;
                if (mainPayFragment2 != null) {
                    PayParams payParams2 = this.payParams;
                    Intrinsics.checkNotNullParameter(payParams2, "payParams");
                    PayController payController = mainPayFragment2.presenter;
                    if (payController != null) {
                        payController.payParams = payParams2;
                    }
                }
            } else {
                // The dialog is created before its listener is set and before show, so the
                // listener is in place when the page starts.
                this.controller.v1Dialog = new MainPayFragment(this.application);
                AgentPayV1Controller agentPayV1Controller = this.controller;
                MainPayFragment mainPayFragment3 = agentPayV1Controller.v1Dialog;
                if (mainPayFragment3 != null) {
                    mainPayFragment3.payCallback = new JoinV1PayListener(agentPayV1Controller);
                }
                PageLauncher launcher = new PageLauncher(this.activity);
                launcher.setPageData(this.payParams);
                launcher.show(this.controller.v1Dialog, this.application);
                // Reports true with an empty message; V1PayResultCallback takes no action on
                // success.
                this.callback.invoke(true, this.payParams, "");
            }
        } else {
            this.callback.invoke(false, this.payParams, "暂无支持的支付方式");
        }
        return Unit.INSTANCE;
    }
}
