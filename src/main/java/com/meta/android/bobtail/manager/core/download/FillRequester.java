/*
 * Builds the parameter map for an ad fill request and POSTs it to the transfer/unifyFillV2 path
 * through HttpClient2, handing the result to the caller's callback. Both public methods share
 * buildRequestParams and differ only in whether a timeout is set on the request. The map combines
 * SDK configuration values, the request's unit id and newly built app, network, location and
 * device JSON on every call.
 */
package com.meta.android.bobtail.manager.core.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.common.http.ApiPath;
import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpClient2;
import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.core.http.ResponseCallback;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.a.c.g.d.info.AppInfo;
import com.meta.android.bobtail.a.c.g.d.info.DeviceInfo2;
import com.meta.android.bobtail.a.c.g.d.info.LocationInfo;
import com.meta.android.bobtail.a.c.g.d.info.NetworkInfo2;
import com.meta.android.bobtail.util.StringUtil2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告填充请求模块。
 */
public final class FillRequester {

    /**
     * Each value put here must be non-null, because ConcurrentHashMap throws NullPointerException
     * on a null value. The result carries at most one of preview and ttInfo: a non-empty creative
     * id wins, a non-null ttInfo is used otherwise, and with neither the map holds only the base
     * fields.
     */
    private static Map<String, Object> buildRequestParams(@NonNull AdRequestParam adRequestParam) {

        Map<String, Object> reqParams = new ConcurrentHashMap<>();
        reqParams.put("appId", AdSdkConfigHolder.getInstance().getAppId());
        reqParams.put("unitId", adRequestParam.getUnitId());
        reqParams.put("uuid", StringUtil2.orEmpty(AdSdkConfigHolder.getInstance().getUid()));
        // 内部应用安装列表
        reqParams.put("internalInstalled", AdSdkConfigHolder.getInstance().getInternalInstalledApp());
        // 应用信息
        reqParams.put("appInfo", new AppInfo().toJson());
        // 网络信息
        reqParams.put("netInfo", new NetworkInfo2().toJson());
        // 设备位置信息
        reqParams.put("locationInfo", new LocationInfo().toJson());
        // 设备信息
        reqParams.put("deviceInfo", new DeviceInfo2().toJson());
        // 有创意id时按预览请求
        if (!TextUtils.isEmpty(adRequestParam.getCreateId())) {
            reqParams.put("preview", adRequestParam.getCreateId());
        } else {
            // 否则携带第三方预览信息
            if (adRequestParam.getTTInfo() == null) {
                // Without this return the put below would throw on a null ttInfo.
                return reqParams;
            }
            reqParams.put("ttInfo", adRequestParam.getTTInfo());
        }

        return reqParams;
    }

    public static void requestFill(AdRequestParam adRequestParam, ResponseCallback<HttpResponse> responseCallback) {

        Map<String, Object> requestParams = buildRequestParams(adRequestParam);

        DownloadRequest downloadRequest = new DownloadRequest.DownloadRequestBuilder()
                .post().setParams(requestParams).setUrl(ApiPath.buildUrl("transfer/unifyFillV2")).build();
        HttpClient2.getInstance().execute(downloadRequest, responseCallback);
    }

    /**
     * Same request as requestFill plus a timeout on the builder; SplashAdLoader passes the
     * milliseconds left of its 3000 ms budget, which can be 0.
     */
    public static void requestFillWithTimeout(AdRequestParam adRequestParam, ResponseCallback<HttpResponse> responseCallback, int timeout) {

        Map<String, Object> requestParams = buildRequestParams(adRequestParam);

        DownloadRequest downloadRequest = new DownloadRequest.DownloadRequestBuilder()
                .post().setParams(requestParams).setTimeout(timeout).setUrl(ApiPath.buildUrl("transfer/unifyFillV2")).build();
        HttpClient2.getInstance().execute(downloadRequest, responseCallback);
    }
}
