package com.meta.android.jerry.wrapper.toutiao.nativead.native2video;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.wrapper.toutiao.R;
import com.meta.android.jerry.wrapper.toutiao.nativead.CloseableLayout;

import ad.multivideo.impl.NativeToVideoAd;
import app.ad.nativevideo.NativeVideoRender;
import app.ad.toutiao.nativead.AdCache;

/**
 * Plays a Pangle native ad as a reward video: the ad's renderer draws it in this page and counts down to the reward.
 * The ad comes from AdCache under the "adUniqueId" extra.
 */
public class TtJerryNativeVideoAdActivity extends Activity implements NativeVideoRender.RenderHost {
    public NativeToVideoAd videoAd;
    public NativeVideoRender render;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String id = getIntent().getStringExtra("adUniqueId");
        BaseAd cached = id == null ? null : AdCache.InstanceHolder.INSTANCE.get(id);
        if (!(cached instanceof NativeToVideoAd) || ((NativeToVideoAd) cached).loader == null) {
            if (cached instanceof NativeToVideoAd) {
                ((NativeToVideoAd) cached).reportNotLoaded();
            }
            finish();
            return;
        }
        videoAd = (NativeToVideoAd) cached;
        setContentView(R.layout.jerry_tt_native_video);
        render = videoAd.loader;
        render.host = this;
        render.closeableLayout = (CloseableLayout) findViewById(R.id.jerry_tt_closeable);
        render.videoContainer = findViewById(R.id.jerry_tt_video_container);
        render.imageView = findViewById(R.id.jerry_tt_image);
        render.iconView = findViewById(R.id.jerry_tt_icon);
        render.logoView = findViewById(R.id.jerry_tt_logo);
        render.titleView = findViewById(R.id.jerry_tt_title);
        render.descView = findViewById(R.id.jerry_tt_desc);
        render.actionButton = findViewById(R.id.jerry_tt_action);
        render.nativeAd = videoAd.adSession.getFeedAd();
        if (render.nativeAd == null) {
            videoAd.reportNotLoaded();
            finish();
            return;
        }
        render.nativeAd.setExpressRenderListener(render);
        render.nativeAd.render();
        render.updateCountDown();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (render != null) {
            render.countDownHandler.removeCallbacksAndMessages(null);
            render.host = null;
        }
        if (videoAd != null) {
            AdCache.InstanceHolder.INSTANCE.cache.remove(videoAd.getId());
        }
    }
}
