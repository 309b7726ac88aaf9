/*
 * Looks up the ad layout's views once and keeps them in public fields for the renderer and its
 * listeners. The base constructor finds the root, the custom container, the close button and the
 * shared text, icon and button views. Each subclass then finds its own material views and makes
 * its container visible. Views missing from the layout come back null from findViewById.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2interstitial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.android.jerry.wrapper.kuaishou.R;

/**
 * 广告视图持有者
 */
public class ViewHolder {
    /**
     * The root view that the dialog makes visible and that the close cleanup hides.
     */
    public View rootView;
    // 自定义容器
    public FrameLayout customContainer;
    // 关闭按钮
    public ImageView closeButton;

    // 描述文字
    public TextView descText;
    // 应用名称
    public TextView titleText;
    // 应用图标
    public ImageView iconView;

    // 下载按钮
    public TextView downloadButton;

    public ViewHolder(View view) {
        rootView = view.findViewById(R.id.jerry_ks_in_ad_layout);
        customContainer = view.findViewById(R.id.jerry_ks_in_custom_container);
        closeButton =view.findViewById(R.id.jerry_ks_in_close);
        //初始化公共部分
        descText = view.findViewById(R.id.jerry_ks_in_app_desc);
        iconView = view.findViewById(R.id.jerry_ks_in_app_banner_icon);
        titleText = view.findViewById(R.id.jerry_ks_in_app_title);
        downloadButton = view.findViewById(R.id.jerry_ks_in_app_download_btn);
    }

    /**
     * Holder for video ads; its container receives the SDK video view.
     */
    public static class VideoHolder extends ViewHolder {
        public FrameLayout container;
        public VideoHolder(View view) {
            super(view);
            container = view.findViewById(R.id.jerry_ks_in_container);
            // findViewById can return null, so visibility is changed only for views that were
            // actually found.
            if(container != null){
                container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for three-image ads; the left, mid and right views take images 0, 1 and 2 of the
     * list.
     */
    public static class ThreeImageHolder extends ViewHolder {
        public LinearLayout threeImageContainer;
        public ImageView leftImage;
        public ImageView midImage;
        public ImageView rightImage;
        public ThreeImageHolder(View view) {
            super(view);
            threeImageContainer = view.findViewById(R.id.jerry_ks_in_native_3img_ad_container);
            leftImage = view.findViewById(R.id.jerry_ks_in_image_left);
            midImage = view.findViewById(R.id.jerry_ks_in_image_mid);
            rightImage = view.findViewById(R.id.jerry_ks_in_image_right);
            if(threeImageContainer != null) {
                threeImageContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for single-image ads; bigImage takes the first image of the list.
     */
    public static class SingleImageHolder extends ViewHolder {
        public ImageView bigImage;

        public SingleImageHolder(View view) {
            super(view);
            bigImage = view.findViewById(R.id.jerry_ks_in_single_big_image);
            if(bigImage != null) {
                bigImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
