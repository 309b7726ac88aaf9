/*
 * Polls a payment order from the main thread. start schedules a delayed message carrying the order
 * id to a handler, and the handler hands that message to its PayQueryHandlerCallback. stop cancels
 * all pending messages and marks the timer stopped. start resets remainingCount and retryCount,
 * which this object shares with that handler callback.
 */
package app.pay.poll;

import android.os.Handler;
import android.os.Looper;

import app.pay.PayController2;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PayPollTimer {
    public static PayPollTimer instance;
    /**
     * Resolves the pay interactor through PayServiceProvider the first time it is used.
     */
    public final Lazy payServiceLazy;
    public final Handler handler;
    public PollCallback callback;
    public long interval;
    public final long loopTotalTime;
    public int remainingCount;
    public int retryCount;
    public boolean isStopped;

    public interface PollCallback {
        void onResult(String resultStatus);
    }

    public PayPollTimer() {
        this.payServiceLazy = kotlin.LazyKt.lazy(PayServiceProvider.instance);
        this.interval = 1000L;
        this.loopTotalTime = 1200000L;
        this.handler = new Handler(Looper.getMainLooper(), new PayQueryHandlerCallback(this));
    }

    public final void stop() {
        timber.log.Timber.d("联运,轮询结果 结束");
        PayController2 payWXProvider = PayController2.INSTANCE;
        PayController2.pending.set(false);
        // Passing null removes every queued callback and message of this handler, including a
        // pending 901.
        this.handler.removeCallbacksAndMessages(null);
        this.isStopped = true;
    }

    public final void start(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        timber.log.Timber.d("MGS_MOD_PAY_CODE_PAY startWithTime interval:%s  loopTotalTime:%s", this.interval, this.loopTotalTime);
        // With the defaults, 1,200,000 ms divided by 1,000 ms gives 1,200 polls. The interval must
        // not be zero, or this division throws.
        this.remainingCount = (int) (this.loopTotalTime / this.interval);
        this.retryCount = 0;
        this.isStopped = false;
        // Message 901 carries the order id to the handler callback.
        Handler handler = this.handler;
        handler.sendMessageDelayed(handler.obtainMessage(901, orderId), this.interval);
    }
}
