/*
 * Click handler on the floating ad-removal entry: it opens the recharge web page with source and
 * type query parts in the observer's host activity, then logs the popup-click event for the game
 * package.
 */
package app.ad.adfree;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ads.manager.report.AdFreePrivilegeEvents;
import ext.AdEventSender;

public final class FloatRemoveClickListener implements View.OnClickListener {

    public final AdFreeObserver owner;

    @Override
    public final void onClick(View it) {
        AdFreeObserver observer = this.owner;
        AppCompatActivity activity = (AppCompatActivity) observer.activityRef.get();
        // If the host activity is already gone, no page opens, but the click event is still
        // logged.
        if (activity != null) {
            observer.config.openRechargeWeb(activity, "?source=ad", "type=1", null);
        }

        AdFreePrivilegeEvents events = AdFreePrivilegeEvents.INSTANCE;
        AdEventSender.logEvent(AdFreePrivilegeEvents.CLICK_POPUP, null, observer.gamePackageName, null, null, null, null, null, null, 253);
    }

    public FloatRemoveClickListener(AdFreeObserver observer) {
        this.owner = observer;
    }
}
