package app.pay.event;

import app.service.AppService;

import com.meta.box.data.model.pay.FennoVioResultEvent;

import d0.b.e.b_2;

import xiaofei.library.hermes.eventbus.HermesEventBus;

import y.d;

public final class PayResultPoster {

    public static final PayResultPoster instance = new PayResultPoster();
    public static final d service$delegate = b_2.a(AppService.class, null, null, 6);

    /**
     * Posts through HermesEventBus, so subscribers in other processes registered on that bus also
     * receive it.
     */
    public final void postResult(int command, String message) {
        HermesEventBus.getDefault().post(new FennoVioResultEvent(command, message, 4));
    }
}
