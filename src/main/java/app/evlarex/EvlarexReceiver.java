/*
 * Handles broadcasts by matching the intent action against the actions held by
 * MetaBroadcastRegistrar. A login request sends a login response and then watches the user info. A
 * pay-init request builds payment parameters from string extras and starts a payment through the
 * shared AgentPayV1Controller. A pay-fill request passes a map extra to the purchase helper's
 * callback. Schema and real-name actions are reposted as events on the Hermes event bus. The
 * shared sender, helper and controller are each created on first use and reused afterwards.
 */
package app.evlarex;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.interactor.AccountInteractor;
import app.pay.agent.AgentPayV1Controller;

import com.meta.box.data.model.event.RealNameUpdateEvent;
import com.meta.box.data.model.event.WebThirdSchemaEvent;
import com.meta.box.data.model.pay.AgentPayV1Params;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import xiaofei.library.hermes.eventbus.HermesEventBus;

/**
 * 跨进程广播
 */
public final class EvlarexReceiver extends BroadcastReceiver {

    /**
     * Passed to AgentPayV1Controller when it is first created, and again to startV1Pay.
     */
    public final Application application;

    public EvlarexReceiver(@NonNull Application metaApp) {
        this.application = metaApp;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        timber.log.Timber.e("EvlarexReceiver Receiver: received");

        timber.log.Timber.e("EvlarexReceiver 调起支付 %s", (intent == null ? null : intent.getAction()));

        // A null intent gives a null action, and Objects.equals compares it without throwing.
        String action = intent == null ? null : intent.getAction();
        if (Objects.equals(action, MetaBroadcastRegistrar.loginReqAction)) {
            if (LoginResponseSender.instance == null) {
                LoginResponseSender.instance = new LoginResponseSender();
            }
            LoginResponseSender sender = LoginResponseSender.instance;
            // The response goes out at once, and the observer registered next receives later
            // user-info values.
            sender.sendLoginResponse(context, MetaBroadcastRegistrar.loginRespAction);
            ((AccountInteractor) sender.userService$delegate.getValue()).getUserInfo()
                    .observeForever(new UserChangeObserver(sender, context));

        } else if (Objects.equals(action, MetaBroadcastRegistrar.payInitAction)) {

            timber.log.Timber.e("EvlarexReceiver 调起支付");

            if (InternalPurchaseHelper.instance == null) {
                InternalPurchaseHelper.instance = new InternalPurchaseHelper();
            }
            InternalPurchaseHelper helper = InternalPurchaseHelper.instance;
            // Set when any step below throws. For example, a missing extra_count makes
            // Integer.parseInt(null) throw a NumberFormatException, so a failed result is reported
            // instead of a payment.
            boolean failed = false;
            try {
                String pName = intent.getStringExtra("extra_name");
                String pCode = intent.getStringExtra("extra_code");
                String pCount = intent.getStringExtra("extra_count");
                String pPrice = intent.getStringExtra("extra_price");
                AgentPayV1Params params = new AgentPayV1Params();
                params.setPCode(pCode);
                params.setPName(pName);
                // If the activity has been collected, the game package name is left null.
                WeakReference<Activity> gameActivityRef = helper.activityRef;
                Activity gameActivity = gameActivityRef != null ? gameActivityRef.get() : null;
                params.setGamePackageName(gameActivity != null ? gameActivity.getPackageName() : null);
                // Counts and prices arrive as decimal strings: with extra_count "2" and
                // extra_price "600", PCount is 2 and PPrice is 600.
                params.setPCount(Integer.parseInt(pCount));
                params.setPPrice(Integer.parseInt(pPrice));
                WeakReference<Activity> payActivityRef = helper.activityRef;
                // When the helper's activity is gone, no payment starts and no failure is
                // reported.
                if (payActivityRef != null) {
                    Activity activity = payActivityRef.get();
                    if (activity != null) {
                        if (AgentPayV1Controller.instance == null) {
                            AgentPayV1Controller.instance = new AgentPayV1Controller(application);
                        }
                        AgentPayV1Controller controller = AgentPayV1Controller.instance;
                        if (controller != null) {
                            controller.startV1Pay(activity, application, params);
                        }
                    }
                }
            } catch (Throwable e) {
                failed = true;
            }
            if (failed) {
                // The controller is created here as well, so an error can be reported even when
                // the try block threw before creating it.
                if (AgentPayV1Controller.instance == null) {
                    AgentPayV1Controller.instance = new AgentPayV1Controller(application);
                }
                AgentPayV1Controller controller = AgentPayV1Controller.instance;
                if (controller != null) {
                    controller.invokePayResultCallback(false, true, "传入参数错误");
                }
            }

        } else if (Objects.equals(action, MetaBroadcastRegistrar.payFillAction)) {

            if (InternalPurchaseHelper.instance == null) {
                InternalPurchaseHelper.instance = new InternalPurchaseHelper();
            }
            InternalPurchaseHelper helper = InternalPurchaseHelper.instance;
            try {
                Serializable extraMap = intent.getSerializableExtra("extra_map");
                // A missing map is still delivered to the callback, as a null result.
                if (extraMap == null) {
                    ResultCallback<HashMap<String, String>> callback = helper.callback;
                    if (callback != null) {
                        callback.onResult(null);
                    }
                } else {
                    ResultCallback<HashMap<String, String>> callback = helper.callback;
                    if (callback != null) {
                        callback.onResult((HashMap<String, String>) extraMap);
                    }
                }
            } catch (Throwable e) {
                // 参数异常时忽略
            }

        } else if(Objects.equals(action, MetaBroadcastRegistrar.sdkSchemaAction)){
            String webSchemaUrl = intent.getStringExtra("extra_web_schema");
            // Null or empty URLs are dropped without posting an event.
            if (!TextUtils.isEmpty(webSchemaUrl)) {
                HermesEventBus.getDefault().post(new WebThirdSchemaEvent(webSchemaUrl));
            }
        } else if(Objects.equals(action, MetaBroadcastRegistrar.realNameUpdateAction)){ //实名信息更新提示
            // Defaults to -1 when the extra is absent, and the event is posted either way.
            int age = intent.getIntExtra("extra_age", -1);
            HermesEventBus.getDefault().post(new RealNameUpdateEvent(age));
        } else {
            // Unknown actions are only logged.
            timber.log.Timber.e("EvlarexReceiver Receiver:" + action + " not implementation");
        }
    }
}
