/*
 * Click handler for the invite-friends entry. In the observer's host activity it opens a web page
 * through the jump intent action, taking the URL from the ad-free store and falling back to a
 * fixed address. It then logs the entrance-click event for the game package.
 */
package app.ad.adfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ads.manager.report.InviteVideoEvents;
import ext.AdEventSender;

public final class InviteClickListener implements View.OnClickListener {

    public final AdFreeObserver owner;

    @Override
    public final void onClick(View it) {
        AdFreeObserver observer = this.owner;
        AppCompatActivity activity = (AppCompatActivity) observer.activityRef.get();
        // With no live host activity the page is skipped, but the click is still logged below.
        if (activity != null) {
            AdFreeHelper config = observer.config;
            // 打开邀请好友免广告的网页
            Intent intent = new Intent("com.meta.box.ui.web.jump");
            Bundle bundle = new Bundle();
            // The stored value defaults to an empty string, so the fallback below applies to a
            // stored null or an empty value.
            String url = config.getAdFreeStore().commonKv.getString("key_invite_user_for_no_ad_url", "");
            bundle.putString("url", (url == null || url.isEmpty()) ? "https://invite.example/home/sharegetmember" : url);
            // The web page gets a white status bar and no title bar.
            bundle.putString("statusBarColor", "#FFFFFF");
            bundle.putBoolean("showTitle", false);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

        InviteVideoEvents events = InviteVideoEvents.INSTANCE;
        AdEventSender.logEvent(InviteVideoEvents.ENTRANCE_CLICK, null, observer.gamePackageName, null, null, null, null, null, null, 253);
    }

    public InviteClickListener(AdFreeObserver observer) {
        this.owner = observer;
    }
}
