/*
 * Builds the map of common request parameters. It looks up an EnvironmentInfo from the global Koin
 * container and copies device, app version, channel, network and account values into a new HashMap
 * under fixed keys. It then adds four A/B group values from the RemoteConfig singleton and the
 * account token. HttpInit exposes this through the static getCommonParams, which forwards to the
 * shared builder. Koin must be started before the first call, and each call returns a fresh map
 * that the caller can change.
 */
package com.meta.box.httpinit;

import androidx.annotation.Keep;

import app.pandora.RemoteConfig;
import app.di.EnvironmentInfo;

import org.koin.core.Koin;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * 初始化网络库参数
 */
@Keep
public final class HttpInit {

    /**
     * The builder holds no state, so this one instance serves every call.
     */
    public static final CommonParamsBuilder Companion = new CommonParamsBuilder(null);

    /**
     * Builds a new map on each call by delegating to Companion.buildCommonParams.
     */
    public static final Map<String, Object> getCommonParams(boolean flag) {
        return Companion.buildCommonParams();
    }


    public static final class CommonParamsBuilder {

        public CommonParamsBuilder(DefaultConstructorMarker marker) {

        }

        public final Map<String, Object> buildCommonParams() {
            HashMap hashMap = new HashMap();
            // 从全局 Koin 容器取设备与环境信息
            Koin koinApplication = GlobalContext.INSTANCE.get();
            // A null container means Koin was not started, so the method fails here with a clear
            // message instead of a NullPointerException at the lookup below.
            if (koinApplication == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            // Resolves EnvironmentInfo from the root scope with no qualifier and no parameters;
            // Koin throws if no definition for it is registered.
            EnvironmentInfo environmentInfo = (EnvironmentInfo) koinApplication.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EnvironmentInfo.class), null, null);
            hashMap.put("imei", environmentInfo.getDeviceMacAddress());
            hashMap.put("superGameId", environmentInfo.getSuperGameId());
            // This key is always sent with an empty string value.
            hashMap.put("superGamePackage", "");
            hashMap.put("android_id", environmentInfo.getDeviceSerial());
            hashMap.put("onlyId", environmentInfo.getDeviceBrandName());
            hashMap.put("oaId", environmentInfo.getDeviceUuid());
            hashMap.put("installationId", environmentInfo.getDeviceIdentifier());
            hashMap.put("appVersionName", environmentInfo.getVersionName());
            hashMap.put("appVersionCode", environmentInfo.getVersionCode());
            String realApkVersionName = environmentInfo.getRealVersionName();
            hashMap.put("realApkVersionName", realApkVersionName);
            hashMap.put("realApkVersionCode", environmentInfo.getRealVersionCode());
            hashMap.put("deviceName", environmentInfo.getDeviceName());
            hashMap.put("buildTime", environmentInfo.getBuildTime());
            hashMap.put("channelId", environmentInfo.getDeviceOaid());
            hashMap.put("systemVersion", environmentInfo.getPlatformVersion());
            hashMap.put("systemVersionCode", environmentInfo.getSdkInt());
            String deviceBrand = environmentInfo.getBrand();
            hashMap.put("deviceBrand", deviceBrand);
            String deviceManufacturer = environmentInfo.getManufacturer();
            hashMap.put("deviceManufacturer", deviceManufacturer);
            String deviceModel = environmentInfo.getModel();
            hashMap.put("deviceModel", deviceModel);
            // The time of this call in epoch milliseconds, so two builds of the map can differ.
            hashMap.put("deviceTime", System.currentTimeMillis());
            hashMap.put("smid", environmentInfo.getSmId());
            hashMap.put("iosAndroid", environmentInfo.getChannel());
            String selfPackageName = environmentInfo.getApplicationId();
            hashMap.put("selfPackageName", selfPackageName);
            // The constant 1 is sent on every request.
            hashMap.put("nott", 1);
            String tdId = environmentInfo.getDeviceUniqueId();
            // When there is no value, the td_id key is left out of the map entirely, while uuid
            // below falls back to an empty string and is always present.
            if (tdId != null) {
                hashMap.put("td_id", tdId);
            }
            String uuid = environmentInfo.getStorageKey();
            hashMap.put("uuid", uuid != null ? uuid : "");
            hashMap.put("userStatus", environmentInfo.getAccountStatus());
            hashMap.put("apkChannelId", environmentInfo.getDeviceImei());
            hashMap.put("network_type", environmentInfo.getNetworkType());
            hashMap.put("isLockLocation", environmentInfo.getDebugFlag());
            hashMap.put("kernel_version", environmentInfo.getMetaCoreVersion());
            hashMap.put("linuxKernelVersion", environmentInfo.getKernelVersion());
            // These A/B group values come from the RemoteConfig singleton, not from
            // EnvironmentInfo.
            RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
            hashMap.put("pandora_ab_group", remoteConfig.getPandoraAbGroup());
            hashMap.put("pandora_switch_ab_group", remoteConfig.getPandoraSwitchAbGroup());
            hashMap.put("pandora_switch_new_ab_group", remoteConfig.getPandoraSwitchNewAbGroup());
            hashMap.put("pandora_new_ab_group", remoteConfig.getPandoraNewAbGroup());
            // A missing token is sent as an empty Authorization value, so the key is always
            // present in the map.
            String token = environmentInfo.metaKV.accountKv().getToken();
            if (token == null) {
                token = "";
            }
            hashMap.put("Authorization", token);
            return hashMap;
        }
    }
}
