/*
 * Action applied to each registered OAuth callback: it completes it with an OauthResponse built
 * from the fixed value 2 and the result string captured at construction.
 */
package com.meta.box.wxapi;

import app.login.OauthCallback;

import com.meta.box.data.model.auth.OauthResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AuthResultDispatcher extends Lambda<Unit> implements Function1<OauthCallback, Unit> {

    public final String result;

    public AuthResultDispatcher(String result) {
        super(1);
        this.result = result;
    }

    @Override
    public final Unit invoke(OauthCallback oauthCallback) {
        oauthCallback.onComplete(new OauthResponse(2, this.result));
        return Unit.INSTANCE;
    }
}
