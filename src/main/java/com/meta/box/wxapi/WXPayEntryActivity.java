/*
 * Activity that receives WeChat payment results. onCreate creates and registers an IWXAPI with the
 * app ID and passes it the launch intent. onNewIntent does the same with each new intent, so
 * onResp runs once per delivered result. A PayResp becomes a FennoVioResultEvent carrying the
 * error code, the response's extData and the fixed value 2, posted on HermesEventBus. Any response
 * finishes the activity; requests are only logged.
 */
package com.meta.box.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.pay2.WeChatApiHolder;

import com.meta.box.data.model.pay.FennoVioResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

import xiaofei.library.hermes.eventbus.HermesEventBus;

public final class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new IWXAPI is made for each creation of the activity and detached in onDestroy.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        IWXAPI iwxapi = this.wxapi;
        if (iwxapi != null) {
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        IWXAPI iwxapi2 = this.wxapi;
        if (iwxapi2 != null) {
            iwxapi2.handleIntent(getIntent(), this);
        }
        Timber.d("%s: %s", TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IWXAPI iwxapi = this.wxapi;
        if (iwxapi != null) {
            iwxapi.detach();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent from now on.
        setIntent(intent);
        IWXAPI iwxapi = this.wxapi;
        if (iwxapi != null) {
            iwxapi.handleIntent(intent, this);
        }
        Timber.d("%s: %s", TAG, "onNewIntent");
    }

    @Override
    public void onReq(BaseReq req) {
        Timber.d("%s: %s", TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Timber.d("%s: %s", TAG, "onResp");
        int result = resp.errCode;
        // Only PayResp responses are forwarded; the activity finishes for every response.
        if (resp instanceof PayResp) {
            WeChatApiHolder holder = WeChatApiHolder.instance;
            // errCode is passed through unchanged, alongside the response's extData.
            FennoVioResultEvent payResultEvent = new FennoVioResultEvent(result, ((PayResp) resp).extData, 2);
            HermesEventBus.getDefault().post(payResultEvent);
            Timber.d("MOD_PAY微信支付返回code:" + result);
        }
        finish();
    }

    /**
     * An instance field set at construction, so it already holds its value when onCreate logs it.
     */
    private final String TAG = "IWXAPIEventHandler";
}
