/*
 * Shows a full-screen dialog with an ad's app details: name, version, developer, privacy link and
 * a list of permissions. onCreate sets the layout, loadAppInfo copies fields from the
 * AdAppInfoBean, and initViews fills a list header and feeds the permission list through
 * PermissionAdapter. The back icon, the back key, the download button and the privacy link all
 * forward to an AppDetailListener. With no listener set, these actions do nothing, because the
 * back key is overridden.
 */
package com.meta.android.bobtail.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meta.android.bobtail.R;
import com.meta.android.solvario.manager.bean.base.AdAppInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Permission names map to descriptions in permissionMap, which loadAppInfo fills. showPermissions
 * then turns it into permissionItems, which the list adapter uses directly.
 */
public class AppDetailDialog extends AlertDialog {


    private TextView appNameTv;
    private TextView versionTv;
    private TextView developerTv;
    private TextView privacyUrlTv;
    private Button downloadBtn;
    private ListView permissionList;
    private ImageView backIv;
    private AppDetailListener listener;


    private String appName;
    private String appVersion;
    private String developerName;
    private String privacyUrl;

    /**
     * A HashMap, so a permission name that appears twice keeps only the last description, and rows
     * do not follow the bean's list order.
     */
    private final Map<String, String> permissionMap = new HashMap<>();
    private final List<PermissionItem> permissionItems = new ArrayList<>();

    private final AdAppInfoBean appInfo;

    private View headerView;


    public AppDetailDialog(Context context, AdAppInfoBean appInfo) {
        super(context, R.style.DialogFullscreen);
        this.appInfo = appInfo;
    }

    private void loadAppInfo() {
        // These fallback texts stay only when appInfo is null. A non-null bean overwrites all four
        // fields with its own values, even when those values are empty.
        appVersion = getContext().getResources().getString(R.string.solvario_no_content);
        developerName = getContext().getResources().getString(R.string.solvario_in_addition);
        if (appInfo != null) {
            appName = appInfo.getAppName();
            appVersion = appInfo.getAppVersion();
            developerName = appInfo.getDeveloperName();
            privacyUrl = appInfo.getPrivacyAgreement();
            if (appInfo.getPermissions() != null && appInfo.getPermissions().size() > 0) {
                for (int i = 0; i < appInfo.getPermissions().size(); i++) {
                    AdAppInfoBean.PermissionInfo permissionInfo = appInfo.getPermissions().get(i);
                    permissionMap.put(permissionInfo.getPermissionName(), permissionInfo.getPermissionDesc());
                }
            }
        }
    }

    private void onDownloadClick(View view) {
        if (listener != null) {
            listener.onDownloadClick(this);
        }
    }

    /**
     * Rebuilds permissionItems from scratch on each call. An empty or null map becomes one
     * placeholder row with an empty description, so the list is never blank and the adapter is
     * always set.
     */
    private void showPermissions(Map<String, String> permissions) {
        if (permissionItems != null && permissionItems.size() > 0) {
            permissionItems.clear();
        }
        if (permissions == null || permissions.size() <= 0) {
            permissionItems.add(new PermissionItem(getContext().getResources().getString(R.string.solvario_in_addition), ""));
        } else {
            for (String key : permissions.keySet()) {
                permissionItems.add(new PermissionItem(key, permissions.get(key)));
            }
        }
        if (permissionItems != null && permissionItems.size() > 0) {
            permissionList.setAdapter(new PermissionAdapter(getContext(), R.layout.solvario_app_detail_listview_item,
                    permissionItems));
        }
    }

