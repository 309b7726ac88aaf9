package com.meta.box.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import app.data.remote.MetaDataApiService;
import app.interactor.PayInteractor;

import com.meta.box.data.model.pay.FennoVioResultEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** WeChat Pay: the request goes to the WeChat stand-in, which answers unpaid through WXPayEntryActivity to the pay interactor. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayUnpaidTest {

    @Test
    public void wechatPayComesBackUnpaidForItsOrder() {
        Application app = RuntimeEnvironment.getApplication();
        MetaDataApiService noRepository = (MetaDataApiService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MetaDataApiService.class}, (proxy, method, args) -> null);
        PayInteractor interactor = new PayInteractor(noRepository, app);
        List<FennoVioResultEvent> results = new ArrayList<>();
        interactor.payResultCallback = event -> results.add((FennoVioResultEvent) event);

        PayReq req = new PayReq();
        req.extData = "order-1";
        WXAPIFactory.createWXAPI(app, "WX_APP_ID").sendReq(req);
        Intent answer = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(answer);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();

        assertEquals(1, results.size());
        assertEquals("order-1", results.get(0).getPayOrderId());
        assertEquals(-2, results.get(0).getPayStatus());
    }
}
