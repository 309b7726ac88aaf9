package com.meta.android.solvario.manager.bean.base;

import com.meta.android.solvario.cache.AdCacheBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One ad of the in-house ad server's fill: its ids, creative, app to download or page to open, its lifetime, the
 * DSP's tracking URLs ("dspExtra") and the sampling fields of its reports. Read from the fill's JSON, whose keys are
 * the field names; extraInfo holds what the SDK learns while showing it.
 */
public class BaseAdBean implements JsonBean, Serializable {
    private static final long serialVersionUID = 1L;

    public static final long DEFAULT_EFFECTIVE_TIME = 30 * 60 * 1000L;

    private String id;
    private String unitId;
    private String dspId;
    private String requestId;
    private int type;
    private int mediaType;
    private String mediaUrl;
    private String title;
    private String intro;
    private String icon;
    private String downloadUrl;
    private String downloadPkg;
    private String webUrl;
    private String deeplink;
    private String clickid;
    private long effectiveTime = DEFAULT_EFFECTIVE_TIME;
    private boolean allowJumpMarket;
    private boolean internalInstall;
    private int isVisitDownloadType;
    private String b;
    private String gb;
    private String p;
    private String u;
    private String r;
    private String ss;
    private AdAppInfoBean adAppInfoBean;
    private DspExtra dspExtra = new DspExtra();
    private final BaseAdExtraInfoBean baseAdExtraInfoBean = new BaseAdExtraInfoBean();

    public BaseAdBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        id = json.optString("id");
        unitId = json.optString("unitId");
        dspId = json.optString("dspId");
        requestId = json.optString("requestId");
        type = json.optInt("type");
        mediaType = json.optInt("mediaType");
        mediaUrl = json.optString("mediaUrl");
        title = json.optString("title");
        intro = json.optString("intro");
        icon = json.optString("icon");
        downloadUrl = json.optString("downloadUrl");
        downloadPkg = json.optString("downloadPkg");
        webUrl = json.optString("webUrl");
        deeplink = json.optString("deeplink");
        clickid = json.optString("clickid");
        effectiveTime = json.optLong("effectiveTime", DEFAULT_EFFECTIVE_TIME);
        allowJumpMarket = json.optBoolean("allowJumpMarket");
        internalInstall = json.optBoolean("internalInstall");
        isVisitDownloadType = json.optInt("isVisitDownloadType");
        b = json.optString("b");
        gb = json.optString("gb");
        p = json.optString("p");
        u = json.optString("u");
        r = json.optString("r");
        ss = json.optString("ss");
        JSONObject appInfo = json.optJSONObject("appInfo");
        adAppInfoBean = appInfo == null ? null : new AdAppInfoBean().fromJson(appInfo);
        dspExtra = new DspExtra().fromJson(json.optJSONObject("dspExtra"));
        return this;
    }

    /** A plain ad has no style config; AdTemplateBean carries one. */
    public AdStyleConfigBean getAdStyleConfigBean() {
        return null;
    }

    public void setAdStyleConfigBean(AdStyleConfigBean adStyleConfigBean) {
    }

    @Override
    public Object fromJsonObject(JSONObject json) {
        return fromJson(json);
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

    /** Fills the ids of an ad kept in the download cache; null for a null entry. */
    public BaseAdBean unboxing(AdCacheBean cached) {
        if (cached == null) {
            return null;
        }
        id = cached.getId();
        unitId = cached.getUnitId();
        dspId = cached.getDspId();
        downloadPkg = cached.getDownloadPkg();
        return this;
    }

    public String getId() {
        return id;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getDspId() {
        return dspId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getType() {
        return type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadPkg() {
        return downloadPkg;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getClickid() {
        return clickid;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    /** How long the ad stays usable after its request, in ms. */
    public long getEffectiveTime() {
        return effectiveTime;
    }

    public boolean isAllowJumpMarket() {
        return allowJumpMarket;
    }

    /** The ad's app is installed by the host, once the host has said it does (SolvarioSdkImpl.setInternalInstall). */
    public boolean isInternalInstall() {
        return internalInstall && com.meta.android.bobtail.manager.core.AdSdkConfigHolder.getInstance().isInternalInstall();
    }

    /** 1 when the download URL is a link to resolve first. */
    public int getIsVisitDownloadType() {
        return isVisitDownloadType;
    }

    public String getB() {
        return b;
    }

    public String getGb() {
        return gb;
    }

    public String getP() {
        return p;
    }

    public String getU() {
        return u;
    }

    public String getR() {
        return r;
    }

    public String getSs() {
        return ss;
    }

    public AdAppInfoBean getAdAppInfoBean() {
        return adAppInfoBean;
    }

    public DspExtra getDspExtra() {
        return dspExtra;
    }

    public BaseAdExtraInfoBean getBaseAdExtraInfoBean() {
        return baseAdExtraInfoBean;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id='" + id + "', unitId='" + unitId + "', requestId='" + requestId + "'}";
    }

    /**
     * The DSP's data of the ad: lists of tracking URLs by event key, and texts of its ending page.
     */
    public static class DspExtra implements Serializable {
        private static final long serialVersionUID = 1L;
        private final HashMap<String, Object> extra = new HashMap<>();

        public DspExtra fromJson(JSONObject json) {
            extra.clear();
            if (json == null) {
                return this;
            }
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(array.optString(i));
                    }
                    extra.put(key, list);
                } else if (value != null && value != JSONObject.NULL) {
                    extra.put(key, String.valueOf(value));
                }
            }
            return this;
        }

        public Map<String, Object> getExtra() {
            return extra;
        }
    }

    /**
     * What the SDK learns while showing the ad: where it shows (position, game, package), its cached video, how long
     * its download took, and how long the user waited before a click on its web page.
     */
    public static class BaseAdExtraInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int pos;
        private String gamePackageName;
        private String packageName;
        private File cacheFile;
        private long downloadTime;
        private long downloadDuration;
        private long webAdDelayClick;

        /** The position the ad is shown at. */
        public long getPos() {
            return pos;
        }

        /** Records the wait before a click on the ad's web page, in ms. */
        public void setWebAdDelayClick(long delay) {
            webAdDelayClick = delay;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getGamePackageName() {
            return gamePackageName;
        }

        public void setGamePackageName(String gamePackageName) {
            this.gamePackageName = gamePackageName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public File getCachedVideoFile() {
            return cacheFile;
        }

        public void setCacheFile(File file) {
            cacheFile = file;
            if (file != null) {
                downloadTime = System.currentTimeMillis();
            }
        }

        /** When the video was cached, in ms since the epoch; 0 before. */
        public long getDownloadTime() {
            return downloadTime;
        }

        public long getDownloadDuration() {
            return downloadDuration;
        }

        public void setDownloadDuration(long downloadDuration) {
            this.downloadDuration = downloadDuration;
        }

        public long getWebAdDelayClick() {
            return webAdDelayClick;
        }

        /** The number the download and install reports carry: the position the ad is shown at. */
        public long getReportExtra() {
            return pos;
        }
    }
}
