/*
 * Reads the order string, order id and optional game package from the launch extras, then starts a
 * coroutine on the IO dispatcher that calls PayTask.payV2 with the order string and waits for its
 * result map. The map's resultStatus decides the code in the FennoVioResultEvent posted on
 * HermesEventBus, so listeners in other processes can see the outcome. The view binding is reached
 * only through a LifecycleViewBindingProperty delegate, keyed by the KProperty built in the static
 * block.
 */
package com.meta.box.ui.pay;

import android.os.Bundle;

import kotlinx.coroutines.BuildersKt;

import com.alipay.sdk.app.PayTask;
import com.meta.box.data.model.pay.FennoVioResultEvent;
import com.meta.box.databinding.ActivityPayAlipayBinding;
import com.meta.box.ui.base.BaseActivity;
import com.meta.box.util.property.LifecycleViewBindingProperty;

import core.client.MetaCore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import timber.log.Timber;
import kotlinx.coroutines.CoroutineStart;

/**
 * Runs an Alipay payment for the order passed in the extras, posts one FennoVioResultEvent for it,
 * resumes the game if one was named, then finishes.
 */
public final class AliPayActivity extends BaseActivity {
    /**
     * Holds the KProperty for binding; getBinding passes index 0 to the delegate's getValue.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    private final LifecycleViewBindingProperty binding$delegate;

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AliPayActivity.class), "binding", "getBinding()Lcom/meta/box/databinding/ActivityPayAlipayBinding;");
        $$delegatedProperties = new KProperty[]{Reflection.property1(propertyReference1Impl)};
    }

    public AliPayActivity() {
        this.binding$delegate = new LifecycleViewBindingProperty(new AliPayBindingInflater(this));
    }

    @Override
    public ActivityPayAlipayBinding getBinding() {
        return (ActivityPayAlipayBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // With no extras there is no order to pay, so the activity closes at once and no result
        // event is posted.
        if (extras == null) {
            finish();
            return;
        }
        String orderInfo = extras.getString("orderInfo");
        String orderId = extras.getString("orderId");
        String gamePackageName = extras.getString("gamePackageName");
        @DebugMetadata(c = "com.meta.box.ui.pay.AliPayActivity$onCreate$1", f = "AliPayActivity.kt", l = {}, m = "invokeSuspend")
        final class PayResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

            @Override
            public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                PayResultCoroutine payResultCoroutine = new PayResultCoroutine((Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                payResultCoroutine.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                // payV2 returns its result map synchronously, so the call blocks, which is why
                // this body runs under Dispatchers.getIO() rather than on the main thread.
                String str = (String) new PayTask(AliPayActivity.this).payV2(orderInfo, true).get("resultStatus");
                Timber.d("alipay_result %s", str);
                // Only a status exactly equal to "9000" counts as success and posts code 0; any
                // other value, including a missing or null status, posts -1. The order id is sent
                // in both cases so a listener can match the event to its order.
                if (StringsKt.equals(str, "9000", false)) {
                    HermesEventBus.getDefault().post(new FennoVioResultEvent(0, orderId, 1));
                } else {
                    HermesEventBus.getDefault().post(new FennoVioResultEvent(-1, orderId, 1));
                }
                // A null, empty or whitespace-only package name skips resuming the game, so only
                // the event is sent before finishing.
                if (!(gamePackageName == null || StringsKt.isBlank(gamePackageName))) {
                    MetaCore.get().resumeOrLaunchApp(gamePackageName);
                }
                AliPayActivity.this.finish();
                return Unit.INSTANCE;
            }

            public PayResultCoroutine(Continuation<? super PayResultCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new PayResultCoroutine((Continuation) continuation);
            }
        }
        // GlobalScope ties the job to no lifecycle, so leaving the activity does not cancel the
        // wait for payment; the coroutine still calls finish on this instance when it ends.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PayResultCoroutine(null));
    }
}
