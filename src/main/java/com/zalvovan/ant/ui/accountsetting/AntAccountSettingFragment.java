/*
 * Overrides the withdraw action in account settings with checks run in order. WeChat must be
 * installed, then the network must be available, and only then is a withdraw-click analytics event
 * sent. If the current user info is missing or not bound to WeChat, the WeChat binding flow
 * starts, and a bound user gets no more action here. A failed check passes a string resource to
 * k.k0 and stops.
 */
package com.zalvovan.ant.ui.accountsetting;

import timber.log.Timber;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import b.l.a.k;

import com.zalvovan.ant.R;
import com.meta.analytics.Analytics;
import com.meta.analytics.event.EventBuilder;
import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.function.analytics.BoxEvents;
import com.meta.box.ui.accountsetting.AccountSettingFragment;
import com.meta.box.util.NetworkUtil;

public final class AntAccountSettingFragment extends AccountSettingFragment {
    @Override
    public void onWithdrawClick() {
        Context requireContext = requireContext();
        // Stays null when the package lookup throws, and the null check below tests exactly that.
        PackageInfo packageInfo = null;
        try {
            // Withdrawal requires WeChat to be installed
            packageInfo = requireContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The not-found exception is only logged, and the branch is then chosen through the
            // null packageInfo.
            String stackTraceString = Log.getStackTraceString(e);
            Object[] objArr = new Object[0];
            Timber.d(stackTraceString, objArr);
            e.printStackTrace();
        }
        if (packageInfo == null) {
            k.k0(this, R.string.withdraw_wechat_not_install);
        } else if (!NetworkUtil.INSTANCE.isNetworkAvailable()) {
            k.k0(this, R.string.net_unavailable);
        } else {
            BoxEvents events = BoxEvents.INSTANCE;
            Analytics analytics = Analytics.INSTANCE;
            EventBuilder e2 = analytics.createEvent(BoxEvents.WITHDRAW_CLICK);
            e2.send();
            // The live data may hold no value yet, and a null user is treated as not bound.
            MetaUserInfo value = getAccountInteractor().accountLiveData.getValue();
            boolean z = false;
            // If value is null or getBindWeChat returns false, z becomes true and binding starts.
            // Only a user already bound to WeChat skips it.
            if (!(value != null ? value.getBindWeChat() : false)) {
                z = true;
            }
            if (z) {
                getBindViewModel().weChatBinder.startBind();
            }
        }
    }
}
