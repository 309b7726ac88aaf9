/*
 * Looks up the views of an inflated Tencent native ad layout once, so callers reach them through
 * fields instead of repeated findViewById calls. The base class holds the views that every pattern
 * shares: container, icon, title, description and download button. Each nested subclass adds the
 * views of one material type: a MediaView for video, one large image, or three images in a row.
 * SplashAdView2 picks the subclass from the ad's pattern type and binds ad data to these fields.
 */
package com.meta.android.jerry.wrapper.tencent.nativead.native2video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.android.jerry.wrapper.tencent.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeViewHolder {
    public NativeAdContainer adContainer;
    public ImageView appIcon;
    public TextView downloadButton;
    public TextView title;
    public TextView desc;

    public NativeViewHolder(View itemView) {
        // findViewById returns null when the layout lacks an id, so any of these fields can be
        // null and callers check before use.
        adContainer = itemView.findViewById(R.id.jerry_tencent_ad_layout);
        appIcon = itemView.findViewById(R.id.jerry_tencent_app_icon);
        downloadButton = itemView.findViewById(R.id.jerry_tencent_app_download_btn);
        title = itemView.findViewById(R.id.jerry_tencent_app_title);
        desc = itemView.findViewById(R.id.jerry_tencent_ad_desc);
    }

    public static class VideoViewHolder extends NativeViewHolder {

        public MediaView mediaView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mediaView = itemView.findViewById(R.id.jerry_gdt_media_view);
        }
    }

    public static class SingleImageViewHolder extends NativeViewHolder {
        public ImageView bigImage;

        public SingleImageViewHolder(View itemView) {
            super(itemView);
            bigImage = itemView.findViewById(R.id.jerry_tencent_single_big_image);
        }
    }

    public static class ThreeImageViewHolder extends NativeViewHolder {
        public LinearLayout threeImageContainer;
        public ImageView imageLeft;
        public ImageView imageMid;
        public ImageView imageRight;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);
            threeImageContainer = itemView.findViewById(R.id.jerry_tencent_native_3img_ad_container);
            imageLeft = itemView.findViewById(R.id.jerry_tencent_image_left);
            imageMid = itemView.findViewById(R.id.jerry_tencent_image_mid);
            imageRight = itemView.findViewById(R.id.jerry_tencent_image_right);
        }
    }
}
