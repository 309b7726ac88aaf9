/*
 * Extends the base ad bean with tap settings for two ad screens: one flag set for the
 * video-playing layout and one for the ending frame, plus a style config read from the uiConfig
 * object. fromJson lets BaseAdBean parse the shared fields first, then builds the two flag holders
 * and the style config from their nested objects. Each flag holder can turn its flags into a
 * JSONObject and into a name-to-flag map. The bean can also be filled from an ApkEntityBase
 * through the base class's unboxing.
 */
package com.meta.android.solvario.manager.bean.base;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.meta.android.bobtail.apk.entity.ApkEntityBase;

/**
 * 广告样式结构实体类
 * 内部包含：视频播放区域可点击性配置类、广告尾帧可点击性配置类
 */
public class AdTemplateBean extends BaseAdBean implements JsonBean {
    /**
     * Backs the overridden getter and setter; fromJson fills it from the uiConfig object.
     */
    private AdStyleConfigBean adStyleConfigBean;
    /**
     * Both holders stay null until fromJson runs; after a successful fromJson neither is null,
     * because a missing section gets a default instance.
     */
    private EndingClickableView mEndingClickableView;
    private VideoPlayClickableView mVideoPlayClickableView;

    @Override
    public AdStyleConfigBean getAdStyleConfigBean() {
        return adStyleConfigBean;
    }

    @Override
    public void setAdStyleConfigBean(AdStyleConfigBean adStyleConfigBean) {
        this.adStyleConfigBean = adStyleConfigBean;
    }

    public EndingClickableView getEndingClickableView() {
        return mEndingClickableView;
    }

    public void setEndingClickableView(EndingClickableView endingClickableView) {
        mEndingClickableView = endingClickableView;
    }

    public VideoPlayClickableView getVideoPlayClickableView() {
        return mVideoPlayClickableView;
    }

    public void setVideoPlayClickableView(VideoPlayClickableView videoPlayClickableView) {
        mVideoPlayClickableView = videoPlayClickableView;
    }

