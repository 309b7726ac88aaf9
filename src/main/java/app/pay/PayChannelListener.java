/*
 * Declares the callbacks of one payment flow: its channel type, preparation, success, failure,
 * progress updates, and showing the pay channel list for given params.
 */
package app.pay;

import com.meta.box.data.model.pay.PayChannelInfo;
import com.meta.box.data.model.pay.PayParams;

import java.util.ArrayList;

public interface PayChannelListener {
    int getChannelType();

    void onPayFailure(PayParams payParams, String errorMsg, Integer errorCode);

    void onPayPrepare();

    void onPaySuccess(PayParams payParams);

    void onPayUpdate(PayParams payParams);

    void showChannels(ArrayList<PayChannelInfo> payWayList, PayParams payParams);
}