    private void initViews() {
        // The header is inflated without a parent and added to the ListView as a header, so it
        // scrolls with the permission rows. Name, version, developer and privacy views live in the
        // header, not in the dialog content.
        headerView = getLayoutInflater().inflate(R.layout.solvario_app_detail_full_dialog_list_head, null);
        developerTv = headerView.findViewById(R.id.solvarioAppDeveloperTv);
        privacyUrlTv = headerView.findViewById(R.id.solvarioAppPrivacyUrlTv);
        appNameTv = headerView.findViewById(R.id.solvarioAppNameTv);
        versionTv = headerView.findViewById(R.id.solvarioAppVersionTv);
        downloadBtn = findViewById(R.id.solvarioDownloadAppBtn);
        permissionList = findViewById(R.id.solvarioPrivacyLv);
        backIv = findViewById(R.id.solvarioAppDetailBackIv);
        permissionList.addHeaderView(headerView);
        if (appNameTv != null) {
            // Each label is a format string resource filled with the loaded value. For example, a
            // null appName is passed to String.format as the argument.
            appNameTv.setText(String.format(getContext().getResources().getString(R.string.solvario_open_app_name), appName));
        }
        if (versionTv != null) {
            versionTv.setText(String.format(getContext().getResources().getString(R.string.solvario_open_app_version), appVersion));
        }
        if (developerTv != null) {
            developerTv.setText(String.format(getContext().getResources().getString(R.string.solvario_open_app_detail_developer), developerName));
        }
        if (privacyUrl != null) {
            privacyUrlTv.setText(privacyUrl);
        }
        downloadBtn.setOnClickListener(this::onDownloadClick);
        backIv.setOnClickListener(this::onBackClick);

        //隐私权限跳转限制
        if (TextUtils.isEmpty(privacyUrl)) {
            privacyUrlTv.setText(getContext().getResources().getString(R.string.solvario_in_addition));
            privacyUrlTv.setTextColor(getContext().getResources().getColor(R.color.solvario_background_text));
        } else {
            privacyUrlTv.setOnClickListener(this::onPrivacyClick);
        }
        // Must run after loadAppInfo has filled permissionMap and after permissionList is found,
        // or the list would show only the placeholder or throw.
        showPermissions(permissionMap);
    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onBackClick(this);
        }
    }

    private void onPrivacyClick(View view) {
        if (listener != null) {
            listener.onPrivacyClick(this);
        }
    }

    public void setListener(AppDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        //禁止dialog的点击返回键的控制
        if (listener != null) {
            listener.onBackClick(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solvario_app_detail_full_dialog);
        // setContentView must come first so findViewById works, and loadAppInfo must come before
        // initViews so the labels and permissions have data.
        loadAppInfo();
        initViews();
    }

    /**
     * Each callback receives this dialog, so the receiver decides whether to dismiss it.
     */
    public interface AppDetailListener {


        void onBackClick(AlertDialog alertDialog);

        void onPrivacyClick(AlertDialog alertDialog);

        void onDownloadClick(AlertDialog alertDialog);

    }

    public static class PermissionItem {
        private final String name;
        private final String value;

        public PermissionItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Inflates rows from the fixed item layout whatever resource id is passed, and shows each
     * item's name as title and value as description.
     */
    public static class PermissionAdapter extends ArrayAdapter<PermissionItem> {

        public PermissionAdapter(Context context, int resource, List<PermissionItem> permissionItems) {
            super(context, resource, permissionItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PermissionItem permissionItem = getItem(position);
            ViewHolder viewHolder;
            //优化点 ： 通过holder改成局部变量 避免每次重新findviewbyid 会减缓系统调用速度
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.solvario_app_detail_listview_item,
                        parent, false);
                viewHolder = new ViewHolder();
                viewHolder.titleTv = convertView.findViewById(R.id.solvarioItemTitleTv);
                viewHolder.descTv = convertView.findViewById(R.id.solvarioItemDescTv);
                convertView.setTag(viewHolder);
            } else {
                // A recycled row already carries its ViewHolder as its tag from the branch above.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.titleTv.setText(permissionItem.getName());
            viewHolder.descTv.setText(permissionItem.getValue());
            return convertView;
        }

        public static class ViewHolder {
            public TextView titleTv;
            public TextView descTv;
        }

    }
}
