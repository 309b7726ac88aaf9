/*
 * Initializes the ad SDK behind KsAdSDK for the mediation and reports the network and adapter
 * versions.
 */
package com.meta.android.jerry.wrapper.elnoto.ksadapter;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meta.android.sdk.common.log.LoggerHelper;

import java.util.Map;

public class KsConfigAdapter extends GMCustomAdapterConfiguration {

    @Override
    public String getNetworkSdkVersion() {

        // Reports whatever version string the SDK itself returns.
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig adapterInitConfig, Map<String, Object> extraInfo) {
        LoggerHelper.getInstance().d("GeoMoreKsConfigAdapter", "initializeADN");
        // With a null context or config, nothing is initialised and nothing is reported back. A
        // successful init is reported back to the mediation; a failed one is only logged.
        if (context != null && adapterInitConfig != null) {
            LoggerHelper.getInstance().d("GeoMoreKsConfigAdapter", "initializeADN", adapterInitConfig.getAppId());

            // The SDK is set up with the app ID from the mediation's init config, with
            // notifications shown and debug mode off.
            SdkConfig sdkConfig = new SdkConfig.Builder()
                    .appId(adapterInitConfig.getAppId())
                    .showNotification(true)
                    .debug(false)
                    .build();
            // 初始化
            boolean result = KsAdSDK.init(context, sdkConfig);
            // The result is logged with the app ID and the app's package name before the code
            // branches on it.
            LoggerHelper.getInstance().d("GeoMoreKsConfigAdapter", "ks init", adapterInitConfig.getAppId(), result, context.getPackageName());
            if (result) {
                LoggerHelper.getInstance().d("GeoMoreKsConfigAdapter", "ks init", adapterInitConfig.getAppId());
                callInitSuccess();
            } else {
                LoggerHelper.getInstance().d("GeoMoreKsConfigAdapter", "ks init error", adapterInitConfig.getAppId());
            }
        }
    }

    @Override
    public String getAdapterSdkVersion() {
        // The adapter version is a fixed string, independent of the SDK version reported above.
        return "1.0.1";
    }
}
