/*
 * Payment reporting helpers: one turns an AgentPayVersion into a short label, the other sends a
 * pay-limit analytics event for an error code and shows the message as a long toast.
 */
package app.pay2;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.pay.PayController2;

import com.meta.box.data.model.pay.AgentPayVersion;

import app.widget.CustomToast;

import kotlin.Pair;

public final class PayReporter {
    /**
     * Only two enum values have their own labels; null and every other value give "combined".
     */
    public static final String getVersionName(AgentPayVersion value) {
        if (value != null) {
            switch (value) {
                case VERSION_INTERNAL_PURCHASE:
                    return "internal";
                case VERSION_OWN:
                    return "member";
                default:
                    break;
            }
        }
        return "combined";
    }

    public static final void reportPayError(String message, int errorCode, Application context) {
        int reason;
        // Four known codes each map to a reason and any other falls back to 103; for example 22304
        // gives 105 and 22300 gives 103.
        switch (errorCode) {
            case 22301: {
                reason = 104;
                break;
            }
            case 22302: {
                reason = 103;
                break;
            }
            case 22303: {
                reason = 102;
                break;
            }
            case 22304: {
                reason = 105;
                break;
            }
            default: {
                reason = 103; // Set default value
            }
        }
        EventDescriptor event = EventNames.eventPayLimitPromptOpen;
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("type", 11);
        pairs[1] = new Pair("reason", reason);
        pairs[2] = new Pair("message", message);
        // The package name comes from the activity PayController2 holds; with no activity or a
        // null name, an empty string is sent.
        Activity activity = PayController2.getActivity();
        String packageName;
        if (activity == null || (packageName = activity.getPackageName()) == null) {
            packageName = "";
        }
        pairs[3] = new Pair("pkgname", packageName);

        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
        // Each of the four pairs becomes one event parameter, in the order type, reason, message,
        // pkgname.
        for (int index = 0; index < 4; index++) {
            Pair pair = pairs[index];
            eventWrapper.putParam((String) pair.getFirst(), pair.getSecond());
        }
        eventWrapper.send();

        // An empty message still sends the event but shows no toast; a null message throws here,
        // after the event has gone.
        if (message.length() == 0) {
            return;
        }
        CustomToast.makeText(context, message, Toast.LENGTH_LONG).toast.show();
    }
}
