/*
 * Holds client identity strings in one instance. The worker started in JerryAgent.init fills
 * channel, package name and version code, and the getters replace empty values with fallbacks.
 */
package ad.splash.manager;

import android.text.TextUtils;

import com.meta.android.sdk.common.util.DeviceUtil;

public final class ClientInfo {
    // 渠道信息 渠道获取逻辑 productflavors中配置的渠道优先，apk中读取用ZipFile方式，都未取到的置为"default"
    public String channel;
    public String packageName;
    public String versionCode;
    public String deviceId;

    private ClientInfo() {
    }

    /**
     * Reads the id from DeviceUtil on every call and stores it in the field; a null or empty id
     * becomes "".
     */
    public String getDeviceId() {
        deviceId = DeviceUtil.getOnlyId(AppState.AppStateHolder.instance.application);
        if(TextUtils.isEmpty(deviceId)){
            deviceId = "";
        }
        return deviceId;
    }

    public String getPackageName() {
        // An unset or empty value becomes "default" and is stored, so later calls return it
        // directly; getVersionCode does the same.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "default";
        }
        return packageName;
    }

    public String getVersionCode() {
        if (TextUtils.isEmpty(versionCode)) {
            versionCode = "default";
        }
        return versionCode;
    }

    public static class ClientInfoHolder {
        public static final ClientInfo INSTANCE = new ClientInfo();
    }

}
