/*
 * Looks up the views of an inflated ad layout by id and keeps them in public fields for the
 * renderer to fill. The base constructor finds the fields every format shares. Each subclass calls
 * it first, then finds its own format's views and makes that format's container visible. Only the
 * chosen subclass's container is switched on here; the others keep the visibility the layout gives
 * them.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.android.jerry.wrapper.kuaishou.R;
import com.meta.android.jerry.wrapper.kuaishou.nativead.view.TextProgressBar;

public class AdViewHolder {
    public View adLayout;
    public FrameLayout customContainer;
    public TextView descText;
    public ImageView appIcon;
    public TextView appTitle;
    public TextProgressBar downloadButton;

    public static class SingleImageViewHolder extends AdViewHolder {
        public ImageView singleImage;

        public SingleImageViewHolder(View view) {
            super(view);
            this.singleImage = view.findViewById(R.id.jerry_ks_single_big_image);
            ImageView imageView = this.singleImage;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class VideoViewHolder extends AdViewHolder {
        public FrameLayout videoContainer;

        public VideoViewHolder(View view) {
            super(view);
            this.videoContainer = view.findViewById(R.id.jerry_ks_video_container);
            FrameLayout frameLayout = this.videoContainer;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class ThreeImageViewHolder extends AdViewHolder {
        public ImageView leftImage;
        public ImageView midImage;
        public ImageView rightImage;
        public LinearLayout imageContainer;

        /**
         * The three image views are not null-checked here; the renderer checks each one before
         * loading an image into it.
         */
        public ThreeImageViewHolder(View view) {
            super(view);
            this.imageContainer = view.findViewById(R.id.jerry_ks_native_3img_ad_container);
            this.leftImage = view.findViewById(R.id.jerry_ks_image_left);
            this.midImage = view.findViewById(R.id.jerry_ks_image_mid);
            this.rightImage = view.findViewById(R.id.jerry_ks_image_right);
            LinearLayout linearLayout = this.imageContainer;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * findViewById gives null for an id the layout lacks, and nothing here checks for that. The
     * renderer uses these six fields directly, so every layout passed in must contain all six ids.
     */
    public AdViewHolder(View view) {
        this.adLayout = view.findViewById(R.id.jerry_ad_layout);
        this.customContainer = view.findViewById(R.id.jerry_custom_container);
        this.descText = view.findViewById(R.id.jerry_ad_desc);
        this.appIcon = view.findViewById(R.id.jerry_app_icon);
        this.appTitle = view.findViewById(R.id.jerry_app_title);
        this.downloadButton = view.findViewById(R.id.jerry_app_download_btn);
    }
}
