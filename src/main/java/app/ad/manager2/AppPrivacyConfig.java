/*
 * Overrides two SDK privacy settings: the MAC address value it returns, and phone-state permission
 * use, which is allowed.
 */
package app.ad.manager2;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class AppPrivacyConfig extends GMPrivacyConfig {

    @Override
    public String getMacAddress() {
        return "";
    }

    /**
     * @return 是否允许获取手机状态权限
     */
    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }
}
