/*
 * Starts a web-link share to QQ or WeChat from an Activity. Each path first asks the
 * PackageManager whether the target app is installed. If it is not, a short toast is shown and the
 * share stops. For QQ, the share fields go into a Bundle that is sent to QQCallbackActivity
 * through an Intent; the Activity is first stored in the shared ActivityRef weak reference and
 * read back before launch. For WeChat, a bean is built and a GlobalScope coroutine loads the
 * thumbnail with Glide, then hands it to ShareWebFunction, which sends the request through the
 * WeChat SDK.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.share.state.ActivityRef;
import app.share.wechat.ShareWebFunction;
import app.share.wechat.ThumbFetchCoroutine;
import app.share.wechat.WeChatShareCore;
import kotlinx.coroutines.BuildersKt;
import app.widget.CustomToast;

import com.zalvovan.ant.R;
import com.meta.box.data.model.share.QQShareBean;
import com.meta.box.data.model.share.WeChatShareBean;
import com.meta.box.function.oauth.QQCallbackActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import timber.log.Timber;

/**
 * 分享
 */
public final class ShareHelper {

    /**
     * Single shared instance. The class keeps no state of its own, so each share call works only
     * from its arguments.
     */
    public static final ShareHelper INSTANCE = new ShareHelper();

    // Default-argument entry point; the game package is always passed as null.
    public static void shareQQFriendDefault(ShareHelper shareHelper, Activity activity, String title, String desc, String imgUrl, String url, String targetPkg, int mask) {
        // targetPkg and mask are accepted but ignored; only the five share values reach
        // shareQQFriend.
        shareHelper.shareQQFriend(activity, title, desc, imgUrl, url, null);
    }

    // Default-argument entry point; the game package is always passed as null.
    public static void shareWeChatFriendDefault(ShareHelper shareHelper, Activity activity, String title, String desc, String imgUrl, String url, String targetPkg, int mask) {
        shareHelper.shareWeChatFriend(activity, title, desc, imgUrl, url, null);
    }

    /**
     * Checks the required arguments and forwards them to shareQQ with the FRIEND scene. desc is
     * not checked and may be null.
     */
    public final void shareQQFriend(Activity activity, String title, String desc, String imgUrl, String url, String targetPkg) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(url, "url");
        shareQQ(activity, QQShareBean.QQScene.FRIEND, title, desc, imgUrl, url, targetPkg);
    }

    /**
     * WeChat counterpart of shareQQFriend; desc is again left unchecked and may be null.
     */
    public final void shareWeChatFriend(Activity activity, String title, String desc, String imgUrl, String url, String targetPkg) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(url, "url");
        shareWeChat(activity, WeChatShareBean.WechatScene.FRIEND, title, desc, imgUrl, url, targetPkg);
    }

    public final void shareQQ(Activity activity, QQShareBean.QQScene scene, String title, String desc, String imgUrl, String url, String targetPkg) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(activity, "context");
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when QQ is absent. The empty catch then
            // leaves packageInfo null, which selects the toast branch below.
            packageInfo = activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (!(packageInfo != null)) {
            Intrinsics.checkNotNullParameter(activity, "context");
            // Duration 0 is the short toast length. The share ends here with no callback or result
            // to the caller.
            CustomToast.makeText(activity, activity.getResources().getText(R.string.withdraw_qq_not_install), 0).toast.show();
            return;
        }
        // QQShareBean takes url before imgUrl, unlike the parameter order of this method.
        QQShareBean bean = new QQShareBean(scene, title, desc, url, imgUrl, targetPkg);
        String message = Intrinsics.stringPlus("ShareCoreUtil qqShareBean=", bean);
        Object[] args = new Object[0];
        Timber.Forest forest = Timber.Forest;
        forest.d(message, args);
        Intrinsics.checkNotNullParameter(bean, "qqShare");
        // The Activity is published through ActivityRef before the Intent is built and is read
        // straight back below. If it has already been collected, nothing is launched and no
        // message is shown.
        ActivityRef.currentActivity = new WeakReference<>(activity);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        // A null desc is stored as a null summary; the whole Bundle travels as the "qq" extra.
        bundle.putString("summary", bean.getDesc());
        bundle.putString("targetUrl", bean.getUrl());
        bundle.putString("title", bean.getTitle());
        bundle.putString("imageUrl", bean.getImgUrl());
        bundle.putString("appName", activity.getString(com.qq.e.R.string.app_name));
        String gamePackage = bean.getGamePackage();
        WeakReference<Activity> weakReference = ActivityRef.currentActivity;
        Activity activity2 = weakReference == null ? null : weakReference.get();
        if (activity2 != null) {
            forest.d("QQShareUtil goShareActivity", new Object[0]);
            Intent intent = new Intent(activity2, QQCallbackActivity.class);
            intent.putExtra("qq", bundle);
            // A null game package is sent as an empty string, so the "gamePackage" extra is never
            // null.
            intent.putExtra("gamePackage", gamePackage != null ? gamePackage : "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity2.startActivity(intent);
        }
    }

    public final void shareWeChat(Activity activity, WeChatShareBean.WechatScene scene, String title, String desc, String imgUrl, String url, String targetPkg) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(activity, "context");
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (!(packageInfo != null)) {
            Intrinsics.checkNotNullParameter(activity, "context");
            CustomToast.makeText(activity, activity.getResources().getText(R.string.withdraw_wechat_not_install), 0).toast.show();
            return;
        }
        // WeChatShareBean takes desc before title and fixes the share type to WEB; desc is then
        // set a second time through its setter.
        WeChatShareBean bean = new WeChatShareBean(scene, WeChatShareBean.WechatShareType.WEB, desc, title, imgUrl, url, targetPkg);
        bean.setDesc(desc);
        String message = Intrinsics.stringPlus("ShareCoreUtil wechatShareBean=", bean);
        Object[] args = new Object[0];
        Timber.Forest.d(message, args);
        WeChatShareCore core = WeChatShareCore.INSTANCE;
        ShareWebFunction shareWeb = new ShareWebFunction(core);
        // The coroutine runs on GlobalScope, so it is not cancelled with the Activity and keeps a
        // reference to it until the Glide request is queued. The SDK send happens later, from
        // ThumbTarget's callback.
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ThumbFetchCoroutine(activity, bean, shareWeb, null));
    }
}
