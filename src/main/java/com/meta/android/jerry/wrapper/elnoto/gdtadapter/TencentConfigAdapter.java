/*
 * Gives the mediation SDK this adapter's version string and the integrated ad SDK's version. It
 * starts network initialization by handing itself, the context and the init config to a
 * ConfigInitTask on a work thread.
 */
package com.meta.android.jerry.wrapper.elnoto.gdtadapter;

import android.content.Context;

import app.ads.elnoto.WorkThreads;
import elnoto.tencent.task.ConfigInitTask;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.meta.android.sdk.common.log.LoggerHelper;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

/**
 * 腾讯的平台参数和SDK版本适配.
 */
public class TencentConfigAdapter extends GMCustomAdapterConfiguration {

    public static final int defaultCode = 0;

    @Override
    public String getAdapterSdkVersion() {
        // This is a fixed adapter version, separate from the network SDK version returned below.
        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig,
                              Map<String, Object> stringObjectMap) {
        LoggerHelper.getInstance().d("GeoMoreTencentConfigAdapter", "initializeADN");
        // With a null context or config, initialization stops silently, and no failure callback
        // reaches the base class.
        if (context == null || gmCustomInitConfig == null) {
            return;
        }
        LoggerHelper.getInstance().d("GeoMoreTencentConfigAdapter", "initializeADN", gmCustomInitConfig.getAppId(),
                context.getPackageName());
        WorkThreads.runOnWorkThread(new ConfigInitTask(this, context, gmCustomInitConfig));
    }
}
