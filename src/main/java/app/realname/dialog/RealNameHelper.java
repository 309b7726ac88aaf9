/*
 * Static helpers that show the recharge tips dialog or the recharge warning dialog and report the
 * pay-limit prompt-open event, plus a string lookup through the manager's application. Each report
 * method shows its dialog first and then sends one event carrying type, source and price; the type
 * value tells the two dialogs apart. serviceLazy defers the AccountInteractor lookup until its
 * first read.
 */
package app.realname.dialog;

import android.app.Application;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;

import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

/**
 * 实名相关弹窗展示与埋点上报
 */
public final class RealNameHelper {
    public static final RealNameHelper INSTANCE = null;

    public static final Lazy serviceLazy = kotlin.LazyKt.lazy(ControllerServiceLookup.INSTANCE);

    /**
     * Throws if RealNameDialogManager.application has not been set.
     */
    public static final String getStringRes(int resId) {
        // Reads the application straight from RealNameDialogManager, so it works even when no
        // dialog has been constructed yet.
        Application application = RealNameDialogManager.application;
        if (application != null) {
            String string = application.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "RealNameController.getApplication().getString(resId)");
            return string;
        }
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }

    /**
     * 展示充值提示弹窗，并上报 type=2 的充值限制事件
     */
    public static final void reportErrorEvent(String errorMessage, String source, long price) {
        // errorMessage and source are checked first, so a null argument throws before any dialog
        // is shown.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(source, "source");
        // The dialog is shown before the event is built; if show throws, no event is sent.
        new RechargeTipsDialog(errorMessage, source, price).show();

        EventNames names = EventNames.instance;
        EventDescriptor event = EventNames.eventPayLimitPromptOpen;
        Pair[] pairArr = new Pair[3];
        // type 2 marks the tips dialog; reportTipEvent sends 1 for the warning dialog. price is as
        // passed in.
        pairArr[0] = new Pair("type", 2);
        pairArr[1] = new Pair("source", source);
        pairArr[2] = new Pair("price", price);
        Map t = MapsKt.mapOf(pairArr);
        Intrinsics.checkNotNullParameter(event, "event");
        EventWrapper wrapper = AnalyticsTracker.newEvent(event);
        wrapper.putParams(t);
        wrapper.send();
    }

    /**
     * 展示充值警告弹窗，并上报 type=1 的充值限制事件
     */
    public static final void reportTipEvent(String des, String source, long price) {
        // des and source must be non-null. price may be any long and goes into the event
        // unchanged.
        Intrinsics.checkNotNullParameter(des, "des");
        Intrinsics.checkNotNullParameter(source, "source");
        // price is reported but is not passed to the warning dialog.
        new RechargeWarningDialog(des, source).show();

        EventNames names = EventNames.instance;
        EventDescriptor event = EventNames.eventPayLimitPromptOpen;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("type", 1);
        pairArr[1] = new Pair("source", source);
        pairArr[2] = new Pair("price", price);
        Map t = MapsKt.mapOf(pairArr);
        Intrinsics.checkNotNullParameter(event, "event");
        EventWrapper wrapper = AnalyticsTracker.newEvent(event);
        wrapper.putParams(t);
        wrapper.send();
    }

}
