package com.zalvovan.ant.qqapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import b.p.c.a.a.b_2;
import b.q.a.n.a;

import com.meta.pay.core.result.PayResultDispatcher;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class QQPayCallbackActivity extends Activity implements b_2 {

    /**
     * Resolved at most once, under a lock; the first access is in onCreate or onNewIntent.
     */
    public final Lazy payApi = a.m0(LazyThreadSafetyMode.SYNCHRONIZED, new PaymentServiceProvider(this, null, null));

    @Override
    public void a(b.p.c.a.b.b.b_2 response) {
        // Dispatch comes before finish() so listeners get the code and payload while this activity
        // still exists.
        PayResultDispatcher.dispatch(response.a, response.f);
        Object[] objArr = new Object[1];
        objArr[0] = response.a;
        a2.a.a.c.a("MOD_PAYqq\u652f\u4ed8\u8fd4\u56decode:%s", objArr);
        // This activity closes after every response it receives.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch intent is handed over with this activity as the b_2 callback.
        super.onCreate(savedInstanceState);
        ((b.p.c.a.a.a) this.payApi.getValue()).b(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps later getIntent() calls from returning the one that started
        // the activity.
        setIntent(intent);
        ((b.p.c.a.a.a) this.payApi.getValue()).b(intent, this);
    }
}
