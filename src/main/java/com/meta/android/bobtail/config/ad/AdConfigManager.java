package com.meta.android.bobtail.config.ad;

import android.content.Context;
import android.text.TextUtils;

import com.meta.android.bobtail.common.http.ApiPath;
import com.meta.android.bobtail.core.http.DownloadRequest;
import com.meta.android.bobtail.core.http.HttpResponse;
import com.meta.android.bobtail.http.impl.HttpClientImpl;
import com.meta.android.bobtail.manager.bean.DownLoadDialogConfigBean;
import com.meta.android.bobtail.manager.bean.SplashAdConfigBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.Logger2;
import com.meta.android.bobtail.util.SpHelper;
import com.meta.android.bobtail.util.TaskRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The in-house ad SDK's remote settings: fetched from the ad server at init and kept for the next start; each value
 * has a default until they arrive.
 */
public final class AdConfigManager {
    public static final String PATH = "config/sdk";
    static final String KEY = "solvario_ad_config";
    public static final int DEFAULT_SKIP_SECONDS = 5;
    public static final int DEFAULT_CLOSE_DELAY_SECONDS = 3;

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile JSONObject config = new JSONObject();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    /** Uses the kept settings at once, then asks the server for new ones. */
    public void loadConfig() {
        Context context = AdSdkConfigHolder.getInstance().getContext();
        apply(SpHelper.getString(context, KEY, null));
        TaskRunner.execute(this::fetch);
    }

    private void fetch() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", AdSdkConfigHolder.getInstance().getAppId());
        DownloadRequest request = new DownloadRequest.DownloadRequestBuilder().post().setParams(params)
                .setUrl(ApiPath.apiUrl(PATH)).build();
        HttpResponse response = HttpClientImpl.getInstance().execute(request);
        if (response != null && response.isSuccess() && apply(response.getBody())) {
            SpHelper.putString(AdSdkConfigHolder.getInstance().getContext(), KEY, response.getBody());
        }
    }

    /** Takes the settings from their JSON; false when it is not JSON. */
    boolean apply(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            config = new JSONObject(json);
            return true;
        } catch (JSONException e) {
            Logger2.getInstance().debug("AdConfigManager", "bad config", e);
            return false;
        }
    }

    /** The seconds before a video of the media type may be skipped. */
    public int getSkipTime(int mediaType) {
        JSONObject skip = config.optJSONObject("skipTime");
        return skip == null ? DEFAULT_SKIP_SECONDS : skip.optInt(String.valueOf(mediaType), DEFAULT_SKIP_SECONDS);
    }

    public boolean hasEndingPage(int mediaType) {
        JSONArray without = config.optJSONArray("noEndingPage");
        if (without != null) {
            for (int i = 0; i < without.length(); i++) {
                if (without.optInt(i, Integer.MIN_VALUE) == mediaType) {
                    return false;
                }
            }
        }
        return true;
    }

    public int getCloseDelaySeconds() {
        return config.optInt("closeDelaySeconds", DEFAULT_CLOSE_DELAY_SECONDS);
    }

    public String getRewardButtonText() {
        return config.optString("rewardButtonText");
    }

    public String getEndPageButtonText() {
        return config.optString("endPageButtonText");
    }

    public DownLoadDialogConfigBean getConfirmDialogConfig() {
        return new DownLoadDialogConfigBean().fromJson(config.optJSONObject("confirmDialog"));
    }

    public DownLoadDialogConfigBean getDownloadDialogConfig() {
        return new DownLoadDialogConfigBean().fromJson(config.optJSONObject("downloadDialog"));
    }

    public DownLoadDialogConfigBean getInternalDialogConfig() {
        return new DownLoadDialogConfigBean().fromJson(config.optJSONObject("internalDialog"));
    }

    public SplashAdConfigBean getSplashAdConfig() {
        return new SplashAdConfigBean().fromJson(config.optJSONObject("splash"));
    }

    /** Whether the feedback entry shows on ads of the type; on unless the settings list the type as off. */
    public boolean isFeedbackEnabled(int adType) {
        JSONArray off = config.optJSONArray("feedbackOff");
        if (off != null) {
            for (int i = 0; i < off.length(); i++) {
                if (off.optInt(i, Integer.MIN_VALUE) == adType) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Which views of an ad of the type take clicks, or null to leave the defaults. */
    public Map<String, Boolean> getClickViewConfig(int adType) {
        return views(config.optJSONObject("clickView"), adType);
    }

    /** Which views of a video page of the type take clicks, or null to leave the ad's own map. */
    public Map<String, Boolean> getClickableViewConfig(int pageType) {
        return getClickableViewMap(pageType);
    }

    /** Which views of an ending page of the style take clicks, or null to leave the defaults. */
    public Map<String, Boolean> getClickableViewMap(int pageStyle) {
        return views(config.optJSONObject("clickableView"), pageStyle);
    }

    private static Map<String, Boolean> views(JSONObject byKind, int kind) {
        JSONObject views = byKind == null ? null : byKind.optJSONObject(String.valueOf(kind));
        if (views == null) {
            return null;
        }
        Map<String, Boolean> map = new HashMap<>();
        Iterator<String> keys = views.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, views.optBoolean(key));
        }
        return map;
    }
}
