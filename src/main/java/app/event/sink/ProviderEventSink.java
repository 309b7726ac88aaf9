/*
 * Delivers an event through a content provider call. The whole event is serialized to JSON and put
 * in a Bundle under event_value. It is then passed with method name method_event to the provider
 * whose authority is the app package name plus ".pandora".
 */
package app.event.sink;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.pandora.json.GsonUtils;
import app.pandora.event.AnalyticsEvent;
import app.pandora.event.EventWrapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * 通过Provider回传，则跨进程
 */
public final class ProviderEventSink extends EventWrapper {

    public final Context context;

    public ProviderEventSink(AnalyticsEvent eventData, Context context) {
        super(eventData);
        Intrinsics.checkNotNullParameter(eventData, "data");
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void send() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".pandora");
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(\"$URI_SCHEME${\u2026xt.packageName}.pandora\")");
        String eventInfo = GsonUtils.toJson(this.data);
        Bundle bundle = new Bundle();
        bundle.putString("event_value", eventInfo);
        // ContentResolver.call is synchronous, so send blocks the calling thread until the
        // provider returns.
        this.context.getContentResolver().call(uri, "method_event", null, bundle);
    }

    public final Context getContext() {
        return this.context;
    }

}