    @Override
    public AdTemplateBean fromJson(JSONObject jsonObject) {
        // The base fields are parsed first, even for a null object, before this method returns
        // null for it.
        super.fromJson(jsonObject);
        if (jsonObject != null) {
            JSONObject videoPlay = jsonObject.optJSONObject("videoPlayClickableView");
            JSONObject ending = jsonObject.optJSONObject("endingClickableView");
            // A missing section keeps the class defaults, while a present section replaces every
            // flag. So {"iconIv":true} alone turns all the other flags false, since optBoolean
            // gives false for absent keys.
            setVideoPlayClickableView(videoPlay == null ? new VideoPlayClickableView() : new VideoPlayClickableView().fromJson(videoPlay));
            setEndingClickableView(ending == null ? new EndingClickableView() : new EndingClickableView().fromJson(ending));
            // AdStyleConfigBean.fromJson receives optJSONObject's result as is, which is null when
            // uiConfig is absent or not an object.
            setAdStyleConfigBean(new AdStyleConfigBean().fromJson(jsonObject.optJSONObject("uiConfig")));
        } else {
            return null;
        }
        return this;
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

    /**
     * Null in gives null out without calling the base class; otherwise BaseAdBean.unboxing handles
     * the entity and this bean is returned for chaining.
     */
    public AdTemplateBean unboxing(ApkEntityBase apkEntityBase) {
        if (apkEntityBase == null) {
            return null;
        }
        super.unboxing(apkEntityBase);
        return this;
    }

    /**
     * Generic JsonBean entry point with the same result as fromJson.
     */
    @Override
    public Object fromJsonObject(JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * 视频尾帧布局可点击性描述
     */
    public static class EndingClickableView implements JsonBean {
        /**
         * These defaults survive only when fromJson is never called, that is when the JSON has no
         * endingClickableView object: every view is clickable except the endingLayout container.
         */
        private boolean contentLayout = true;
        private boolean iconIv = true;
        private boolean titleTv = true;
        private boolean introTv = true;
        private boolean ratingBar = true;
        private boolean commentsTv = true;
        private boolean endingLayout = false;

        /**
         * Names that getViewVisibility uses as map keys. Each must match a key written by
         * toJsonObject, or its map value always reads as false.
         */
        private final String[] keys = {
                "endingLayout",
                "contentLayout",
                "iconIv",
                "titleTv",
                "introTv",
                "ratingBar",
                "commentsTv"
        };

        private void setCommentsTv(boolean commentsTv) {
            this.commentsTv = commentsTv;
        }

        private void setContentLayout(boolean contentLayout) {
            this.contentLayout = contentLayout;
        }

        private void setEndingLayout(boolean endingLayout) {
            this.endingLayout = endingLayout;
        }

        private boolean getCommentsTv() {
            return commentsTv;
        }

        private void setIconIv(boolean iconIv) {
            this.iconIv = iconIv;
        }

        private boolean getContentLayout() {
            return contentLayout;
        }

        private void setRatingBar(boolean ratingBar) {
            this.ratingBar = ratingBar;
        }

        private boolean getEndingLayout() {
            return endingLayout;
        }

        private void setTitleTv(boolean titleTv) {
            this.titleTv = titleTv;
        }

        private void setIntroTv(boolean introTv) {
            this.introTv = introTv;
        }

        private boolean getIconIv() {
            return iconIv;
        }

        private boolean getIntroTv() {
            return introTv;
        }

        private boolean getRatingBar() {
            return ratingBar;
        }

        private boolean getTitleTv() {
            return titleTv;
        }

        /**
         * Expects a non-null object. Every key that is missing or not readable as a boolean sets
         * its flag to false rather than keeping the default.
         */
        public EndingClickableView fromJson(JSONObject jsonObject) {
            setContentLayout(jsonObject.optBoolean("contentLayout"));
            setIconIv(jsonObject.optBoolean("iconIv"));
            setTitleTv(jsonObject.optBoolean("titleTv"));
            setIntroTv(jsonObject.optBoolean("introTv"));
            setRatingBar(jsonObject.optBoolean("ratingBar"));
            setCommentsTv(jsonObject.optBoolean("commentsTv"));
            setEndingLayout(jsonObject.optBoolean("endingLayout"));
            return this;
        }

        /** The same as getViewVisibility: which views take clicks. */
        public Map<String, Boolean> getClickableMap() {
            return getViewVisibility();
        }

        /**
         * Builds the map by serializing the flags with toJsonObject and reading each name in keys
         * back, so the map always has exactly these seven names and, being a HashMap, keeps no
         * order. With the defaults it maps endingLayout to false and the other six to true.
         */
        public Map<String, Boolean> getViewVisibility() {
            Map<String, Boolean> viewControl = new HashMap<>();
            for (String key : keys) {
                viewControl.put(key, toJsonObject().optBoolean(key));
            }
            return viewControl;
        }

        /**
         * All seven flags are written, because putOpt skips only null values and a boxed boolean
         * is never null.
         */
        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("contentLayout", getContentLayout());
                jsonObject.putOpt("iconIv", getIconIv());
                jsonObject.putOpt("titleTv", getTitleTv());
                jsonObject.putOpt("introTv", getIntroTv());
                jsonObject.putOpt("ratingBar", getRatingBar());
                jsonObject.putOpt("commentsTv", getCommentsTv());
                jsonObject.putOpt("endingLayout", getEndingLayout());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return "EndingClickableView{" +
                    "contentLayout=" + contentLayout +
                    ", iconIv=" + iconIv +
                    ", titleTv=" + titleTv +
                    ", introTv=" + introTv +
                    ", ratingBar=" + ratingBar +
                    ", commentsTv=" + commentsTv +
                    ", endingLayout=" + endingLayout +
                    '}';
        }

    }

    /**
     * 播放视频布局可点击性描述
     */
    public static class VideoPlayClickableView implements JsonBean {
        /**
         * Defaults used when the JSON has no videoPlayClickableView object: the video surface is
         * not clickable, while the bottom layout, icon, title, intro, rating and comments views
         * are.
         */
        private boolean videoTextureView = false;
        private boolean bottomLayout = true;
        private boolean iconIv = true;
        private boolean titleTv = true;
        private boolean introTv = true;
        private boolean ratingBar = true;
        private boolean commentsTv = true;

        /**
         * Map keys for getViewVisibility, matching the names toJsonObject writes. Adding a flag
         * needs a new name here and in toJsonObject, fromJson and toString.
         */
        private final String[] keys = {"videoTextureView", "bottomLayout", "iconIv", "titleTv", "introTv", "ratingBar", "commentsTv"};

        private void setBottomLayout(boolean bottomLayout) {
            this.bottomLayout = bottomLayout;
        }

        private void setCommentsTv(boolean commentsTv) {
            this.commentsTv = commentsTv;
        }

        private void setIconIv(boolean iconIv) {
            this.iconIv = iconIv;
        }

        private boolean getBottomLayout() {
            return bottomLayout;
        }

        private void setIntroTv(boolean introTv) {
            this.introTv = introTv;
        }

        private boolean getCommentsTv() {
            return commentsTv;
        }

        private void setRatingBar(boolean ratingBar) {
            this.ratingBar = ratingBar;
        }

        private boolean getIconIv() {
            return iconIv;
        }

        private void setTitleTv(boolean titleTv) {
            this.titleTv = titleTv;
        }

        private boolean getIntroTv() {
            return introTv;
        }

        private void setVideoTextureView(boolean videoTextureView) {
            this.videoTextureView = videoTextureView;
        }

        private boolean getRatingBar() {
            return ratingBar;
        }

        private boolean getTitleTv() {
            return titleTv;
        }

        private boolean getVideoTextureView() {
            return videoTextureView;
        }

        /**
         * Follows the same rule as EndingClickableView.fromJson: the input must be non-null, and
         * any flag missing from it becomes false.
         */
        public VideoPlayClickableView fromJson(JSONObject jsonObject) {
            setVideoTextureView(jsonObject.optBoolean("videoTextureView"));
            setBottomLayout(jsonObject.optBoolean("bottomLayout"));
            setIconIv(jsonObject.optBoolean("iconIv"));
            setTitleTv(jsonObject.optBoolean("titleTv"));
            setIntroTv(jsonObject.optBoolean("introTv"));
            setRatingBar(jsonObject.optBoolean("ratingBar"));
            setCommentsTv(jsonObject.optBoolean("commentsTv"));

            return this;
        }

        /** The same as getViewVisibility: which views take clicks. */
        public Map<String, Boolean> getClickableMap() {
            return getViewVisibility();
        }

        /**
         * Built the same way as in EndingClickableView, with seven entries read back from
         * toJsonObject. With the defaults, only videoTextureView maps to false.
         */
        public Map<String, Boolean> getViewVisibility() {
            Map<String, Boolean> viewControl = new HashMap<>();
            for (String key : keys) {
                viewControl.put(key, toJsonObject().optBoolean(key));
            }
            return viewControl;
        }

        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("videoTextureView", getVideoTextureView());
                jsonObject.putOpt("bottomLayout", getBottomLayout());
                jsonObject.putOpt("iconIv", getIconIv());
                jsonObject.putOpt("titleTv", getTitleTv());
                jsonObject.putOpt("introTv", getIntroTv());
                jsonObject.putOpt("ratingBar", getRatingBar());
                jsonObject.putOpt("commentsTv", getCommentsTv());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        public String toString() {
            return "VideoPlayClickableView{" +
                    "videoTextureView=" + videoTextureView +
                    ", bottomLayout=" + bottomLayout +
                    ", iconIv=" + iconIv +
                    ", titleTv=" + titleTv +
                    ", introTv=" + introTv +
                    ", ratingBar=" + ratingBar +
                    ", commentsTv=" + commentsTv +
                    '}';
        }

    }
}
