/*
 * Receives the result of a QQ payment. On creation and on each new intent, the activity passes the
 * intent to a lazily resolved IOpenApi handler, which calls back onOpenResponse. That callback
 * posts the return code and serial number to PayResultPoster, logs the code and finishes the
 * activity.
 */
package com.meta.box.qqapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.pay.event.PayResultPoster;

import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.IOpenApi;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import kotlin.LazyKt;
import timber.log.Timber;

public final class QQPayCallbackActivity extends Activity implements IOpenApiListener {
    /**
     * The handler is resolved from Koin on first use behind a lock, so both intent paths share one
     * instance.
     */
    public final Lazy payHandler$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new QQPayHandlerProvider(this, null, null));

    public void onOpenResponse(PayResponse response) {
        PayResultPoster.instance.postResult(response.retCode, response.serialNumber);
        Timber.d("MOD_PAYqq支付返回code:%s", response.retCode);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((IOpenApi) this.payHandler$delegate.getValue()).handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launch
        // intent.
        setIntent(intent);
        ((IOpenApi) this.payHandler$delegate.getValue()).handleIntent(intent, this);
    }
}
