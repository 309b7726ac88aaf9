package com.meta.android.solvario.manager.bean.base;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The look of an ad's pages ("uiConfig" of the fill): the video page's type and button colours, the ending page's
 * style and button texts, and the app's intro and download count.
 */
public class AdStyleConfigBean implements JsonBean {
    private VideoPageConfig videoPageConfig;
    private EndPageConfig endPageConfig;
    private String detailedIntro;
    private String downloadNum;

    public AdStyleConfigBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject video = json.optJSONObject("videoPageConfig");
        videoPageConfig = video == null ? null : new VideoPageConfig(video);
        JSONObject end = json.optJSONObject("endPageConfig");
        endPageConfig = end == null ? null : new EndPageConfig(end);
        detailedIntro = json.optString("detailedIntro");
        downloadNum = json.optString("downloadNum");
        return this;
    }

    @Override
    public Object fromJsonObject(JSONObject json) {
        return fromJson(json);
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

    public VideoPageConfig getVideoPageConfig() {
        return videoPageConfig;
    }

    public EndPageConfig getEndPageConfig() {
        return endPageConfig;
    }

    public String getDetailedIntro() {
        return detailedIntro;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static class VideoPageConfig {
        private final int pageType;
        private final List<String> buttonColors;

        VideoPageConfig(JSONObject json) {
            pageType = json.optInt("pageType");
            buttonColors = strings(json.optJSONArray("buttonColors"));
        }

        public int getPageType() {
            return pageType;
        }

        public List<String> getButtonColors() {
            return buttonColors;
        }
    }

    public static class EndPageConfig {
        private final int style;
        private final List<String> buttonTexts;

        EndPageConfig(JSONObject json) {
            style = json.optInt("style");
            buttonTexts = strings(json.optJSONArray("buttonTexts"));
        }

        public int getStyle() {
            return style;
        }

        public List<String> getButtonTexts() {
            return buttonTexts;
        }
    }
}
