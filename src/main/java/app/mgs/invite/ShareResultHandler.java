/*
 * Acts on a created share result for one channel type. A null result gives a failure toast for
 * every type. For "233" it appends the shareId to the jump URL and shows a dialog with a QR code
 * of that URL, the room number and throttled click actions, then logs a QR-show event. For "WX"
 * and "QQ" it checks that the matching app package is installed and then starts that channel's
 * share callback activity with the share fields as extras, or toasts when the app is missing. Any
 * other type does nothing.
 */
package app.mgs.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics2.EventNames;
import app.pandora.RemoteConfig;
import app.pandora.event.EventDescriptor;
import app.dev.dialog.DialogFactory;
import app.mgs.intercept.DismissDialogAction;
import app.mgs.intercept.LaunchGameAction;
import app.mgs.intercept.NoopViewClickHandler;
import app.mgs.intercept.TrackEventAction;
import app.util.QrBitmapBuilder;

import com.zalvovan.ant.R;
import com.meta.biz.mgs.data.model.MgsGameShareInfo;
import com.meta.biz.mgs.data.model.MgsGameShareResult;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.databinding.DialogMgsGameQrCodeBinding;
import com.meta.box.ui.mgs.invite.QQShareCallbackActivity;
import com.meta.box.ui.mgs.invite.WXShareCallbackActivity;
import com.meta.box.util.extension.ViewExtKt;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-2 Kotlin lambda; invoke receives a nullable MgsGameShareResult and a non-null channel type
 * string, and always returns Unit.
 */
public final class ShareResultHandler extends Lambda implements Function2 {
    public final GameInviteDialog dialog;

