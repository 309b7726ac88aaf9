/*
 * Finds the views of the inflated native banner layout by id and keeps them in public fields for
 * the render to fill. The base holder covers the parts shared by every format: root, close button,
 * icon, title, description, action button and a custom container. Each nested subclass also finds
 * the media slot for one format and makes it visible if the layout has it. The render picks one
 * subclass per ad, so slots for other formats keep the visibility the layout gives them.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2banner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.android.jerry.wrapper.kuaishou.R;

public class BannerViewHolder {
    public FrameLayout customContainer;
    public ImageView closeView;
    public TextView descView;
    public ImageView iconView;
    public TextView titleView;
    public TextView downloadView;
    /**
     * Null when the inflated view lacks this id, which is why callers check it before changing its
     * visibility.
     */
    public View rootView;

    public BannerViewHolder(View adView) {
        // findViewById checks adView itself and then its descendants, so adView may be the root
        // layout or contain it.
        rootView = adView.findViewById(R.id.jerry_ks_banner_ad_layout);
        customContainer = adView.findViewById(R.id.jerry_ks_banner_custom_container);
        closeView = adView.findViewById(R.id.jerry_ks_banner_close);
        descView = adView.findViewById(R.id.jerry_ks_banner_app_desc);
        iconView = adView.findViewById(R.id.jerry_ks_banner_app_banner_icon);
        titleView = adView.findViewById(R.id.jerry_ks_banner_app_title);
        downloadView = adView.findViewById(R.id.jerry_ks_banner_app_download_btn);
    }

    /**
     * Holder for single-image ads; it adds one large image slot.
     */
    public static class SingleImageViewHolder extends BannerViewHolder {

        public ImageView singleImage; //单图

        public SingleImageViewHolder(View adView) {
            super(adView);
            singleImage = adView.findViewById(R.id.jerry_ks_banner_single_big_image);
            // A missing slot leaves the field null, and the render checks for null before loading
            // into it.
            if (singleImage != null) {
                singleImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for three-image ads; the render fills the left, mid and right images by list
     * position.
     */
    public static class ThreeImageViewHolder extends BannerViewHolder {
        public LinearLayout threeImageContainer;
        public ImageView leftImage;
        public ImageView midImage;
        public ImageView rightImage;

        public ThreeImageViewHolder(View adView) {
            super(adView);
            threeImageContainer = adView.findViewById(R.id.jerry_ks_banner_native_3img_ad_container);
            leftImage = adView.findViewById(R.id.jerry_ks_banner_image_left);
            midImage = adView.findViewById(R.id.jerry_ks_banner_image_mid);
            rightImage = adView.findViewById(R.id.jerry_ks_banner_image_right);
            if (threeImageContainer != null) {
                threeImageContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holder for video ads; the render places the SDK's video view into videoContainer.
     */
    public static class VideoViewHolder extends BannerViewHolder {

        public FrameLayout videoContainer;

        public VideoViewHolder(View adView) {
            super(adView);
            videoContainer = adView.findViewById(R.id.jerry_ks_banner_video_container);
            if (videoContainer != null) {
                videoContainer.setVisibility(View.VISIBLE);
            }
        }

    }
}
