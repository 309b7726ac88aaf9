/*
 * Turns payment callbacks for one fragment into pay-state updates, posting (success flag, params)
 * pairs to the interactor's LiveData. onPayUpdate stores the order code in viewModel.userId, sends
 * a third-pay-start analytics event and posts TRUE. onPaySuccess posts TRUE again only for a
 * non-blank order code while PayController2 reports a pay in progress. onPayFailure acts only for
 * an in-progress pay whose agent version is VERSION_OWN: it clears the in-progress flag, reacts to
 * the error code when the order code is null, and posts FALSE. The shared PayController2 flag
 * gates both result paths.
 */
package app.interactor;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.pay.PayController2;
import app.pay.PayResultCallback;
import app.pay2.PayReporter;
import app.realname.dialog.RealNameDialogManager;
import app.realname.dialog.RealNameHelper;
import com.zalvovan.ant.R;
import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.MemberParams;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.ui.dialog.SimpleDialogFragment;
import unnamed.EmptyAction;
import unnamed.NavigateToLoginLambda;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class PayResultHandler implements PayResultCallback {
    public final Fragment fragment;
    /**
     * Holds the pay-state LiveData, the application and, in userId, the order code last set by
     * onPayUpdate.
     */
    public final UserPrivilegeInteractor viewModel;

    public PayResultHandler(UserPrivilegeInteractor userPrivilegeViewModel, Fragment fragment) {
        this.viewModel = userPrivilegeViewModel;
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(PayParams payParams) {
        String orderCode = null;
        // userId is logged here because it holds the order code recorded by onPayUpdate.
        timber.log.Timber.d("ad_free_支付成功 %s orderCode=%s  params?.orderCode%s", new Object[]{PayController2.isPayInProgress(), this.viewModel.userId, payParams == null ? null : payParams.getOrderCode()});
        if (payParams != null) {
            orderCode = payParams.getOrderCode();
        }
        // Both checks must pass: a null or blank order code, or a pay no longer in progress (for
        // example after onPayFailure cleared the flag), posts nothing. postValue may run off the
        // main thread; if several posts land before dispatch, observers get only the last.
        if (!(orderCode == null || kotlin.text.StringsKt.isBlank(orderCode)) && PayController2.isPayInProgress()) {
            this.viewModel.getPayState().postValue(new Pair<>(Boolean.TRUE, payParams));
        }
    }

    @Override
    public void onPayFailure(PayParams payParams, Integer num, String message) {
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("ad_free_支付失败 %s", new Object[]{PayController2.isPayInProgress()});
        // A null payParams yields null, which is not VERSION_OWN, so past this check payParams is
        // non-null.
        if (PayController2.isPayInProgress() && (payParams == null ? null : payParams.getAgentPayVersion()) == AgentPayVersion.VERSION_OWN) {
            // Clearing the flag first means a repeated failure or a late onPaySuccess for the same
            // pay posts nothing.
            PayController2.payInProgress.set(false);
            logger.d("ad_free_支付失败 %s", new Object[]{PayController2.isPayInProgress()});
            MemberParams memberParams = null;
            // The error handling below runs only when the order code is null, and the member
            // params are then tagged with reason order_failed. With an order code present the
            // method just posts FALSE.
            if ((payParams == null ? null : payParams.getOrderCode()) == null) {
                if (payParams != null) {
                    memberParams = payParams.getMemberParams();
                }
                if (memberParams != null) {
                    memberParams.setReason("order_failed");
                }
                Application application = this.viewModel.getMetaApp();
                Fragment fragment = this.fragment;
                // payParams cannot be null here because of the VERSION_OWN check above.
                AgentPayVersion agentPayVersion = payParams.getAgentPayVersion();
                long realPrice = payParams.getRealPrice();
                logger.d("dispatchFailedMessage code:%s  errorMessage:%s", new Object[]{num, message});
                // React to the error code reported for the failed order
                if (message != null) {
                    // Each branch keys on the numeric error code; a null num falls through to the
                    // final toast branch.
                    if (num != null && num.intValue() == 22300) {
                        // Real-name verification is required
                        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(fragment);
                        SimpleDialogFragment.Builder.setTitle$default(builder, application.getString(R.string.real_name_title_hint), false, 2);
                        SimpleDialogFragment.Builder.setContent$default(builder, message, false, 2);
                        SimpleDialogFragment.Builder.setLeftButton$default(builder, application.getString(R.string.real_name_btn_quit_pay), false, false, 0, 14);
                        SimpleDialogFragment.Builder.setRightButton$default(builder, application.getString(R.string.real_name_btn_auth), false, false, 0, 14);
                        // The right button runs NavigateToLoginLambda with argument 0 and the left
                        // runs EmptyAction.firstInstance; the 233233233 branch below uses 1 and
                        // secondInstance, with a login label instead of an auth label.
                        builder.setRightClickListener(new NavigateToLoginLambda(0, fragment));
                        builder.setLeftClickListener(EmptyAction.firstInstance);
                        SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
                    } else if (num != null && (num.intValue() == 22301 || num.intValue() == 22302 || num.intValue() == 22303 || num.intValue() == 22304)) {
                        // Codes 22301 through 22304 show nothing here; they are only passed to
                        // PayReporter with the message.
                        PayReporter.reportPayError(message, num, application);
                    } else if (num != null && num.intValue() == 233233233) {
                        // Login is required
                        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(fragment);
                        SimpleDialogFragment.Builder.setTitle$default(builder, application.getString(R.string.real_name_title_hint), false, 2);
                        SimpleDialogFragment.Builder.setContent$default(builder, message, false, 2);
                        SimpleDialogFragment.Builder.setLeftButton$default(builder, application.getString(R.string.real_name_btn_quit_pay), false, false, 0, 14);
                        SimpleDialogFragment.Builder.setRightButton$default(builder, application.getString(R.string.real_name_btn_login), false, false, 0, 14);
                        builder.setRightClickListener(new NavigateToLoginLambda(1, fragment));
                        builder.setLeftClickListener(EmptyAction.secondInstance);
                        SimpleDialogFragment.Builder.navigateTo$default(builder, null, 1);
                    } else if (num != null && num.intValue() == 12000) {
                        // Application and activity go onto the real-name dialog manager before the warning dialog shows.
                        // requireActivity throws IllegalStateException if the fragment is
                        // detached.
                        RealNameDialogManager payEnvironment = RealNameDialogManager.INSTANCE;
                        payEnvironment.setApplication(application);
                        FragmentActivity activity = fragment.requireActivity();
                        payEnvironment.onActivityResumed(activity);
                        // The price and the agent version name go with the tip event for this
                        // code; the 12001 branch sends an error event instead.
                        RealNameHelper.reportTipEvent(message, PayReporter.getVersionName(agentPayVersion), realPrice);
                    } else if (num != null && num.intValue() == 12001) {
                        // Same setup as the 12000 branch, for the tips dialog.
                        RealNameDialogManager payEnvironment = RealNameDialogManager.INSTANCE;
                        payEnvironment.setApplication(application);
                        FragmentActivity activity = fragment.requireActivity();
                        payEnvironment.onActivityResumed(activity);
                        RealNameHelper.reportErrorEvent(message, PayReporter.getVersionName(agentPayVersion), realPrice);
                    } else if (num != null && num.intValue() == 11008) {
                        EventDescriptor errorEvent = EventNames.PAY_CODE_11008;
                        Intrinsics.checkNotNullParameter(errorEvent, "event");
                        // Code 11008 sends its own analytics event before the same toast the
                        // default branch shows.
                        RemoteConfig.analyticsTracker.newEvent(errorEvent).send();
                        if (message.length() != 0) {
                            // Duration 1 is Toast.LENGTH_LONG; an empty message shows no toast.
                            me.drakeet.support.toast.ToastCompat.makeText(application, message, 1).getBaseToast().show();
                        }
                    } else {
                        if (message.length() != 0) {
                            me.drakeet.support.toast.ToastCompat.makeText(application, message, 1).getBaseToast().show();
                        }
                    }
                }
            }
            // Posted for every failure that passed the VERSION_OWN guard, whether or not the order
            // code was null.
            this.viewModel.getPayState().postValue(new Pair<>(Boolean.FALSE, payParams));
        }
    }

    @Override
    public void onPayUpdate(PayParams payParams) {
        // Overwrites the stored order code on each update, with null when params are missing; the
        // success log reads this value.
        this.viewModel.userId = payParams == null ? null : payParams.getOrderCode();
        timber.log.Timber.d("ad_free_支付开始 onStartThirdPay");
        EventDescriptor eventDescriptor = EventNames.THIRD_PAY_START;
        // Six event parameters in fixed slots; missing member params give an empty string for text
        // fields and "0" for price and happy coin.
        Pair[] pairArr = new Pair[6];
        String userId = this.viewModel.userId;
        pairArr[0] = new Pair<>("orderId", userId == null ? "" : userId);
        MemberParams amountParams;
        Object amount;
        if (payParams != null && (amountParams = payParams.getMemberParams()) != null) {
            amount = amountParams.getAmount();
        } else {
            amount = "0";
        }
        pairArr[1] = new Pair<>("price", amount);
        MemberParams gradeParams;
        String grade;
        if (payParams == null || (gradeParams = payParams.getMemberParams()) == null || (grade = gradeParams.getGrade()) == null) {
            grade = "";
        }
        pairArr[2] = new Pair<>("grade", grade);
        MemberParams typeParams;
        String memberType;
        if (payParams == null || (typeParams = payParams.getMemberParams()) == null || (memberType = typeParams.getMemberType()) == null) {
            memberType = "";
        }
        pairArr[3] = new Pair<>("membercenter_type", memberType);
        String happyCoin = "0";
        if (payParams != null) {
            MemberParams coinParams = payParams.getMemberParams();
            if (coinParams != null) {
                String coin = coinParams.getHappyCoin();
                if (coin != null) {
                    happyCoin = coin;
                }
            }
        }
        pairArr[4] = new Pair<>("happy_coin", happyCoin);
        Object payType = "";
        if (payParams != null) {
            MemberParams payTypeParams = payParams.getMemberParams();
            if (payTypeParams != null) {
                payType = payTypeParams.getPayType();
            }
        }
        pairArr[5] = new Pair<>("members_pay_type", payType);
        // mapOf keeps the pairs in this insertion order.
        Map map = kotlin.collections.MapsKt.mapOf(pairArr);
        Intrinsics.checkNotNullParameter(eventDescriptor, "event");
        EventWrapper eventWrapper = RemoteConfig.analyticsTracker.newEvent(eventDescriptor);
        eventWrapper.putParams(map);
        eventWrapper.send();
        // TRUE is posted at the start of a payment too, so observers see TRUE here and again on
        // success; only the success post is gated on the in-progress flag.
        this.viewModel.getPayState().postValue(new Pair<>(Boolean.TRUE, payParams));
    }
}