    public ShareResultHandler(GameInviteDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object shareResult, Object shareType) {
        MgsGameShareResult mgsGameShareResult = (MgsGameShareResult) shareResult;
        String type = (String) shareType;
        Intrinsics.checkNotNullParameter(type, "type");

        final GameInviteDialog gameInviteDialog = dialog;
        // The null check comes before the type check, so every channel gets the same create-failed
        // toast and nothing else.
        if (mgsGameShareResult == null) {
            Activity activity = gameInviteDialog.getActivity();
            String string = gameInviteDialog.context.getString(R.string.create_share_info_failed);

            if (activity != null) {
                Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }

        // share channel: "QQ", "WX" or "233"
        int hashCode = type.hashCode();
        // The hash codes only pick a branch; each branch still compares with equals, so a string
        // that merely shares a hash does nothing and returns Unit.
        if (hashCode != 2592) {
            if (hashCode != 2785) {
                if (hashCode == 49682 && type.equals("233")) {
                    String jumpUrl = mgsGameShareResult.getJumpUrl();
                    // Without a jump URL no QR link can be built, so only a toast is shown.
                    boolean noJumpUrl = jumpUrl == null || jumpUrl.length() == 0;

                    if (noJumpUrl) {
                        Activity activity2 = gameInviteDialog.getActivity();
                        String string2 = gameInviteDialog.context.getString(R.string.create_share_info_failed);

                        if (activity2 != null) {
                            Toast.makeText(activity2, string2, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        StringBuilder sb = new StringBuilder();
                        String jumpUrl2 = mgsGameShareResult.getJumpUrl();
                        if (jumpUrl2 == null) {
                            jumpUrl2 = "";
                        }
                        sb.append(jumpUrl2);
                        // The separator depends on whether the URL already has a query: "a/b"
                        // becomes "a/b?shareId=7", while "a/b?x=1" becomes "a/b?x=1&shareId=7".
                        sb.append(kotlin.text.StringsKt.contains(sb, "?", false) ? "&" : "?");
                        // stringPlus writes a null shareId as the text "null".
                        sb.append(Intrinsics.stringPlus("shareId=", mgsGameShareResult.getShareId()));
                        String shareUrl = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(shareUrl, "sb.toString()");

                        MgsGameShareInfo content = mgsGameShareResult.getContent();
                        String roomShowNum = content != null ? content.getRoomShowNum() : null;

                        // A missing content or room show number is shown as an empty room number
                        // on the card.
                        String roomNumber = roomShowNum == null ? "" : roomShowNum;
                        // The activity is held weakly and read once below; if it is already gone,
                        // no dialog is shown and no event is sent.
                        WeakReference weakReference = new WeakReference(gameInviteDialog.getActivity());
                        Context context = gameInviteDialog.context;

                        MetaAppInfoEntity currentGame = gameInviteDialog.getCurrentGame();
                        String gameId = String.valueOf(currentGame != null ? Long.valueOf(currentGame.getId()) : null);
                        MetaAppInfoEntity currentGame2 = gameInviteDialog.getCurrentGame();
                        String displayName;
                        if (currentGame2 == null || (displayName = currentGame2.getDisplayName()) == null) {
                            displayName = "";
                        }

                        MetaAppInfoEntity currentGame3 = gameInviteDialog.getCurrentGame();
                        String packageName;
                        if (currentGame3 == null || (packageName = currentGame3.getPackageName()) == null) {
                            packageName = "";
                        }

                        Intrinsics.checkNotNullParameter(shareUrl, "url");
                        Intrinsics.checkNotNullParameter(roomNumber, "roomShowNum");
                        Intrinsics.checkNotNullParameter(weakReference, "mWeakActivity");
                        Intrinsics.checkNotNullParameter(context, "metaApp");
                        Intrinsics.checkNotNullParameter(gameId, "gameId");
                        Intrinsics.checkNotNullParameter(displayName, "gameName");
                        Intrinsics.checkNotNullParameter(packageName, "gamePkg");

                        final Activity activity3 = (Activity) weakReference.get();
                        if (activity3 != null) {
                            DialogMgsGameQrCodeBinding inflate = DialogMgsGameQrCodeBinding.inflate(LayoutInflater.from(context));
                            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(metaApp))");

                            DialogFactory dialogFactory = DialogFactory.INSTANCE;
                            LinearLayout root = inflate.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            Dialog createDialog = DialogFactory.createDialog(dialogFactory, activity3, context, root, true, 0.0f, 17, -1, -1, 16);
                            // A null dialog from the factory also means no listeners, no QR bitmap
                            // and no analytics event.
                            if (createDialog != null) {
                                // The same gameid, gamename and gamepkg map is given to the close
                                // and scan actions and to the QR-show event.
                                Map<String, String> params = kotlin.collections.MapsKt.mapOf(new Pair("gameid", gameId), new Pair("gamename", displayName), new Pair("gamepkg", packageName));

                                ConstraintLayout constraintLayout = inflate.clQrCard;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clQrCard");
                                // swallow clicks on the card itself
                                ViewExtKt.setOnThrottledClickListener(constraintLayout, 500, NoopViewClickHandler.INSTANCE);

                                LinearLayout root2 = inflate.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                                // Taps on the root area around the card dismiss the dialog; every
                                // listener here is throttled to 500 ms.
                                ViewExtKt.setOnThrottledClickListener(root2, 500, new DismissDialogAction(createDialog));

                                ImageView imageView = inflate.ivCloseDialog;
                                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivCloseDialog");
                                // The close icon and the scan row get actions built from the
                                // params and the dialog; the scan action also gets the context and
                                // the game's package, name and id.
                                ViewExtKt.setOnThrottledClickListener(imageView, 500, new TrackEventAction(params, createDialog));

                                RelativeLayout relativeLayout = inflate.rlInviteScan;
                                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.rlInviteScan");
                                ViewExtKt.setOnThrottledClickListener(relativeLayout, 500, new LaunchGameAction(params, context, packageName, displayName, createDialog, gameId));
                                inflate.tvRoomNumber.setText(context.getString(R.string.imrongyun_game_card_room_number, roomNumber));
                                QrBitmapBuilder qrBitmapBuilder = new QrBitmapBuilder();
                                qrBitmapBuilder.content = shareUrl;
                                // The QR bitmap is 207 by 207 and encodes the full share URL,
                                // shareId included.
                                qrBitmapBuilder.width = 207;
                                qrBitmapBuilder.height = 207;

                                Bitmap bitmap = qrBitmapBuilder.build();
                                inflate.ivInviteQrCode.setImageBitmap(bitmap);
                                createDialog.show();

                                EventDescriptor event = EventNames.inviteFriendQrShow;
                                Intrinsics.checkNotNullParameter(event, "event");

                                // The event is tracked only after show, so it is counted only when
                                // a dialog was actually displayed.
                                RemoteConfig.AnalyticsTracker.track(event, params);
                            }
                        }
                    }
                }
            } else if (type.equals("WX")) {
                Context context2 = gameInviteDialog.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                PackageInfo packageInfo = null;

                PackageManager packageManager = context2.getPackageManager();
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent;
                    // catching it leaves packageInfo null, and that null is the only install
                    // check.
                    packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
                } catch (PackageManager.NameNotFoundException unused) {
                }

                if ((packageInfo == null)) {
                    Activity activity4 = gameInviteDialog.getActivity();
                    String string3 = gameInviteDialog.context.getString(R.string.meta_mgs_not_install_wx);
                    if (activity4 != null) {
                        Toast.makeText(activity4, string3, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    final Context context3 = gameInviteDialog.context;
                    String title = mgsGameShareResult.getTitle();
                    String shareTitle = title == null ? "" : title;
                    String jumpUrl3 = mgsGameShareResult.getJumpUrl();
                    String shareJumpUrl = jumpUrl3 == null ? "" : jumpUrl3;
                    String subtitle = mgsGameShareResult.getSubtitle();
                    String shareSubtitle = subtitle == null ? "" : subtitle;
                    String icon = mgsGameShareResult.getIcon();
                    String shareIcon = icon != null ? icon : "";

                    // Each null share field was replaced by "" above, so none of these string
                    // extras is null.
                    Intent intent = new Intent(context3, WXShareCallbackActivity.class);
                    intent.putExtra("share_title", shareTitle);
                    intent.putExtra("share_jump_url", shareJumpUrl);
                    intent.putExtra("share_subtitle", shareSubtitle);
                    intent.putExtra("share_icon", shareIcon);
                    intent.putExtra("is_share_friend", true);
                    // The game package extra comes from packageNameOr("").
                    intent.putExtra("share_game_package_name", gameInviteDialog.packageNameOr(""));
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
                    // dialog's Context, which need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context3.startActivity(intent);
                }
            }
        } else {
            if (type.equals("QQ")) {
                final Context context4 = gameInviteDialog.context;
                Intrinsics.checkNotNullParameter(context4, "context");
                PackageInfo packageInfo2 = null;

                PackageManager packageManager2 = context4.getPackageManager();
                try {
                    packageInfo2 = packageManager2.getPackageInfo("com.tencent.mobileqq", 0);
                } catch (PackageManager.NameNotFoundException unused2) {
                }

                // The same install check as the WX branch, with the installed case handled first
                // and the missing case toasting below.
                if (!(packageInfo2 == null)) {
                    final Context context5 = gameInviteDialog.context;
                    String title6 = mgsGameShareResult.getTitle();
                    String shareTitle = title6 == null ? "" : title6;
                    String jumpUrl4 = mgsGameShareResult.getJumpUrl();
                    String shareJumpUrl = jumpUrl4 == null ? "" : jumpUrl4;
                    String subtitle = mgsGameShareResult.getSubtitle();
                    String shareSubtitle = subtitle == null ? "" : subtitle;
                    String icon = mgsGameShareResult.getIcon();
                    String shareIcon = icon != null ? icon : "";

                    Intent intent2 = new Intent(context5, QQShareCallbackActivity.class);
                    intent2.putExtra("share_title", shareTitle);
                    intent2.putExtra("share_jump_url", shareJumpUrl);
                    intent2.putExtra("share_subtitle", shareSubtitle);
                    intent2.putExtra("share_icon", shareIcon);
                    intent2.putExtra("is_share_friend", true);
                    intent2.putExtra("share_game_package_name", gameInviteDialog.packageNameOr(""));
                    // Needed for the same reason as in the WX branch: the start goes through the
                    // dialog's Context.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context5.startActivity(intent2);
                } else {
                    Activity activity5 = gameInviteDialog.getActivity();
                    String string5 = gameInviteDialog.context.getString(R.string.meta_mgs_not_install_qq);
                    if (activity5 != null) {
                        Toast.makeText(activity5, string5, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Reached after every channel branch, including types that match none of them.
        return Unit.INSTANCE;
    }
}
