package app.pay2;

import android.app.Activity;
import android.app.Application;

import app.analytics2.EventNames;
import app.pandora.AnalyticsTracker;
import app.pandora.event.EventDescriptor;
import app.pandora.event.EventWrapper;
import app.pay.PayController2;

import com.meta.box.data.model.pay.AgentPayVersion;

import app.widget.CustomToast;

import kotlin.Pair;

public final class PayReporter {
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
        int i;
        switch (errorCode) {
            case 22301: {
                i = 104;
                break;
            }
            case 22302: {
                i = 103;
                break;
            }
            case 22303: {
                i = 102;
                break;
            }
            case 22304: {
                i = 105;
                break;
            }
            default: {
                i = 103; // Set default value
            }
        }
        EventDescriptor event = EventNames.eventPayLimitPromptOpen;
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair((String)"type", (Object)11);
        pairs[1] = new Pair((String)"reason", (Object)i);
        pairs[2] = new Pair((String)"message", (Object)message);
        PayController2 controller = PayController2.INSTANCE;
        Activity activity = PayController2.getActivity();
        String packageName;
        if (activity == null || (packageName = activity.getPackageName()) == null) {
            packageName = "";
        }
        pairs[3] = new Pair((String)"pkgname", (Object)packageName);

        EventWrapper eventWrapper = AnalyticsTracker.INSTANCE.newEvent(event);
        for (int index = 0; index < 4; index++) {
            Pair pair = pairs[index];
            eventWrapper.putParam((String) pair.getFirst(), pair.getSecond());
        }
        eventWrapper.send();

        if (message.length() == 0) {
            return;
        }
        CustomToast.makeText(context, message, 1).toast.show();
    }
}
