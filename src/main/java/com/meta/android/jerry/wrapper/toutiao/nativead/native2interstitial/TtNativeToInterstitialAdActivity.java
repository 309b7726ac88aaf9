package com.meta.android.jerry.wrapper.toutiao.nativead.native2interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meta.android.jerry.protocol.ad.BaseAd;
import com.meta.android.jerry.protocol.ad.IMultiAdListener;
import com.meta.android.jerry.wrapper.toutiao.R;

import java.util.ArrayList;
import java.util.List;

import app.ad.nativeinterstitial.CloseClickListener;
import app.ad.nativeinterstitial.InterstitialAdListener;
import app.ad.toutiao.nativead.AdCache;
import toutiao.interstitial.NativeToInterstitialAd;

/**
 * Shows a Pangle native ad as an interstitial: a dialog with its picture, title, text and button over a transparent
 * page. The ad comes from AdCache under the "adUniqueId" extra; the close button ends the page.
 */
public class TtNativeToInterstitialAdActivity extends Activity {
    public static final String TAG = "TtNativeToInterstitial";

    public Dialog dialog;
    public IMultiAdListener adListener;
    public BaseAd baseAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("adUniqueId");
        BaseAd cached = id == null ? null : AdCache.InstanceHolder.INSTANCE.get(id);
        if (!(cached instanceof NativeToInterstitialAd)
                || ((NativeToInterstitialAd) cached).adHelper.getNativeAd() == null) {
            if (cached instanceof NativeToInterstitialAd) {
                ((NativeToInterstitialAd) cached).onShowError(10001, "ad not ready");
            }
            finish();
            return;
        }
        NativeToInterstitialAd ad = (NativeToInterstitialAd) cached;
        baseAd = ad;
        adListener = ad;
        TTNativeAd nativeAd = ad.adHelper.getNativeAd();

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.jerry_tt_native_interstitial);
        dialog.setCancelable(false);
        ViewGroup root = dialog.findViewById(R.id.jerry_tt_interstitial_root);
        ImageView image = dialog.findViewById(R.id.jerry_tt_interstitial_image);
        TextView title = dialog.findViewById(R.id.jerry_tt_interstitial_title);
        TextView desc = dialog.findViewById(R.id.jerry_tt_interstitial_desc);
        TextView action = dialog.findViewById(R.id.jerry_tt_interstitial_action);
        ImageView logo = dialog.findViewById(R.id.jerry_tt_interstitial_logo);
        View close = dialog.findViewById(R.id.jerry_tt_interstitial_dialog_close);

        title.setText(nativeAd.getTitle());
        desc.setText(nativeAd.getDescription());
        action.setText(TextUtils.isEmpty(nativeAd.getButtonText()) ? getString(R.string.jerry_tt_view_detail)
                : nativeAd.getButtonText());
        logo.setImageBitmap(nativeAd.getAdLogo());
        List<TTImage> images = nativeAd.getImageList();
        if (images != null && !images.isEmpty() && images.get(0) != null && images.get(0).isValid()) {
            Glide.with(this).load(images.get(0).getImageUrl()).into(image);
        }
        close.setOnClickListener(new CloseClickListener(this));

        List<View> clickViews = new ArrayList<>();
        clickViews.add(image);
        clickViews.add(title);
        clickViews.add(desc);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(action);
        nativeAd.registerViewForInteraction(root, clickViews, creativeViews, null, close, new InterstitialAdListener(this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (baseAd != null) {
            AdCache.InstanceHolder.INSTANCE.cache.remove(baseAd.getId());
        }
    }
}
