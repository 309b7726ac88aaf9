package com.bytedance.msdk.api.v2.ad.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.custom.base.GMAdBridge;
import com.bytedance.msdk.api.v2.ad.custom.base.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** Stand-in for the GroMore mediation SDK's reward video adapter of a custom network, which the app writes. */
public abstract class GMCustomRewardAdapter extends GMCustomBaseAdapter {
    public abstract void load(Context context, GMAdSlotRewardVideo slot, GMCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callRewardedAdShow() {
        event(GMAdBridge.Event.SHOW, null);
    }

    public final void callRewardClick() {
        event(GMAdBridge.Event.CLICK, null);
    }

    public final void callRewardVideoComplete() {
        event(GMAdBridge.Event.COMPLETE, null);
    }

    public final void callRewardVideoError() {
        event(GMAdBridge.Event.ERROR, null);
    }

    public final void callRewardVerify(RewardItem item) {
        event(GMAdBridge.Event.REWARD, item);
    }

    public final void callRewardedAdClosed() {
        event(GMAdBridge.Event.CLOSE, null);
    }
}
