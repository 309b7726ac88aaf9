package com.meta.box.qqapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.pay.event.PayResultPoster;

import b.r.c.a.a.b_2;
import b.s.a.e.a;

import y.d;
import y.e;

public final class QQPayCallbackActivity extends Activity implements b_2 {
    public final d payHandler$delegate = a.B0(e.SYNCHRONIZED, new QQPayHandlerProvider(this, null, null));

    /**
     * Every response is posted to PayResultPoster and then closes this activity, whatever the
     * code.
     */
    public void a(b.r.c.a.b.b.b_2 response) {
        PayResultPoster.instance.postResult(response.a, response.f);
        f0.a.a.d.a("MOD_PAYqq支付返回code:%s", new Object[]{response.a});
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((b.r.c.a.a.a) this.payHandler$delegate.getValue()).b(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the newest callback rather than the one that launched the
        // activity.
        setIntent(intent);
        ((b.r.c.a.a.a) this.payHandler$delegate.getValue()).b(intent, this);
    }
}
