/*
 * Activity that receives QQ payment results. On creation, and again on each later intent, it hands
 * the intent to the lazily resolved IOpenApi with itself as listener, and results arrive through
 * onOpenResponse. That callback forwards the code and message to PayResultDispatcher, logs the
 * code and finishes the activity, so the activity lasts for one delivered response.
 */
package com.zalvovan.ant.qqapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.IOpenApi;

import com.meta.pay.core.result.PayResultDispatcher;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import kotlin.LazyKt;
import timber.log.Timber;

public final class QQPayCallbackActivity extends Activity implements IOpenApiListener {

    /**
     * Resolved once under a lock on first access, so onCreate and onNewIntent share one IOpenApi
     * instance.
     */
    public final Lazy payApi = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PaymentServiceProvider(this, null, null));

    @Override
    public void onOpenResponse(PayResponse response) {
        // The result is dispatched before finish so listeners get it whatever happens to the
        // activity next.
        PayResultDispatcher.dispatch(response.retCode, response.retMsg);
        Object[] objArr = new Object[1];
        objArr[0] = response.retCode;
        Timber.d("MOD_PAYqq\u652f\u4ed8\u8fd4\u56decode:%s", objArr);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((IOpenApi) this.payApi.getValue()).handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        ((IOpenApi) this.payApi.getValue()).handleIntent(intent, this);
    }
}
