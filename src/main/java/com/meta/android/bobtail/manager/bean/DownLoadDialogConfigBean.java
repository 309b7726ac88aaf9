package com.meta.android.bobtail.manager.bean;

import org.json.JSONObject;

/**
 * The remote settings of a download confirmation dialog: whether it shows and its button texts.
 */
public class DownLoadDialogConfigBean {
    private boolean show = true;
    private String confirmText = "Download";
    private String cancelText = "Cancel";
    private String closeText = "Close";

    public DownLoadDialogConfigBean fromJson(JSONObject json) {
        if (json != null) {
            show = json.optBoolean("show", show);
            confirmText = json.optString("confirmText", confirmText);
            cancelText = json.optString("cancelText", cancelText);
            closeText = json.optString("closeText", closeText);
        }
        return this;
    }

    public boolean isShow() {
        return show;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getCloseText() {
        return closeText;
    }
}
