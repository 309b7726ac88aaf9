/*
 * Looks up the views of the inflated native splash layout by id and keeps them in public fields
 * for the renderer. The base holder finds the custom container and the skip button shared by all
 * variants. Each nested subclass adds the views of one material layout and makes its own container
 * or image visible, so only the chosen variant shows. Any lookup gives null if the id is absent,
 * and the subclasses check for that before changing visibility.
 */
package com.meta.android.jerry.wrapper.kuaishou.nativead.native2splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.android.jerry.wrapper.kuaishou.R;

public class NativeSplashViewHolder {

  //主容器
  public FrameLayout customContainer;

  //跳过按钮
  public TextView jumpButton;

  public NativeSplashViewHolder(View convertView) {
    customContainer = convertView.findViewById(R.id.jerry_ks_splash_custom_container);
    jumpButton = convertView.findViewById(R.id.jerry_ks_splash_jump);
  }

  /**
   * 视频
   */
  public static class VideoHolder extends NativeSplashViewHolder {
    public FrameLayout videoContainer;

    public VideoHolder(View convertView) {
      super(convertView);
      videoContainer = convertView.findViewById(R.id.jerry_ks_splash_video_container);
      if (videoContainer != null) {
        videoContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 三图
   */
  public static class ThreeImageHolder extends NativeSplashViewHolder {
    /**
     * These are filled left, middle and right from the first three images of the ad's list; later
     * images have no slot.
     */
    public LinearLayout threeImageContainer;
    public ImageView leftImage;
    public ImageView midImage;
    public ImageView rightImage;

    public ThreeImageHolder(View convertView) {
      super(convertView);
      threeImageContainer =
          convertView.findViewById(R.id.jerry_ks_splash_native_3img_ad_container);
      leftImage = convertView.findViewById(R.id.jerry_ks_splash_image_left);
      midImage = convertView.findViewById(R.id.jerry_ks_splash_image_mid);
      rightImage = convertView.findViewById(R.id.jerry_ks_splash_image_right);
      if (threeImageContainer != null) {
        threeImageContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * 单图
   */
  public static class SingleImageHolder extends NativeSplashViewHolder {
    public ImageView singleImage;

    public SingleImageHolder(View convertView) {
      super(convertView);
      singleImage = convertView.findViewById(R.id.jerry_ks_splash_single_big_image);
      if (singleImage != null) {
        singleImage.setVisibility(View.VISIBLE);
      }
    }
  }
}
