/*
 * AnalyticsTimerHandler dispatches messages for ApiMonitor on its handler. Message code 1 passes
 * msg.obj to addError. Code 2 runs dealWithHeart and schedules itself again. Any other code is
 * left unhandled by returning false.
 */
package app.analytics2;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTimerHandler implements Handler.Callback {
    public final ApiMonitor monitor;

    public AnalyticsTimerHandler(ApiMonitor apiMonitor) {
        this.monitor = apiMonitor;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        ApiMonitor owner = this.monitor;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        int i = msg.what;
        if (i != 1) {
            if (i == 2) {
                try {
                    owner.dealWithHeart();
                } catch (Exception ignored) {
                } finally {
                    // keep flushing once a minute, whatever the outcome
                    owner.getHandler().sendEmptyMessageDelayed(2, 60000L);
                }
                return true;
            }
            return false;
        }
        try {
            // An exception from addError is swallowed, so one bad payload does not escape
            // handleMessage.
            owner.addError(msg.obj);
        } catch (Exception ignored) {
        }
        return true;
    }
}
