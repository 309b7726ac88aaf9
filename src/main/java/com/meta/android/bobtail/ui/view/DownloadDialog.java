/*
 * Shows a download-confirmation dialog for an ad's app, with icon, name, version and developer,
 * plus buttons for download, details, privacy, cancel and an optional close. The constructor takes
 * the app info and optional button texts. onCreate finds the views, applies those texts and then
 * binds the app data. Each action goes to a DownloadDialogListener. Close, cancel and the back key
 * all report as a cancel, and the privacy link is blocked with a toast when there is no agreement
 * URL.
 */
package com.meta.android.bobtail.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.bobtail.R;
import com.meta.android.solvario.manager.bean.base.AdAppInfoBean;
import com.meta.android.bobtail.util.ToastUtils;
import com.bumptech.glide.Glide;

public class DownloadDialog extends AlertDialog {

    private String appName;
    private String iconUrl;
    private String downloadText;
    private String cancelText;
    private String closeText;

    private TextView appNameTv;
    private TextView privacyTv;
    private TextView versionTv;
    private TextView cancelTv;
    private TextView developerTv;
    private TextView detailTv;
    private TextView closeTv;
    private Button downloadBtn;

    private final AdAppInfoBean appInfo;
    private ImageView iconIv;
    private DownloadDialogListener listener;


    public DownloadDialog(Context context, AdAppInfoBean appInfo, String iconUrl, String downloadText, String cancelText, String closeText) {
        super(context, R.style.DialogFullscreen);
        // Clears the window background so only the layout's own shape shows around the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.appInfo = appInfo;
        this.iconUrl = iconUrl;
        this.cancelText = cancelText;
        this.downloadText = downloadText;
        this.closeText = closeText;
    }

    private void bindData() {
        if (appInfo != null) {
            // appName is only taken from the bean. With no bean, the name view gets null text.
            appName = appInfo.getAppName();
        }
        if (appNameTv != null) {
            appNameTv.setText(appName);
        }
        if (iconIv != null) {
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(getContext()).load(iconUrl).into(iconIv);
            }
        }
        if (versionTv != null) {
            String versionTmp = getContext().getResources().getString(R.string.solvario_open_app_version);
            String versionStr = "";
            // A missing or empty version is shown as the no-content text inside the same version
            // format.
            if (appInfo == null || TextUtils.isEmpty(appInfo.getAppVersion())) {
                //先判断广告本身带不带版本号
                versionStr = String.format(versionTmp, getContext().getResources().getString(R.string.solvario_no_content));
            } else {
                versionStr = String.format(versionTmp, appInfo.getAppVersion());
            }
            versionTv.setText(versionStr);
        }
        if (developerTv != null) {
            String developerTmp = getContext().getResources().getString(R.string.solvario_open_app_detail_developer);
            String developerStr = "";
            // A missing developer name uses the same placeholder text as the other empty fields.
            if (appInfo == null || TextUtils.isEmpty(appInfo.getDeveloperName())) {
                developerStr = String.format(developerTmp, getContext().getResources().getString(R.string.solvario_in_addition));
            } else {
                developerStr = String.format(developerTmp, appInfo.getDeveloperName());
            }
            developerTv.setText(developerStr);
        }


    }

    private void onDownloadClick(View view) {
        if (listener != null) {
            listener.onDownloadClick(this);
        }
    }

    private void initViews() {
        appNameTv = findViewById(R.id.solvarioAppNameTv);
        detailTv = findViewById(R.id.solvarioDownloadAppDetailTv);
        downloadBtn = findViewById(R.id.solvarioDownloadBtn);
        versionTv = findViewById(R.id.solvarioDownloadAppVersionTv);
        cancelTv = findViewById(R.id.solvarioDownloadCancelTv);
        privacyTv = findViewById(R.id.solvarioDownloadAppPrivacyTv);
        developerTv = findViewById(R.id.solvarioDownloadAppDeveloperTv);
        iconIv = findViewById(R.id.solvarioDownloadIconIv);
        closeTv = findViewById(R.id.solvario_down_load_dialog_text_close);
        // Null or empty custom texts keep the layout's default labels.
        if (!TextUtils.isEmpty(downloadText)) {
            downloadBtn.setText(downloadText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }
        if(!TextUtils.isEmpty(closeText)) {
            // The close text starts from its layout visibility and is only made visible when a
            // close text is given.
            closeTv.setVisibility(View.VISIBLE);
            closeTv.setText(closeText);
        }
        downloadBtn.setOnClickListener(this::onDownloadClick);
        detailTv.setOnClickListener(this::onDetailClick);
        privacyTv.setOnClickListener(this::onPrivacyClick);

        // 添加点击关闭和取消按钮事件
        cancelTv.setOnClickListener(this::onCancelClick);
        closeTv.setOnClickListener(this::onCloseClick);
    }

    private void onDetailClick(View view) {
        if (listener != null) {
            listener.onDetailClick(this);
        }
    }

    private void onPrivacyClick(View view) {
        // Without an agreement URL, only a toast appears and the listener is not called.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getPrivacyAgreement())) {
            //没有对应地址不跳转
            ToastUtils.showToast(getContext(), getContext().getResources().getString(R.string.solvario_in_addition));
        } else {
            if (listener != null) {
                listener.onPrivacyClick(this);
            }
        }
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancelClick(this);
        }
    }

    /**
     * 关闭按钮点击事件
     */
    private void onCloseClick(View view) {
        // Close reports as a cancel because the interface has no separate close callback.
        if (listener != null) {
            listener.onCancelClick(this);
        }
    }

    public void setListener(DownloadDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        //当前弹窗 不允许通过返回键取消
        if (listener != null) {
            listener.onCancelClick(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solvario_appinfo_download_dialog);
        // Touching outside cancels the dialog directly, without any DownloadDialogListener
        // callback.
        setCanceledOnTouchOutside(true);
        // initViews must run before bindData, which fills the views it finds.
        initViews();
        bindData();
    }

    public interface DownloadDialogListener {

        void onDetailClick(Dialog dialog);

        void onDownloadClick(Dialog dialog);

        void onPrivacyClick(Dialog dialog);

        void onCancelClick(Dialog dialog);
    }

}
