/* Stand-in for the QQ wallet: no wallet is reached; each valid order is answered "cancelled" (unpaid) through the app's callback scheme. */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    private static final String EXTRA_SERIAL_NUMBER = "openpay_serial_number";

    public static IOpenApi getInstance(Context context, String appId) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return new IOpenApi() {
            @Override
            public boolean execApi(PayApi api) {
                if (!api.checkParams()) {
                    return false;
                }
                Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse(api.callbackScheme + "://openpay"))
                        .setPackage(app.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_SERIAL_NUMBER, api.serialNumber);
                try {
                    app.startActivity(answer);
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || !intent.hasExtra(EXTRA_SERIAL_NUMBER)) {
                    return false;
                }
                PayResponse response = new PayResponse();
                // cancelled, whatever the intent says: an intent from outside the app can't make a pay paid
                response.retCode = PayResponse.CANCELLED;
                response.retMsg = "cancelled";
                response.serialNumber = intent.getStringExtra(EXTRA_SERIAL_NUMBER);
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
