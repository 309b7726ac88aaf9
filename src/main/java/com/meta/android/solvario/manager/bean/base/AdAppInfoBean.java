/*
 * Holds the app details shown with an ad (name, version, developer, package, privacy agreement
 * text and a permission list) and moves them between JSONObject and Java form. fromJson reads each
 * text field with optString and turns the permissions array into PermissionInfo items;
 * toJsonObject writes the same keys back and rebuilds the array. All setters are private, so from
 * outside the fields change only through fromJson.
 */
package com.meta.android.solvario.manager.bean.base;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.meta.android.bobtail.util.Logger2;

/**
 * 广告中应用信息bean
 * 包含字段：应用名、应用版本、开发者名、app包名、隐私协议、权限列表
 */
@Keep
public final class AdAppInfoBean implements Serializable, JsonBean {
    private String appName;
    private String appVersion;
    private String developerName;
    private String packageName;
    private String privacyAgreement;
    private List<PermissionInfo> permissions;

    private void setAppName(String appName) {
        this.appName = appName;
    }

    private void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    private void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private void setPermissions(List<PermissionInfo> permissions) {
        this.permissions = permissions;
    }

    private void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    /**
     * A null list returns null, so toJsonObject's putOpt leaves the permissions key out. Otherwise
     * each item goes to the same index it had in the list, and a JSONException on one item is
     * printed while the loop carries on with the next.
     */
    private JSONArray toPermissionsJSONArray(List<PermissionInfo> permissionInfo) {
        if (permissionInfo == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < permissionInfo.size(); i++) {
            try {
                jsonArray.put(i, permissionInfo.get(i).toJsonObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * A missing or empty array gives null, but an array whose entries are all dropped gives an
     * empty list. Entries that are not objects, or whose permissionName is missing or empty, are
     * skipped: [{"permissionName":"a"}, 5, {"permissionDesc":"d"}] yields one PermissionInfo named
     * a with an empty description.
     */
    private List<PermissionInfo> toPermissionsList(JSONArray permissionsJson) {
        if (permissionsJson == null || permissionsJson.length() <= 0) {
            return null;
        }
        List<PermissionInfo> permissions = new ArrayList<>();
        for (int i = 0; i < permissionsJson.length(); i++) {
            JSONObject jsonObject = permissionsJson.optJSONObject(i);
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("permissionName"))) {
                permissions.add(new PermissionInfo().fromJson(permissionsJson.optJSONObject(i)));
            }
        }
        return permissions;
    }

    /**
     * Overwrites all six fields, so a key absent from the object still replaces an earlier value
     * with an empty string, or the permissions with null. Returns this for chaining; a null object
     * returns null and leaves the fields untouched.
     */
    public AdAppInfoBean fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            setAppName(jsonObject.optString("appName"));
            setAppVersion(jsonObject.optString("appVersion"));
            setDeveloperName(jsonObject.optString("developerName"));
            setPackageName(jsonObject.optString("packageName"));
            setPrivacyAgreement(jsonObject.optString("privacyAgreement"));
            setPermissions(toPermissionsList(jsonObject.optJSONArray("permissions")));
            // Debug-logs the whole parsed bean under the adAppInfo tag once every field is set.
            Logger2.getInstance().logDebug("adAppInfo",toString());
            return this;
        }
        return null;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<PermissionInfo> getPermissions() {
        return permissions;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    /**
     * putOpt skips null values, so a null field or null permission list leaves its key out, while
     * the empty strings fromJson stores for absent keys are still written. A JSONException stops
     * the remaining puts, and the keys written so far are returned.
     */
    public JSONObject toJsonObject() {
        JSONObject adAppInfoJsonObject = new JSONObject();
        try {
            adAppInfoJsonObject.putOpt("appName", getAppName());
            adAppInfoJsonObject.putOpt("appVersion", getAppVersion());
            adAppInfoJsonObject.putOpt("developerName", getDeveloperName());
            adAppInfoJsonObject.putOpt("packageName", getPackageName());
            adAppInfoJsonObject.putOpt("privacyAgreement", getPrivacyAgreement());
            adAppInfoJsonObject.putOpt("permissions", toPermissionsJSONArray(getPermissions()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return adAppInfoJsonObject;
    }

    @Override
    public String toString() {
        return "AdAppInfoBean{" +
                "appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", packageName='" + packageName + '\'' +
                ", developerName='" + developerName + '\'' +
                ", privacyAgreement='" + privacyAgreement + '\'' +
                ", permissions=" + permissions +
                '}';
    }

    /**
     * Generic JsonBean entry point with the same result as fromJson, including null for a null
     * object.
     */
    public Object fromJsonObject(JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * One permission entry, a name and a description, stored under the permissionName and
     * permissionDesc keys.
     */
    public static class PermissionInfo implements JsonBean {
        private String permissionDesc;
        private String permissionName;

        public String getPermissionDesc() {
            return permissionDesc;
        }

        public void setPermissionDesc(String permissionDesc) {
            this.permissionDesc = permissionDesc;
        }

        public String getPermissionName() {
            return permissionName;
        }

        public void setPermissionName(String permissionName) {
            this.permissionName = permissionName;
        }

        public JSONObject toJsonObject() {
            JSONObject permissionsInfo = new JSONObject();
            try {
                permissionsInfo.putOpt("permissionName", getPermissionName());
                permissionsInfo.putOpt("permissionDesc", getPermissionDesc());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return permissionsInfo;
        }

        /**
         * Returns null for a null object; otherwise fills both fields, with absent keys becoming
         * empty strings, and returns this.
         */
        public PermissionInfo fromJson(JSONObject jsonObject) {
            if (jsonObject != null) {
                setPermissionName(jsonObject.optString("permissionName"));
                setPermissionDesc(jsonObject.optString("permissionDesc"));
            } else {
                return null;
            }
            return this;
        }
    }
}
